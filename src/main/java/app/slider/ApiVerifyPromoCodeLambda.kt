package app.slider

/**
 * Sends the promo code with device info encoded anew on each call.
 */
private suspend fun RedeemRewardedRepository.ApiVerifyPromoCodeLambda(promoCode: String) =
    api.verifyPromo(encodeDeviceInfo(), promoCode)

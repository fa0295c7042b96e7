/*
 * Verifies a promo code through the repository's API, sending the encoded device info.
 */
package app.slider

suspend fun ApiVerifyPromoCodeLambda(repository: RedeemRewardedRepository, promoCode: String) =
    repository.api.verifyPromo(RedeemRewardedRepository.encodeDeviceInfo(repository), promoCode)

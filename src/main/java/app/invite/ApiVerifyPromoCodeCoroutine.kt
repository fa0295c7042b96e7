package app.invite

/**
 * The promo code is sent unchanged. Exceptions reach the caller.
 */
suspend fun ApiVerifyPromoCodeCoroutine(
    repository: RedeemRewardedRepository,
    promoCode: String
) = repository.api.verifyPromoCode(
    repository.encodeDeviceParams(),
    promoCode
)

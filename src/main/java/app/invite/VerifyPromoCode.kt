package app.invite

/**
 * Sends the promo code to GET /promo/verify (with the repository's retries) and posts the answer,
 * null when every attempt failed, to rewardedResultLiveData, which the enter-code screen observes.
 */
suspend fun RewardedViewModel.verifyPromoCode(promoCode: String) {
    val result = rewardedRepository.redeemResultWithRetry(promoCode)
    rewardedResultLiveData.postValue(result)
}

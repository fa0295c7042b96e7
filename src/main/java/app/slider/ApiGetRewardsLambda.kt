package app.slider

/**
 * Suspends for the rewards call. Device info is encoded anew on every call.
 */
private suspend fun RedeemRewardedRepository.ApiGetRewardsLambda() =
    api.fetchRewards(encodeDeviceInfo())

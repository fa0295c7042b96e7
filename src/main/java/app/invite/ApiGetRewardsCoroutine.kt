package app.invite

/**
 * Device parameters are re-encoded on every call. Exceptions reach the caller.
 */
suspend fun ApiGetRewardsCoroutine(repository: RedeemRewardedRepository) =
    repository.api.fetchRewards(
        repository.encodeDeviceParams()
    )

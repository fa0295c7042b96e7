/*
 * Fetches rewards from the repository's API, sending the encoded device info.
 */
package app.slider

suspend fun ApiGetRewardsLambda(repository: RedeemRewardedRepository) =
    repository.api.fetchRewards(RedeemRewardedRepository.encodeDeviceInfo(repository))

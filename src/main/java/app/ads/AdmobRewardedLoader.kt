package app.ads

/** One rewarded load of a RewardedAdHolder: the holder, the request's id and the ad unit loaded. */
class AdmobRewardedLoader(val owner: RewardedAdHolder, val adId: Int, val adUnitId: String)

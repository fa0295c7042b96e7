/*
 * Builds an AdInstance from a numeric ad type. Each case constructs one implementation with that
 * same type and ad id, then passes the caller's listener to addListener before returning it.
 * Several types can share one implementation. Any type not listed throws IllegalArgumentException,
 * so a new type needs its own case here.
 */
package app.ads

object AdFactory {
    /**
     * The listener may be null and is passed on unchanged.
     */
    fun create(type: Int, adId: String, eventListener: AdEventListener?): AdInstance {
        return when (type) {
            12 -> {
                AdmobInterstitial(type, adId).apply {
                    addListener(eventListener)
                }
            }
            11, 19 -> {
                AdmobInterstitial2(type, adId).apply {
                    addListener(eventListener)
                }
            }
            15 -> {
                RewardedAdHolder(type, adId).apply {
                    addListener(eventListener)
                }
            }
            13, 14 -> {
                NativeAdSlot(type, adId).apply {
                    addListener(eventListener)
                }
            }
            21, 22 -> {
                FbInterstitial(type, adId).apply {
                    addListener(eventListener)
                }
            }
            23 -> {
                FacebookNativeAd(type, adId).apply {
                    addListener(eventListener)
                }
            }
            else -> throw IllegalArgumentException(
                "Can not find type=$type ad's request, if it's a new type please add this type of request in MyAdRequest.class by your own!"
            )
        }
    }
}

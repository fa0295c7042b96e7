/*
 * Maps a numeric ad type to a new ad object and attaches the caller's event listener before
 * returning it. create builds the Audience Network types itself and forwards every other type to
 * createAd. createAd covers the interstitial, native, rewarded, banner and controller types and
 * throws for anything it does not know. The static instance and INSTANCE fields both point at one
 * shared factory.
 */
package app.ads;

/**
 * 构造不同类型的广告
 */
public final class AdFactory {
    public static final AdFactory instance = new AdFactory();

    /** The same factory under the name the scene-based (Gen 1) callers use. */
    public static final AdFactory INSTANCE = instance;

    /**
     * Example: create(22, id, l) returns an FbInterstitial with l attached, while createAd(22, id,
     * l) throws, because createAd has no branch for 21 to 23.
     */
    public final AdInstance create(int type, String adId, AdEventListener listener) {
        // The scene-based loop also asks for the Audience Network scenes 21-23 (Facebook app
        // installed); they are built as the scene-based factory built them.
        if (type == 21 || type == 22) {
            FbInterstitial fbInterstitial = new FbInterstitial(type, adId);
            fbInterstitial.addListener(listener);
            return fbInterstitial;
        } else if (type == 23) {
            FacebookNativeAd facebookNativeAd = new FacebookNativeAd(type, adId);
            facebookNativeAd.addListener(listener);
            return facebookNativeAd;
        }
        return createAd(type, adId, listener);
    }

    /**
     * Each branch attaches listener to the new object, so the result is returned ready to report
     * events; types 402 and 403 build their objects from the type alone and ignore adId.
     */
    public final AdInstance createAd(int type, String adId, AdEventListener listener) {
        AdInstance instance = null;
        e0.v.c.j.e(adId, "adId");

        if (type == 11 || type == 12 || type == 19 || type == 17) {
            InterstitialAdHolder interstitialAd = new InterstitialAdHolder(type, adId);
            instance = interstitialAd;

            interstitialAd.addListener(listener);
        } else if (type == 13 || type == 14 || type == 16) {
            AdmobMediationNativeAd nativeAd = new AdmobMediationNativeAd(type, adId);
            instance = nativeAd;

            nativeAd.addListener(listener);

        } else if(type == 15){
            RewardedAdAdapter rewardedAd = new RewardedAdAdapter(type, adId);
            instance = rewardedAd;

            rewardedAd.addListener(listener);
        } else {
            AdsRepositoryFactory companion = AdsRepository.Companion;
            AdsRepositoryFactory companionAgain = AdsRepository.Companion;
            if (type == 402) {
                NativeAdController nativeAdController = new NativeAdController(type);
                instance = nativeAdController;

                nativeAdController.addListener(listener);

            } else if (type == 403) {

                HarbourInterstitialAd interstitialAd = new HarbourInterstitialAd(type);
                instance = interstitialAd;

                interstitialAd.addListener(listener);

            } else if (type == 18) {
                AdmobBannerAd admobBannerAd = new AdmobBannerAd(type, adId);
                instance = admobBannerAd;

                admobBannerAd.addListener(listener);

            }
            else {
                // Unknown types, including 21 to 23 when passed here directly, end in
                // IllegalArgumentException rather than a null return, so a call that does not
                // throw always yields an object.
                throw new IllegalArgumentException("Can not find type=" + type + " ad's request, " +
                        "if it's a new type please add this type of request in MyAdRequest.class by your own!");
            }
        }

        return instance;
    }


}

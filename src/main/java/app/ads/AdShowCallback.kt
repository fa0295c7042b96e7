package app.ads

/** The handle an ad's show() passes along (Gen 1 name for AdHandle). */
typealias AdShowCallback = AdHandle

/** The handle AdsRepository.showInterstitialAd hands to the ad it shows. */
typealias AdCallback = AdHandle

/** A listener AdsRepository.fetchAd attaches to the ad it picks. */
typealias AdShowListener = AdEventListener

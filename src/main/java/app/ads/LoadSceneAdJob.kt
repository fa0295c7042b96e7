package app.ads

/** Loads one ad for a scene through the interstitial preload (a free permit of the scene's queue is needed). */
class LoadSceneAdJob(private val repository: AdsRepository) {
    operator fun invoke(scene: Int, adUnitId: String) {
        PreloadInterstitialAds2(repository, scene, adUnitId)()
    }
}

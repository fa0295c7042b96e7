package app.ads.fragment

/**
 * The end of WatchVideoAdsFragment's ad poll (CountDownTask's steps): a ready ad while the dialog
 * is still loading (state 1) runs onDismiss and closes the dialog; no ad moves it to state 2.
 */
internal fun countDownTask(isAdReady: Boolean, fragment: WatchVideoAdsFragment) {
    if (isAdReady) {
        if (fragment.state == 1) {
            fragment.onDismiss?.invoke()
            if (fragment.dialog != null) {
                fragment.dismiss()
            }
        }
    } else {
        fragment.updateState(2)
    }
}

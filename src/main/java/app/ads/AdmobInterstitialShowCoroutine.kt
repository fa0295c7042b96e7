/*
 * Shows the interstitial, then tells every listener it was shown.
 */
package app.ads

internal fun AdmobInterstitial.showAndNotify() {
    interstitial.show()
    for (i in getListeners()) {
        i.onShown()
    }
}

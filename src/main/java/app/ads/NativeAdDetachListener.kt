/*
 * When the ad's view is detached, tells each listener it was dismissed and removed, then destroys
 * any pending ad. Finally it unregisters itself, so a later attach does not trigger it again.
 */
package app.ads

import android.view.View

internal class NativeAdDetachListener(private val owner: FacebookNativeAd) : View.OnAttachStateChangeListener {

    override fun onViewDetachedFromWindow(v: View?) {
        for (i in owner.snapshotListeners()) {
            i.onDismiss()
            i.onRemoved(owner)
        }
        owner.pendingAd?.destroy()
        v?.removeOnAttachStateChangeListener(this)
    }

    override fun onViewAttachedToWindow(v: View?) {}
}

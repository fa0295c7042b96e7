package app.ads

import android.view.View

/**
 * NativeAdSlot's counterpart of NativeAdDetachListener: when the ad's view leaves the window, the
 * slot's listeners are told, its native ad is destroyed, and this listener is removed.
 */
internal class NativeAdSlotDetachListener(private val owner: NativeAdSlot) : View.OnAttachStateChangeListener {
    override fun onViewDetachedFromWindow(v: View?) {
        for (i in owner.listeners.toList()) {
            i.onDismiss()
            i.onRemoved(owner)
        }
        owner.nativeAd?.destroy()
        v?.removeOnAttachStateChangeListener(this)
    }

    override fun onViewAttachedToWindow(v: View?) {}
}

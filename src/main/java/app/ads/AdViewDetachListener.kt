/*
 * When the ad slot's view leaves the window, each listener is dismissed and closed, then the
 * slot's native ad is destroyed.
 */
package app.ads

import android.view.View

class NativeAdSlotDetachListener(private val holder: NativeAdSlot): View.OnAttachStateChangeListener {

    override fun onViewAttachedToWindow(view: View?) {

    }

    override fun onViewDetachedFromWindow(view: View?) {
        holder.listeners.forEach { l ->
            l.onDismiss()
            l.onClosed(holder)
        }
        holder.nativeAd?.destroy()
        view?.removeOnAttachStateChangeListener(this)
    }

}

package app.ads

import android.view.View

class AdViewDetachListener(private val holder: AdmobNativeAd): View.OnAttachStateChangeListener {

    override fun onViewAttachedToWindow(view: View?) {

    }

    /**
     * Listeners are dismissed and detached before the native ad is destroyed.
     */
    override fun onViewDetachedFromWindow(view: View?) {
        holder.listeners.forEach { l ->
            l.onDismiss()
            l.onDetached(holder)
        }
        holder.nativeAd?.destroy()
        // Unregisters itself so a later reattach triggers nothing.
        view?.removeOnAttachStateChangeListener(this)
    }

}

/*
 * Inflates boost_anim_layout into this LinearLayout. After the first layout pass it records the
 * boost_lightning image's height in lightningHeight and then sets that image's height to zero. The
 * show animator set carries a BoostAnimListener built here, and the hide set gets none in this
 * class.
 */
package com.miderex.lightsail.widget

import android.animation.AnimatorSet
import android.content.Context
import android.util.AttributeSet
import android.view.ViewTreeObserver
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import app.widget.anim.BoostAnimListener as BoostAnimatorListener
import lightsail.vpn.free.proxy.unblock.R

class BoostAnimLayout(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs, 0), ViewTreeObserver.OnGlobalLayoutListener {

    @JvmField var lightningHeight = 0
    @JvmField var listener: BoostAnimListener? = null

    @JvmField var isAnimating: Boolean = false

    @JvmField val showAnimatorSet: AnimatorSet = AnimatorSet()
    @JvmField var hideAnimatorSet: AnimatorSet = AnimatorSet()

    companion object {
        const val IDLE_STATE = 0
    }

    init {
        val view = inflate(context, R.layout.boost_anim_layout, null)
        this.addView(view)
        this.showAnimatorSet.addListener(BoostAnimatorListener(this, context, context))
        // Very important: in order to get the height of the thunder.
        this.viewTreeObserver.addOnGlobalLayoutListener(this)
    }

    /**
     * Runs once, because the listener removes itself at the end, so later layouts keep the zero
     * height and the first recorded value.
     */
    override fun onGlobalLayout() {
        if (this.findViewById<AppCompatImageView>(R.id.boost_lightning) != null) {
            // The height is read before collapsing, since afterwards the view reports zero.
            this.lightningHeight = this.findViewById<AppCompatImageView>(R.id.boost_lightning)!!.height
            ViewWrapper(this.findViewById(R.id.boost_lightning)!!).setHeight(0)
        }
        this.viewTreeObserver.removeOnGlobalLayoutListener(this)
    }

    interface BoostAnimListener {
        fun onStatusChanged(status: String)
    }
}

/*
 * Inflates layout_checking_animation into itself, keeps six of the wheel images in public fields
 * and builds an endlessly repeating one-second animator. Each frame goes to a
 * CheckingFrameUpdateListener, which is given this view, two shared integer refs and four fixed
 * numbers. The animator is not started here, so a caller must call start on spinAnimator.
 */
package com.miderex.lightsail.widget

import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import app.widget.anim.CheckingFrameUpdateListener
import kotlin.jvm.internal.Ref
import lightsail.vpn.free.proxy.unblock.R

class CheckingAnimationView(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs, 0) {
    @JvmField var spinAnimator: ValueAnimator
    @JvmField var wheel1View: ImageView?
    @JvmField var wheel3View: ImageView?
    @JvmField var wheel4View: ImageView?
    @JvmField var wheel5View: ImageView?
    @JvmField var wheel6View: ImageView?
    @JvmField var wheel7View: ImageView?

    companion object {
        const val WHEEL_NONE: Int = 0
    }

    init {
        // Clears any children first so the view holds only the inflated layout.
        removeAllViews()
        LayoutInflater.from(context).inflate(R.layout.layout_checking_animation, this, true)

        val wheel0View = findViewById<ImageView>(R.id.iv_wheel_0)
        wheel1View = findViewById<ImageView>(R.id.iv_wheel_1)
        val wheel2View = findViewById<ImageView>(R.id.iv_wheel_2)
        wheel3View = findViewById<ImageView>(R.id.iv_wheel_3)
        wheel4View = findViewById<ImageView>(R.id.iv_wheel_4)
        val wheel41View = findViewById<ImageView>(R.id.iv_wheel_4_1)
        wheel5View = findViewById<ImageView>(R.id.iv_wheel_5)
        wheel6View = findViewById<ImageView>(R.id.iv_wheel_6)
        wheel7View = findViewById<ImageView>(R.id.iv_wheel_7)

        // The value runs from 0 to 1 each second and restarts until the animator is cancelled.
        spinAnimator = ValueAnimator.ofFloat(0f, 1f)
            .setDuration(1000).apply {
                repeatCount = ValueAnimator.INFINITE
            }
        // Both refs live outside the listener so it can carry state between frames; this one
        // starts at -1, while lastFrame starts at 0.
        val lastFrameUpdated = Ref.IntRef()
        lastFrameUpdated.element = -1
        val lastFrame = Ref.IntRef()

        spinAnimator.addUpdateListener(
            CheckingFrameUpdateListener(
                100,
                lastFrameUpdated,
                this,
                lastFrame,
                110,
                90,
                130,
            )
        )
    }
}

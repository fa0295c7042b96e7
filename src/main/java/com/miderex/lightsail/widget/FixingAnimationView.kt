/*
 * Inflates layout_fixing_animation into itself and keeps references to several wheel images. It
 * attaches a FixingLayoutListener that receives this view, and builds an endlessly repeating
 * one-second animator whose updates go to a FixingRotationUpdater. The animator is exposed but not
 * started here.
 */
package com.miderex.lightsail.widget

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import app.widget.anim.FixingLayoutListener
import app.widget.anim.FixingRotationUpdater
import kotlin.jvm.internal.Ref
import lightsail.vpn.free.proxy.unblock.R

class FixingAnimationView : ConstraintLayout {

    lateinit var wheelImage1: ImageView
    lateinit var wheelImage3: ImageView
    lateinit var wheelImage4: ImageView
    lateinit var wheelImage5: ImageView
    lateinit var wheelImage6: ImageView
    lateinit var wheelImage7: ImageView
    @JvmField val spinAnimator: ValueAnimator

    companion object {
        const val startFrame = 0
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs, 0) {
        // Clears any existing children so the inflated layout is the only content.
        removeAllViews()
        LayoutInflater.from(context).inflate(R.layout.layout_fixing_animation, this, true)
        val wheelImage0 = findViewById<ImageView>(R.id.iv_wheel_0)
        wheelImage1 = findViewById(R.id.iv_wheel_1)
        val wheelImage2 = findViewById<ImageView>(R.id.iv_wheel_2)
        wheelImage3 = findViewById(R.id.iv_wheel_3)
        wheelImage4 = findViewById(R.id.iv_wheel_4)
        wheelImage5 = findViewById(R.id.iv_wheel_5)
        wheelImage6 = findViewById(R.id.iv_wheel_6)
        wheelImage7 = findViewById(R.id.iv_wheel_7)
        viewTreeObserver?.addOnGlobalLayoutListener(FixingLayoutListener(this))
        // Runs 0 to 1 over 1000 ms, repeating with no end, until a caller cancels it.
        spinAnimator = ObjectAnimator.ofFloat(0f, 1f).apply {
            duration = 1000L
            repeatCount = ValueAnimator.INFINITE
            // IntRef boxes are shared mutable ints, so values the updater writes to them persist
            // across frames; curFrame starts at -1 and lastFrame at 0.
            val curFrame = Ref.IntRef()
            curFrame.element = -1
            val lastFrame = Ref.IntRef()
            addUpdateListener(
                FixingRotationUpdater(
                    100,
                    curFrame,
                    this@FixingAnimationView,
                    lastFrame,
                    110,
                    220,
                    130,
                    120
                )
            )
        }
    }


}

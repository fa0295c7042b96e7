/*
 * Copies each animated minute value into the bar and resizes its progress drawable so the filled
 * width equals elapsedMinutes / maxMinutes of progressWidth.
 */
package app.widget.anim

import android.animation.ValueAnimator
import com.miderex.lightsail.widget.CountDownBar

internal class ProgressUpdateListener(
    private val countDownBar: CountDownBar,
) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animation: ValueAnimator) {
        with(countDownBar) {
            elapsedMinutes = (animation.animatedValue as Float).toInt()
            // E.g. 30 of 60 minutes on a 400 px track puts the drawable's right edge at 200.
            progressProgressDrawable.setBounds(
                0,
                0,
                (elapsedMinutes / maxMinutes.toFloat() * progressWidth).toInt(),
                progressProgressDrawable.intrinsicHeight,
            )
            postInvalidate()
        }
    }
}

package app.widget.anim

import android.animation.ValueAnimator
import com.miderex.lightsail.widget.StartView3
import kotlin.jvm.internal.Ref

/** Once connected, runs the percent text from where connecting left it up to 100. */
class StartPercentUpdater(private val lastX: Ref.IntRef, private val view: StartView3) :
    ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        val from = view.elapsedFrames
        val percent = from + ((100 - from) * animation.animatedFraction).toInt()
        if (percent == lastX.element) return
        lastX.element = percent
        view.text = "$percent%"
        view.postInvalidate()
    }
}

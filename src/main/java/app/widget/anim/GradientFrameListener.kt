/*
 * Steps an OkGradientView's two gradient colors from its default pair toward its next pair, by one
 * step each time the animator's fraction enters a new frame slot. The slot, step counter and last
 * fraction live in Ref holders supplied by the caller, so they are shared with it and persist
 * between callbacks. Once both colors reach their targets, the animator is paused. A set pending
 * flag restarts the blend from step zero.
 */
package app.widget.anim

import android.animation.ValueAnimator
import com.miderex.lightsail.widget.OkGradientView

/** OkGradientView hands in the stdlib Ref holders; value reads and writes their element. */
private var kotlin.jvm.internal.Ref.IntRef.value: Int
    get() = element
    set(v) { element = v }
private var kotlin.jvm.internal.Ref.FloatRef.value: Float
    get() = element
    set(v) { element = v }

internal class GradientFrameListener(
    private val frameCount: Int,
    private val lastFrameIndex: kotlin.jvm.internal.Ref.IntRef,
    private val gradientView: OkGradientView,
    private val currentIndex: kotlin.jvm.internal.Ref.IntRef,
    private val newFraction: kotlin.jvm.internal.Ref.FloatRef,
) : ValueAnimator.AnimatorUpdateListener {

    class IntRef(var value: Int)
    class FloatRef(var value: Float)

    override fun onAnimationUpdate(animation: ValueAnimator) {
        /**
         * frameCount must be positive, because zero throws on the modulo; with 24 and a fraction
         * of 0.5 the slot is 12, and a fraction of 1.0 wraps to slot 0.
         */
        val frameIndex = (animation.animatedFraction * frameCount).toInt() % frameCount

        /**
         * Many ticks can fall inside one slot, and the blend advances only once per slot.
         */
        if (lastFrameIndex.value != frameIndex) {
            lastFrameIndex.value = frameIndex

            // 两端颜色都已到达目标颜色，暂停 ValueAnimator
            if (gradientView.currentStartColor == gradientView.nextStartColor &&
                gradientView.currentEndColor == gradientView.nextEndColor
            ) {
                gradientView.animator?.pause()
                return
            }

            // pending 被置位时，从第一帧重新开始渐变
            if (gradientView.pending.compareAndSet(true, false)) {
                currentIndex.value = 0
            }

            // With frameCount 24, index 12 gives 0.5 and index 24 gives 1.0; index 25 wraps to 0,
            // back to the default colors.
            newFraction.value = (currentIndex.value % (frameCount + 1)).toFloat() / frameCount

            // 颜色从 default 渐变到 next
            gradientView.currentStartColor = gradientView.argbEvaluator
                .evaluate(newFraction.value, gradientView.defaultStartColor, gradientView.nextStartColor) as Int
            gradientView.currentEndColor = gradientView.argbEvaluator
                .evaluate(newFraction.value, gradientView.defaultEndColor, gradientView.nextEndColor) as Int

            gradientView.updateGradient(gradientView.currentStartColor, gradientView.currentEndColor)
            currentIndex.value++
        }
    }
}

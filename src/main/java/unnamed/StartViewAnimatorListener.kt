/*
 * Drives two colour animations of the start button view: a fading, slowly growing halo, and the
 * button's shift from pressed to connecting colours. Each update turns the animator's fraction
 * into one of 24 frames and returns early if the frame stored in the shared IntRef is unchanged.
 * Otherwise it interpolates colours with the view's ArgbEvaluator, reusing per-frame caches on the
 * view when present, and writes them into the view. The caller supplies the per-step colour
 * fraction as scale, and the IntRef that holds the last frame.
 */
package unnamed

import android.animation.ValueAnimator
import android.graphics.drawable.GradientDrawable
import com.miderex.lightsail.widget.StartView2
import kotlin.jvm.internal.Ref
import lightsail.vpn.free.proxy.unblock.R

class StartViewAnimatorListener(val kind: Int, val scale: Float, val state: Any, val view: Any) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(valueAnimator: ValueAnimator) {
        // animatedFraction runs from 0 to 1 over the animation, whatever its duration.
        val factor = valueAnimator.animatedFraction
        when (kind) {
            STATE_HALO_FADING -> {
                // This quantises the fraction into 24 frames: fraction 0.5 gives step 12, and at
                // exactly 1.0 the step is 24, so the frame wraps to 0.
                val step = (factor * FRAME_COUNT).toInt()
                val frame = step.rem(FRAME_COUNT)
                // Only recompute the colours when the animation reaches a new frame
                (state as Ref.IntRef).let { holder ->
                    if (holder.element == frame) {
                        return
                    }

                    holder.element = frame
                }

                // The colour fraction grows linearly with the step; for example, scale 1/24 at
                // step 12 gives 0.5.
                val fraction = scale * step
                val startView = view as StartView2

                // Each colour comes from its frame cache if present, else it is interpolated and cached
                val colorA = startView.haloColorCacheA?.getOrNull(frame) ?: run {
                    val color = startView.argbEvaluator.evaluate(fraction, startView.startHaloColorA, startView.startHaloColorC) as Int
                    startView.haloColorCacheA?.let { colorCache ->
                        startView.cacheValue(colorCache, frame, color)
                    }
                    color
                }

                val colorB = startView.haloColorCacheB?.getOrNull(frame) ?: run {
                    val color = startView.argbEvaluator.evaluate(fraction, startView.startHaloColorB, startView.startHaloColorD) as Int
                    startView.haloColorCacheB?.let { colorCache ->
                        startView.cacheValue(colorCache, frame, color)
                    }
                    color
                }

                val colorC = startView.haloColorCacheC?.getOrNull(frame) ?: run {
                    val color = startView.argbEvaluator.evaluate(fraction, startView.startHaloClear, startView.startHaloFade) as Int
                    startView.haloColorCacheC?.let { colorCache ->
                        startView.cacheValue(colorCache, frame, color)
                    }
                    color
                }

                // The gradient is built once, sized from the stop-halo dimension with a radius of
                // half that size, and its colour array is kept in spareColors for reuse.
                if (startView.pressedGradient == null) {
                    startView.pressedGradient = GradientDrawable()
                    val cacheSize = startView.context!!.resources.getDimension(R.dimen.home_start_view_stop_halo_size)
                    startView.pressedGradient?.setShape(GradientDrawable.OVAL)
                    startView.pressedGradient?.setSize(cacheSize.toInt(), cacheSize.toInt())
                    startView.pressedGradient?.setGradientType(GradientDrawable.RADIAL_GRADIENT)
                    startView.pressedGradient?.setGradientRadius(cacheSize / 2)

                    startView.spareColors = intArrayOf(colorA, colorB, colorC)
                    startView.pressedGradient?.setColors(startView.spareColors)
                    startView.outerRing = startView.pressedGradient
                } else {
                    startView.spareColors?.set(0, colorA)
                    startView.spareColors?.set(1, colorB)
                    startView.spareColors?.set(2, colorC)
                    // Later frames overwrite the same array in place. mutate() gives this drawable
                    // its own state so the colour change does not spread to other drawables that
                    // share it, and setColors is called again so the new values take effect.
                    startView.pressedGradient?.mutate()

                    startView.pressedGradient?.setColors(startView.spareColors)
                    startView.outerRing = startView.pressedGradient
                }

                // The ring is sized to its intrinsic size, which is the stop-halo dimension,
                // before the redraw is queued.
                startView.outerRing?.let { ring ->
                    ring.setBounds(0, 0, ring.intrinsicWidth, startView.outerRing?.intrinsicHeight ?: 0)
                }
                startView.postInvalidate()

                // This local scale shadows the constructor value; the halo grows linearly to 1.12
                // times its size, so factor 0.5 gives 1.06.
                val scale = factor * HALO_GROWTH_FACTOR + 1
                startView.outerRingMatrix.setScale(scale, scale)
            }

            // This uses the same frame gating as above, but moves the four button colours from the
            // pressed palette to the connecting one and applies them together through
            // setButtonColors.
            STATE_CONNECTION_LOST -> {
                val step = (factor * FRAME_COUNT).toInt()
                val frame = step.rem(FRAME_COUNT)
                (state as Ref.IntRef).let { holder ->
                    if (holder.element == frame) {
                        return
                    }

                    holder.element = frame
                }

                val fraction = scale * step
                val startView = view as StartView2

                startView.activeColorA = startView.buttonColorCacheA?.getOrNull(frame) ?: run {
                    val color = startView.argbEvaluator.evaluate(fraction, startView.pressedColorA, startView.connectingColorA) as Int
                    startView.buttonColorCacheA?.let { colorCache ->
                        startView.cacheValue(colorCache, frame, color)
                    }
                    color
                }

                startView.activeColorB = startView.buttonColorCacheB?.getOrNull(frame) ?: run {
                    val color = startView.argbEvaluator.evaluate(fraction, startView.pressedColorB, startView.connectingColorB) as Int
                    startView.buttonColorCacheB?.let { colorCache ->
                        startView.cacheValue(colorCache, frame, color)
                    }
                    color
                }

                startView.activeColorC = startView.buttonColorCacheC?.getOrNull(frame) ?: run {
                    val color = startView.argbEvaluator.evaluate(fraction, startView.pressedColorC, startView.connectingColorC) as Int
                    startView.buttonColorCacheC?.let { colorCache ->
                        startView.cacheValue(colorCache, frame, color)
                    }
                    color
                }

                startView.activeColorD = startView.buttonColorCacheD?.getOrNull(frame) ?: run {
                    val color = startView.argbEvaluator.evaluate(fraction, startView.pressedColorD, startView.connectingColorD) as Int
                    startView.buttonColorCacheD?.let { colorCache ->
                        startView.cacheValue(colorCache, frame, color)
                    }
                    color
                }

                startView.setButtonColors(startView.activeColorA, startView.activeColorB, startView.activeColorC, startView.activeColorD)
            }

            else -> throw NullPointerException()
        }
    }

    companion object {
        const val STATE_HALO_FADING = 0
        const val STATE_CONNECTION_LOST = 1
        /**
         * FRAME_COUNT bounds how many distinct colour sets each cache holds and how often the
         * colours change over one run.
         */
        const val FRAME_COUNT = 24
        const val HALO_GROWTH_FACTOR = 0.12f
    }
}

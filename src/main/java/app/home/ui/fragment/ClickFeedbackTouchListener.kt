/*
 * Turns touches on a view into press feedback and decides on release whether the touch was a tap.
 * Press time and position sit in shared Ref holders so a gesture's up event can compare itself
 * with its down event. A tap posts a delayed TaskRunnable; any other release cancels the press
 * animation and plays the cancel animation.
 */
package app.home.ui.fragment

import unnamed.TaskRunnable
import android.animation.ValueAnimator
import android.view.MotionEvent
import android.view.View
import kotlin.jvm.internal.Ref
import kotlin.math.max
import kotlin.math.sqrt

class ClickFeedbackTouchListener(
    val lastTapTime: Ref.LongRef,
    val downX: Ref.FloatRef,
    val downY: Ref.FloatRef,
    val actionDownAnimator: ValueAnimator,
    val upX: Ref.FloatRef,
    val upY: Ref.FloatRef,
    val touchSlop: Int,
    val bounceAnimator: ValueAnimator,
    val cancelAnimator: ValueAnimator,
) : View.OnTouchListener {

    override fun onTouch(view: View?, event: MotionEvent): Boolean {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                lastTapTime.element = System.currentTimeMillis()
                downX.element = event.x
                downY.element = event.y
                actionDownAnimator.start()
            }

            MotionEvent.ACTION_UP -> {
                upX.element = event.x
                upY.element = event.y

                val deltaX = downX.element - upX.element
                val deltaY = downY.element - upY.element

                val distance = sqrt((deltaX * deltaX) + (deltaY * deltaY))

                // True when the release follows the press within 200 ms; for example, 150 ms with
                // a 5 px move against a touchSlop of 8 counts as a tap.
                val tapTimeout = System.currentTimeMillis() - lastTapTime.element < 200

                // A quick release close to the press point counts as a tap
                if (distance <= touchSlop && tapTimeout) {
                    // The delay gives the press animation at least 90 ms: at 30 ms played it waits
                    // 60 ms, and past 90 ms it posts at once.
                    view!!.postDelayed(
                        TaskRunnable(0, this),
                        max(
                            90 - actionDownAnimator.currentPlayTime,
                            0L
                        )
                    )
                } else {
                    actionDownAnimator.cancel()
                    cancelAnimator.start()
                }
            }
        }
        return true
    }
}

/*
 * Touch listener that drives a press animation and decides on release whether the touch was a tap.
 * The Ref holders are shared with whoever built the listener, so the down time and positions
 * written here are visible to that code too. On down it records time and position and starts the
 * press animator. On up it measures distance and elapsed time, and either cancels the press and
 * plays the cancel animator, or schedules the reset animator. It returns true for every event,
 * consuming all of them.
 */
package app.home.fragment;

import android.animation.ValueAnimator;
import android.view.MotionEvent;
import android.view.View;

import kotlin.jvm.internal.Ref.FloatRef;
import kotlin.jvm.internal.Ref.LongRef;

public final class SwipeTouchListener implements View.OnTouchListener {
    public final LongRef startTime;
    public final ValueAnimator pressAnimator;
    public final int touchSlop;
    public final ValueAnimator cancelAnimator;
    public final ValueAnimator resetAnimator;
    public final FloatRef initialX;
    public final FloatRef initialY;
    public final FloatRef nowX;
    public final FloatRef nowY;
    public SwipeTouchListener(LongRef startTime, FloatRef initialX, FloatRef initialY,
                ValueAnimator pressAnimator, FloatRef nowX, FloatRef nowY, int touchSlop, ValueAnimator cancelAnimator, ValueAnimator resetAnimator) {
        this.startTime = startTime;
        this.initialX = initialX;
        this.initialY = initialY;
        this.pressAnimator = pressAnimator;
        this.nowX = nowX;
        this.nowY = nowY;
        this.touchSlop = touchSlop;
        this.cancelAnimator = cancelAnimator;
        this.resetAnimator = resetAnimator;
    }
    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        LongRef time = startTime;
        FloatRef downX = initialX;
        FloatRef downY = initialY;
        ValueAnimator press = pressAnimator;
        FloatRef upX = nowX;
        FloatRef upY = nowY;
        int slop = touchSlop;
        ValueAnimator cancel = cancelAnimator;
        ValueAnimator reset = resetAnimator;
        switch (event.getActionMasked()) {
            // 0 is MotionEvent.ACTION_DOWN.
            case 0: {
                time.element = System.currentTimeMillis();
                downX.element = event.getX();
                downY.element = event.getY();
                press.start();
                break;
            }
            // 1 is MotionEvent.ACTION_UP; other actions, such as move or cancel, change nothing
            // but are still consumed.
            case 1: {
                upX.element = event.getX();
                upY.element = event.getY();
                // Straight-line distance between the down and up points, compared with touchSlop;
                // for example, down at (0,0) and up at (3,4) gives 5.
                float distance = (float) Math.sqrt((downX.element - upX.element) * (downX.element - upX.element) +
                        (downY.element - upY.element) * (downY.element - upY.element));
                // a short tap close to the press point counts as a click
                if (distance > slop || System.currentTimeMillis() - time.element >= 200L) {
                    press.cancel();
                    cancel.start();
                    break;
                }
                // Ensures the press animation has played at least 90 ms before reset starts. After
                // 30 ms of play the delay is 60 ms; after 120 ms it is clamped to 0.
                long delayMs = Math.max(90 - press.getCurrentPlayTime(), 0);
                view.postDelayed(new AnimatorStarter(reset), delayMs);
                break;
            }
        }
        return true;
    }
}

package app.widget.anim;

import com.miderex.lightsail.widget.StartView3;

/**
 * Pauses all eight transition animators at once; the mirror of StartResumeRunnable. Calling pause
 * on an animator that is not running has no effect.
 */
public final class StartViewPauseTask implements Runnable {
    public final StartView3 view;

    public StartViewPauseTask(StartView3 startView3) {
        this.view = startView3;
    }

    @Override
    public final void run() {
        StartView3 startView3 = this.view;
        startView3.start2PressedAnim.pause();
        startView3.pressed2StartAnim.pause();
        startView3.pressed2StartAnim2.pause();
        startView3.pressed2ConnectingAnim.pause();
        startView3.pressed2ConnectingAnim2.pause();
        startView3.connecting2StopAnim.pause();
        startView3.stop2PressedAnim.pause();
        startView3.pressed2StopAnim.pause();
    }
}

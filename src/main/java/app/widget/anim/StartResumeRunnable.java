/*
 * Resumes all eight of the StartView3's transition animators in one pass. Animator.resume has no
 * effect on an animator that is not paused, so running or idle ones are left as they are.
 */
package app.widget.anim;

import com.miderex.lightsail.widget.StartView3;

public final class StartResumeRunnable implements Runnable {
    public final StartView3 view;

    public StartResumeRunnable(StartView3 startView3) {
        this.view = startView3;
    }

    @Override
    public final void run() {
        StartView3 startView3 = this.view;
        int i = StartView3.DEFAULT_STATE;
        startView3.start2PressedAnim.resume();
        startView3.pressed2StartAnim.resume();
        startView3.pressed2StartAnim2.resume();
        startView3.pressed2ConnectingAnim.resume();
        startView3.pressed2ConnectingAnim2.resume();
        startView3.connecting2StopAnim.resume();
        startView3.stop2PressedAnim.resume();
        startView3.pressed2StopAnim.resume();
    }
}

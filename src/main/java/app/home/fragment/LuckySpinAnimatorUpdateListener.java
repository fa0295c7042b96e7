/*
 * Drives the lucky-spin pulse effect from a ValueAnimator. Each update maps the animated fraction
 * to one of five frames and acts only when the frame changes. The start image swaps between 0 and
 * the given angle on every frame change. When the fragment's watchEnabled flag is true, the
 * watch-video icon and label also toggle between scale 1.0 and 1.1. The two IntRef counters are
 * shared with whoever created the listener, so they keep their values across updates.
 */
package app.home.fragment;

import android.animation.ValueAnimator;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.concurrent.atomic.AtomicBoolean;

import lightsail.vpn.free.proxy.unblock.R;
import kotlin.jvm.internal.Ref;

public final class LuckySpinAnimatorUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    /**
     * The last frame seen and the number of frame changes so far. Both live outside this listener,
     * so the creator sets their starting values.
     */
    public final Ref.IntRef lastFrameIndex;
    public final Ref.IntRef count;
    public final LuckyFragment fragment;
    public final float rotationAngle;

    public LuckySpinAnimatorUpdateListener(Ref.IntRef lastFrameIndex, Ref.IntRef count, LuckyFragment fragment, float rotationAngle) {
        this.lastFrameIndex = lastFrameIndex;
        this.count = count;
        this.fragment = fragment;
        this.rotationAngle = rotationAngle;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator it) {
        Ref.IntRef lastFrameIndex = this.lastFrameIndex;
        Ref.IntRef count = this.count;
        LuckyFragment fragment = this.fragment;
        float angle = this.rotationAngle;
        float animatedFraction = it.getAnimatedFraction();
        int frames = 5;
        // Example: a fraction of 0.45 gives (int) 2.25 = 2. A fraction of 1.0 gives 5 % 5 = 0, so
        // the end of a pass maps back to frame 0 like its start.
        int frameIndex = ((int) (frames * animatedFraction)) % frames;
        if (lastFrameIndex.element != frameIndex) {
            lastFrameIndex.element = frameIndex;
            count.element++;
            View fragmentView = fragment.M;
            ImageView imageView = (ImageView) (fragmentView == null ? null : fragmentView.findViewById(R.id.iv_lucky_spin_rounded_start));
            if (imageView != null) {
                // An odd count shows rotation 0 and an even count shows rotationAngle. With five
                // frame changes per pass, the image flips on each change, making it look like it
                // ticks back and forth.
                imageView.setRotation(count.element % 2 != 0 ? 0.0f : angle);
            }
            AtomicBoolean atomicBoolean = fragment.watchEnabled;
            // compareAndSet(true, true) succeeds only when the flag is already true and leaves it
            // unchanged, so it serves as a read of the flag.
            if (atomicBoolean.compareAndSet(true, true)) {
                // Toggle the watch-video button between normal and enlarged size
                View fragmentView1 = fragment.M;
                ImageView imageView2 = (ImageView) (fragmentView1 == null ? null : fragmentView1.findViewById(R.id.iv_watch_video_go));
                if (imageView2 != null) {
                    View fragmentView2 = fragment.M;
                    ImageView imageView3 = (ImageView) (fragmentView2 == null ? null : fragmentView2.findViewById(R.id.iv_watch_video_go));
                    // The new scale is chosen from the view's current scale: exactly 1.0 becomes
                    // 1.1, and any other value becomes 1.0. Each frame change therefore alternates
                    // the size, and an odd scale snaps back to 1.0.
                    imageView2.setScaleX(((imageView3 == null ? 1.0f : imageView3.getScaleX()) == 1.0f) ? 1.1f : 1.0f);
                }

                View fragmentView3 = fragment.M;
                ImageView imageView4 = (ImageView) (fragmentView3 == null ? null : fragmentView3.findViewById(R.id.iv_watch_video_go));
                if (imageView4 != null) {
                    View fragmentView4 = fragment.M;
                    ImageView imageView5 = (ImageView) (fragmentView4 == null ? null : fragmentView4.findViewById(R.id.iv_watch_video_go));
                    imageView4.setScaleY(((imageView5 == null ? 1.0f : imageView5.getScaleY()) == 1.0f) ? 1.1f : 1.0f);
                }

                View fragmentView5 = fragment.M;
                TextView textView = (TextView) (fragmentView5 == null ? null : fragmentView5.findViewById(R.id.tv_watch_video_go));
                if (textView != null) {
                    View fragmentView6 = fragment.M;
                    TextView textView1 = (TextView) (fragmentView6 == null ? null : fragmentView6.findViewById(R.id.tv_watch_video_go));
                    textView.setScaleX(((textView1 == null ? 1.0f : textView1.getScaleX()) == 1.0f) ? 1.1f : 1.0f);
                }

                View fragmentView7 = fragment.M;
                TextView textView2 = (TextView) (fragmentView7 == null ? null : fragmentView7.findViewById(R.id.tv_watch_video_go));
                if (textView2 != null) {
                    View fragmentView8 = fragment.M;
                    TextView textView3 = (TextView) (fragmentView8 == null ? null : fragmentView8.findViewById(R.id.tv_watch_video_go));
                    textView2.setScaleY(((textView3 == null ? 1.0f : textView3.getScaleY()) == 1.0f) ? 1.1f : 1.0f);
                }
            }
        }
    }
}

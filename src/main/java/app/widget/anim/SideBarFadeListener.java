/*
 * Fades out the SideBar's textView as the animation runs, and on every frame copies the side bar's
 * visibility onto that text view.
 */
package app.widget.anim;

import android.animation.ValueAnimator;
import android.widget.TextView;

import com.miderex.lightsail.widget.SideBar;

public final class SideBarFadeListener implements ValueAnimator.AnimatorUpdateListener {
    public final SideBar sideBar;

    public SideBarFadeListener(SideBar sideBar) {
        this.sideBar = sideBar;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        SideBar sideBar = this.sideBar;
        e0.v.c.j.e(sideBar, "this$0");
        // Alpha runs from 1 at the start to 0 at the end; a quarter of the way through it is 0.75.
        final float alpha = 1 - animation.getAnimatedFraction();
        TextView textView = sideBar.textView;
        e0.v.c.j.c(textView);
        textView.setVisibility(sideBar.getVisibility());
        textView = sideBar.textView;
        e0.v.c.j.c(textView);
        textView.setAlpha(alpha);

    }
}

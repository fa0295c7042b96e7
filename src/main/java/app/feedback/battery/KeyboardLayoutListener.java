/*
 * Watches the bottom edge of the feedback root layout. A drop of more than 200 pixels hides the
 * submit button and scrolls the form down. A rise of more than 200 pixels shows the button again.
 */
package app.feedback.battery;

import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import lightsail.vpn.free.proxy.unblock.R;

public final class KeyboardLayoutListener implements View.OnLayoutChangeListener {
    public final FeedbackFragment fragment;

    public KeyboardLayoutListener(FeedbackFragment feedbackFragment) {
        this.fragment = feedbackFragment;
    }

    @Override
    public final void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        FeedbackFragment fragment = this.fragment;
        int none = FeedbackFragment.NONE;
        e0.v.c.j.e(fragment, "this$0");
        // oldBottom is 0 on the first layout pass, and an unchanged bottom means no resize, so
        // both cases return early.
        if (oldBottom == 0 || bottom == oldBottom) {
            return;
        }
        // The layout shrank noticeably (keyboard shown): hide submit and scroll to the end.
        if (bottom + 200 < oldBottom) {
            // For example, oldBottom 1800 and bottom 1000 is a drop of 800, which is past the 200
            // threshold. A change of 200 or less in either direction does nothing.
            TextView textView = (TextView) fragment.M.findViewById(R.id.tv_submit);
            textView.setVisibility(8);
            ((ScrollView) fragment.M.findViewById(R.id.sv_feedback)).requestLayout();
            ((TextView) fragment.M.findViewById(R.id.tv_submit)).requestLayout();
            ScrollView scrollView = (ScrollView) fragment.M.findViewById(R.id.sv_feedback);
            ScrollView scrollView2 = (ScrollView) fragment.M.findViewById(R.id.sv_feedback);
            // Scrolling to the scroll view's own height moves as far down as the content allows.
            scrollView.smoothScrollTo(0, scrollView2.getHeight());
        } else if (oldBottom + 200 < bottom) {
            // The layout grew noticeably (keyboard hidden): show submit again.
            TextView textView2 = (TextView) fragment.M.findViewById(R.id.tv_submit);
            textView2.setVisibility(0);
            ((ScrollView) fragment.M.findViewById(R.id.sv_feedback)).requestLayout();
            ((TextView) fragment.M.findViewById(R.id.tv_submit)).requestLayout();
        }
    }
}

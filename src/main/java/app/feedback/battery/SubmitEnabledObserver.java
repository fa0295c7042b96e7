/*
 * Copies each Boolean from the observed LiveData onto the submit button's enabled state. d0
 * attaches it to isSendingLiveData, so true enables submit and false disables it.
 */
package app.feedback.battery;

import android.widget.TextView;

import lightsail.vpn.free.proxy.unblock.R;
import androidx.lifecycle.Observer;

public final class SubmitEnabledObserver implements Observer {
    public final FeedbackFragment fragment;

    public SubmitEnabledObserver(FeedbackFragment feedbackFragment) {
        this.fragment = feedbackFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        FeedbackFragment fragment = this.fragment;
        Boolean bool = (Boolean) obj;
        int none = FeedbackFragment.NONE;
        e0.v.c.j.e(fragment, "this$0");
        TextView textView = (TextView) fragment.M.findViewById(R.id.tv_submit);
        e0.v.c.j.d(bool, "it");
        textView.setEnabled(bool.booleanValue());
    }
}

/*
 * Observes the result of submitting a reward code on EnterCodeFragment and updates the screen to
 * match. A null or unsuccessful result shows a failure message in the fragment's LoadingFragment,
 * reveals the error tip and fills it with text chosen by the result's errno. A successful result
 * shows success, reloads reward records on GlobalScope, hides the tip and starts
 * EnterCodeSubscriber on the IO dispatcher. Either way the LoadingFragment reference is cleared at
 * the end, so each result closes the current loading state once.
 */
package app.feedback.battery;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.ads.CoroutineUtils;
import app.invite.RewardedRecordLoader;
import app.invite.RewardedViewModel;

import com.miderex.lightsail.activities.model.RewardedResult;
import com.miderex.lightsail.slider.ui.fragment.EnterCodeFragment;

import kotlinx.coroutines.GlobalScope;

import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

import lightsail.vpn.free.proxy.unblock.R;
import kotlinx.coroutines.Dispatchers;
import androidx.lifecycle.Observer;

public final class RewardResultObserver implements Observer {
    public final EnterCodeFragment fragment;

    public RewardResultObserver(EnterCodeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object value) {
        EnterCodeFragment this$0 = this.fragment;
        RewardedResult result = (RewardedResult) value;
        int defaultIndex = EnterCodeFragment.DEFAULT_INDEX;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        // A null result counts as a failure, the same as isSuccess() returning false.
        if (result == null ? false : result.isSuccess()) {
            LoadingFragment loadingFragment = this$0.getBinding();
            if (loadingFragment != null) {
                String w = this$0.w(R.string.feedback_submitted_successfully);
                Intrinsics.checkNotNullExpressionValue(w, "getString(R.string.feedback_submitted_successfully)");
                // Shown only while a LoadingFragment is still attached; a null binding skips the
                // message, but the rest of the success path still runs.
                LoadingFragment.showSuccess$default(loadingFragment, w, false, null, 4);
            }
            RewardedViewModel viewModel = this$0.getViewModel();
            Objects.requireNonNull(viewModel);
            GlobalScope scope = GlobalScope.INSTANCE;
            // The record reload runs on GlobalScope, so it is not cancelled when the fragment goes
            // away; requireNonNull throws first if there is no view model.
            CoroutineUtils.launch$default(scope, null, 0, new RewardedRecordLoader(viewModel, null), 3, null);
            View view = this$0.M;
            ((ConstraintLayout) (view == null ? null : view.findViewById(R.id.cl_input_error_tip))).setVisibility(8);
            // This second job passes Dispatchers.IO explicitly, so EnterCodeSubscriber runs off
            // the main thread.
            CoroutineUtils.launch$default(scope, Dispatchers.getIO(), 0, new EnterCodeSubscriber(this$0, null), 2, null);
        } else {
            LoadingFragment loadingFragment2 = this$0.getBinding();
            if (loadingFragment2 != null) {
                String w2 = this$0.w(R.string.feedback_submitted_failed);
                Intrinsics.checkNotNullExpressionValue(w2, "getString(R.string.feedback_submitted_failed)");
                loadingFragment2.showFailed(w2);
            }
            View view2 = this$0.M;
            ((ConstraintLayout) (view2 == null ? null : view2.findViewById(R.id.cl_input_error_tip))).setVisibility(0);
            View view3 = this$0.M;
            TextView textView = (TextView) (view3 == null ? null : view3.findViewById(R.id.tv_enter_code_error));
            Context i = this$0.i();
            Intrinsics.checkNotNull(i);
            Intrinsics.checkNotNullExpressionValue(i, "context!!");
            // Error strings come from the context returned by getAppContext, not straight from
            // i(); i() must be non-null or checkNotNull throws.
            Context myContext = this$0.getAppContext(i);
            // A null result gives a null errno, which matches none of the cases and ends in
            // "unknown error".
            Integer errno = result == null ? null : result.getErrno();
            Intrinsics.checkNotNullParameter(myContext, "context");
            // Maps the reward error number to the message shown under the input
            String str2;
            // Checked in order: 65537 to 65539 clear the text, 65540 and 65544 use a fixed English
            // message, and 65541, 65542, 65543, 65545, 65546 and 65547 load string resources. Any
            // other value, for example 65536, falls to the final else.
            if ((errno != null && errno.intValue() == 65537) || (errno != null && errno.intValue() == 65538)
                    || (errno != null && errno.intValue() == 65539)) {
                str2 = "";
            } else if ((errno != null && errno.intValue() == 65540) || (errno != null && errno.intValue() == 65544)) {
                str2 = "Promo code error, please try again!";
            } else if ((errno != null && errno.intValue() == 65545) || (errno != null && errno.intValue() == 65541)) {
                str2 = myContext.getString(R.string.rewarded_error_invalid_promo_code);
                Intrinsics.checkNotNullExpressionValue(str2, "context.getString(R.string.rewarded_error_invalid_promo_code)");
            } else if (errno != null && errno.intValue() == 65542) {
                str2 = myContext.getString(R.string.rewarded_error_type_invite_code);
                Intrinsics.checkNotNullExpressionValue(str2, "context.getString(R.string.rewarded_error_type_invite_code)");
            } else if (errno != null && errno.intValue() == 65547) {
                str2 = myContext.getString(R.string.rewarded_error_type_newer_than_you);
                Intrinsics.checkNotNullExpressionValue(str2, "context.getString(R.string.rewarded_error_type_newer_than_you)");
            } else if (errno != null && errno.intValue() == 65546) {
                str2 = myContext.getString(R.string.rewarded_error_type_enter_each_other_code);
                Intrinsics.checkNotNullExpressionValue(str2, "context.getString(R.string.rewarded_error_type_enter_each_other_code)");
            } else if (errno != null && errno.intValue() == 65543) {
                str2 = myContext.getString(R.string.rewarded_error_type_have_got_reward);
                Intrinsics.checkNotNullExpressionValue(str2, "context.getString(R.string.rewarded_error_type_have_got_reward)");
            } else {
                str2 = "unknown error";
            }
            textView.setText(str2);
        }
        // Cleared on both paths, so a later emission does not show another message on the same
        // LoadingFragment.
        this$0.setBinding(null);
    }
}

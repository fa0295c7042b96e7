/*
 * Dialog fragment shown after a rewarded ad that tells the user how many premium servers they got
 * and offers a finish button. Factory builds an instance and fills its public fields before it is
 * shown; onCreateView inflates the layout, onViewCreated fills the texts, sets the finish click
 * and starts two lifecycle-bound observers, and b0 sizes and styles the dialog window.
 */
package app.ads.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.lifecycle.MutableLiveData;

import app.analysis.AnalyticsLogger;
import app.location.LocationRepository;
import app.ui.BaseDialogFragment;

import lightsail.vpn.free.proxy.unblock.R;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class RewardedOkFragment extends BaseDialogFragment {
    public static final RewardedOkFragment.Factory COMPANION = new RewardedOkFragment.Factory(null);
    public Integer premiumServerCount = null;
    public boolean dismissable = true;
    public Function0<Unit> onFinish = null;
    public String finishText = null;

    /**
     * Starts at true, so the observer added in onViewCreated first receives true.
     */
    public final MutableLiveData<Boolean> adWatchedLiveData = new MutableLiveData<>(Boolean.TRUE);

    static {
        e0.v.c.j.d(RewardedOkFragment.class.getSimpleName(), "RewardedOkFragment2::class.java.simpleName");
    }

    @Override
    public void b0() {
        super.b0();
        // After the base call, the dialog takes the dialog_width dimension as width and full
        // height, dims the background to 0.8, and stops back presses or outside taps from
        // cancelling it; each step is skipped when the dialog or its window is null.
        Dialog dialog1 = l0;
        if (dialog1 != null) {
            Window window1 = dialog1.getWindow();
            if (window1 != null) {
                window1.setLayout((int) k0().getResources().getDimension(R.dimen.dialog_width), ViewGroup.LayoutParams.MATCH_PARENT);
            }
        }
        Dialog dialog2 = l0;
        if (dialog2 != null) {
            Window window2 = dialog2.getWindow();
            if (window2 != null) {
                window2.setDimAmount(0.8f);
            }
        }
        Dialog dialog3 = l0;
        if (dialog3 != null) {
            dialog3.setCancelable(false);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        e0.v.c.j.e(view, "view");
        super.onViewCreated(view, savedInstanceState);
        // The count is formatted with String.valueOf, so a count of 3 is passed as the text 3 into
        // the dialog_giveaway_premium_servers string.
        View view1 = M;
        ((TextView) (view1 == null ? null : view1.findViewById(R.id.tv_got_premium_server_time))).setText(getString(R.string.dialog_giveaway_premium_servers, String.valueOf(premiumServerCount)));
        View view2 = M;
        ((TextView) (view2 == null ? null : view2.findViewById(R.id.tv_finish))).setOnClickListener(new ExitClickListener(this));

        // A non-null finishText replaces the button label from the layout; the click listener set
        // just above is kept.
        String text = finishText;
        if (text != null) {
            View view3 = M;
            TextView finishTextView = (TextView) (view3 == null ? null : view3.findViewById(R.id.tv_finish));
            if (finishTextView != null) {
                finishTextView.setText(text);
            }
        }
        adWatchedLiveData.observe(y(), new CountDownProgressObserver(this));
        // The second observer watches the getNetFetchTimes LiveData of the app-wide
        // LocationRepository instance.
        LocationRepository companion = LocationRepository.Companion.getInstance();
        companion.getNetFetchTimes().observe(y(), new TimeRemainObserver(this));
        AnalyticsLogger.INSTANCE.logCount("lottery_full_ad");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        e0.v.c.j.e(inflater, "inflater");
        // Clearing rootView first means a new layout is inflated on every call.
        rootView = null;
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_rewarded_ok2, container, false);
        }
        return rootView;
    }

    public RewardedOkFragment() {
    }

    public static final class Factory {
        public Factory(DefaultConstructorMarker marker) {
        }

        // Bits of i mark the arguments that take their default values.
        public static RewardedOkFragment create$default(
                RewardedOkFragment.Factory factory,
                Integer premiumServerCount,
                boolean dismissable,
                String text,
                Function0 onFinish,
                int i
        ) {
            // Bits 1 and 2 of i reset premiumServerCount to null and dismissable to true, bit 4
            // drops the text and bit 8 drops onFinish; for example i = 5 gives a null count and a
            // null finishText while keeping the given dismissable and onFinish.
            if ((i & 1) != 0) premiumServerCount = null;
            if ((i & 2) != 0) dismissable = true;
            int textFlag = i & 4;
            int onFinishFlag = i & 8;
            RewardedOkFragment fragment1 = new RewardedOkFragment();
            fragment1.premiumServerCount = premiumServerCount;
            fragment1.dismissable = dismissable;
            fragment1.onFinish = onFinishFlag != 0 ? null : onFinish;
            fragment1.finishText = textFlag != 0 ? null : text;
            return fragment1;
        }
    }
}

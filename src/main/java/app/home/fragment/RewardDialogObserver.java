/*
 * Shows the accepted-invitation reward dialog at most once, on the first value the home fragment
 * receives from an Integer LiveData. The value picks the number inserted into
 * rewarded_dialog_content. The dialog gets that text through a Bundle and is shown with the parent
 * fragment manager.
 */
package app.home.fragment;

import app.home.ui.fragment.HomeFragment;

import android.os.Bundle;

import lightsail.vpn.free.proxy.unblock.R;
import androidx.lifecycle.Observer;

public final class RewardDialogObserver implements Observer {
    public final HomeFragment fragment;

    @Override
    public final void onChanged(Object t) {
        int i;
        HomeFragment cur = fragment;
        Integer it = (Integer) t;
        float startSensorX = HomeFragment.startOffsetX;
        e0.v.c.j.e(cur, "this$0");
        // The flag is flipped from true to false atomically before the value is checked. A first
        // value that is null or outside 1 to 3 therefore uses up the only chance, and no dialog
        // appears later.
        if (cur.isFirstRun.compareAndSet(true, false)) {
            // Only 1, 2 and 3 pass this check. For example, 2 fills the string with 15 and 3 fills
            // it with 30.
            if (it == null || 1 > (i = it.intValue()) || i > 3) return;
            int value = it.intValue();
            String thirty = "30";
            String fifteen = "15";
            String seven = "7";
            String content = cur.x(R.string.rewarded_dialog_content, (value == 1 ? seven : (value == 2 ? fifteen : (value == 3 ? thirty : "some"))));
            e0.v.c.j.d(content, "getString(\n                R.string.rewarded_dialog_content,\n                if (it == 1) \"7\" else if (it == 2) \"15\" else if (it == 3) \"30\" else \"some\"\n            )");
            AcceptedInvitationFragment.Companion companion = AcceptedInvitationFragment.Companion;
            AcceptedInvitationFragment dialog = new AcceptedInvitationFragment();
            Bundle bundle = new Bundle();
            // The text is placed in a Bundle under accepted_content, and the Bundle is passed to
            // the dialog before show.
            bundle.putString("accepted_content", content);
            dialog.o0(bundle);
            dialog.show(cur.getParentFragmentManager(), AcceptedInvitationFragment.TAG);
        }
    }

    public RewardDialogObserver(HomeFragment fragment) {
        this.fragment = fragment;
    }
}

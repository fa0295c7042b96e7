/*
 * Fragment that only inflates the fragment_invitation_rules layout for its container, leaving all
 * content to the layout itself; onViewCreated binds nothing.
 */
package app.rewards.records;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.ui.BaseFragment;

import kotlin.jvm.internal.Intrinsics;

import lightsail.vpn.free.proxy.unblock.R;

public final class InvitationRulesFragment extends BaseFragment {
    /**
     * Always null; the static block below only reads the class's simple name and stores nothing.
     */
    public static final InvitationRulesFragment Companion = null;

    static {
        String simpleName = InvitationRulesFragment.class.getSimpleName();
        Intrinsics.checkNotNullExpressionValue(simpleName, "InvitationRulesFragment::class.java.simpleName");
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        // attachToRoot is false, so the returned view is added to the container by the caller
        // rather than here.
        return layoutInflater.inflate(R.layout.fragment_invitation_rules, viewGroup, false);
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
    }
}

/*
 * A click listener that calls y0(false, false) on the AcceptedInvitationFragment it holds.
 */
package app.home.fragment;

import android.view.View;

public final class DismissClickListener implements View.OnClickListener {
    public final AcceptedInvitationFragment fragment;

    public DismissClickListener(AcceptedInvitationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View it) {
        AcceptedInvitationFragment fragment = this.fragment;
        fragment.y0(false, false);
    }
}

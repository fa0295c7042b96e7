/*
 * Click handler that finishes the activity hosting the given PolicyDialogFragment; when the
 * fragment is not attached, getActivity returns null and the click does nothing.
 */
package app.home.fragment;

import android.app.Activity;
import android.view.View;

public final class CloseClickListener implements View.OnClickListener {
    public final PolicyDialogFragment fragment;

    public CloseClickListener(PolicyDialogFragment policyDialogFragment) {
        this.fragment = policyDialogFragment;
    }

    @Override
    public final void onClick(View view) {
        PolicyDialogFragment policyDialogFragment = this.fragment;
        PolicyDialogFragment policyDialogFragment2 = PolicyDialogFragment.Companion;
        Activity activity = policyDialogFragment.getActivity();
        if (activity != null) {
            activity.finish();
        }
    }
}

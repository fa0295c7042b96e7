/*
 * Click listener that calls y0(false, false) on the UpgradeFragment it was built with; it holds no
 * other state.
 */
package app.home.fragment;

import android.view.View;

public final class DismissClickListener2 implements View.OnClickListener {
    public final UpgradeFragment fragment;

    @Override
    public final void onClick(View view) {
        UpgradeFragment upgradeFragment = this.fragment;
        upgradeFragment.y0(false, false);
    }

    public DismissClickListener2(UpgradeFragment upgradeFragment) {
        this.fragment = upgradeFragment;
    }
}

/*
 * Forwards every click on its view to the static CheckConnectionFragment.updateFixIcon for the
 * fragment given at construction; the clicked view itself is not used.
 */
package app.home.fragment;

import android.view.View;

public final class ActionClickListener implements View.OnClickListener {
    public final CheckConnectionFragment fragment;

    public ActionClickListener(CheckConnectionFragment checkConnectionFragment) {
        this.fragment = checkConnectionFragment;
    }

    @Override
    public final void onClick(View view) {
        CheckConnectionFragment checkConnectionFragment = this.fragment;
        e0.v.c.j.e(checkConnectionFragment, "this$0");
        CheckConnectionFragment.updateFixIcon(checkConnectionFragment);
    }
}

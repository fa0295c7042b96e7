/*
 * Click listener bound to one CheckConnectionFragment2 that forwards every click to that
 * fragment's static updateFixIcon and ignores the clicked view.
 */
package app.home.fragment;

import android.view.View;

public final class ContainerClickListener implements View.OnClickListener {

    public final CheckConnectionFragment2 fragment;

    public ContainerClickListener(CheckConnectionFragment2 checkConnectionFragment2) {
        this.fragment = checkConnectionFragment2;
    }

    @Override
    public final void onClick(View view) {
        CheckConnectionFragment2 fragment = this.fragment;
        CheckConnectionFragment2.updateFixIcon(fragment);
    }
}

package app.home.fragment;

import android.view.View;

/**
 * The tv_finish button of ConnectionFailFragment: each click dismisses the dialog.
 */
public final class FinishButtonClickListener implements View.OnClickListener {
    public final ConnectionFailFragment fragment;

    public FinishButtonClickListener(ConnectionFailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        this.fragment.y0(false, false);
    }
}

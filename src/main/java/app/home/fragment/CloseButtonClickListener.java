package app.home.fragment;

import android.view.View;

/**
 * The iv_close button of ConnectionFailFragment: each click dismisses the dialog.
 */
public class CloseButtonClickListener implements View.OnClickListener {
    public final ConnectionFailFragment fragment;

    public CloseButtonClickListener(ConnectionFailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        this.fragment.y0(false, false);
    }
}

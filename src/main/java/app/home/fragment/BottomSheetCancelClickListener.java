/*
 * Click handler that closes the ConnectionFailFragment's dialog through dismissDialog. When the
 * fragment currently holds no dialog, the click does nothing.
 */
package app.home.fragment;

import android.view.View;

public final class BottomSheetCancelClickListener implements View.OnClickListener {
    public final ConnectionFailFragment owner;
    public BottomSheetCancelClickListener(ConnectionFailFragment owner) {
        this.owner = owner;
    }
    @Override
    public final void onClick(View view) {
        ConnectionFailFragment fragment = owner;
        if (fragment.dialog != null) {
            fragment.dismissDialog();
        }
    }
}

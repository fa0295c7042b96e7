/*
 * Single shared instance of a long-click listener with no state; onLongClick always returns false,
 * which tells Android the long click was not handled.
 */
package app.location.activity.coroutine;

import android.view.View;

import com.miderex.lightsail.location.ui.activity.LocationActivity;

public final class NoOpLongClickListener implements View.OnLongClickListener {

    public static final NoOpLongClickListener instance = new NoOpLongClickListener();

    @Override
    public final boolean onLongClick(View view) {
        int defaultPageIndex = LocationActivity.defaultPageIndex;
        return false;
    }
}

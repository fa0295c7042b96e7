/*
 * Shared long-click listener that returns false for every long click. Because it returns false,
 * the long click is reported as not consumed.
 */
package app.home.fragment;

import android.view.View;

public final class NoOpLongClickListener implements View.OnLongClickListener {
    public static final NoOpLongClickListener INSTANCE = new NoOpLongClickListener();
    @Override
    public final boolean onLongClick(View view) {
        boolean handled = false;
        return handled;
    }
}

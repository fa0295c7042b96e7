/*
 * Removes every child view from the captured container whenever a click arrives, whichever view
 * was clicked.
 */
package app.ads;

import android.view.View;
import android.view.ViewGroup;

public final class ContainerClearClickListener implements View.OnClickListener {
    public final ViewGroup container;

    public ContainerClearClickListener(ViewGroup viewGroup) {
        this.container = viewGroup;
    }

    @Override
    public final void onClick(View view) {
        ViewGroup viewGroup = this.container;
        e0.v.c.j.e(viewGroup, "$parent");
        viewGroup.removeAllViews();
    }
}

/*
 * A LinearLayoutManager that the user cannot scroll vertically. Smooth scrolls to a position go
 * through one CenteringScroller created with the manager.
 */
package app.home;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public final class LockableLayoutManager extends LinearLayoutManager {
    public final CenteringScroller scrollHelper;

    public LockableLayoutManager(Context context, int i, boolean z) {
        super(context, i, z);
        this.scrollHelper = new CenteringScroller(this, context);
    }

    @Override
    public boolean canScrollVertically() {
        return false;
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int i) {
        // The same scroller is reused for every request and is given the new target before each
        // start.
        RecyclerView.SmoothScroller centeringScroller = this.scrollHelper;
        centeringScroller.setTargetPosition(i);
        startSmoothScroll(centeringScroller);
    }
}

/*
 * Restyles the rows of a HomeConnectionProgressAdapter list on every scroll callback: the row at
 * the first visible adapter position fades as it moves up, and each other child blends its alpha
 * and scale between the values of its own slot and those of the slot above it. Row height comes
 * from the first child, falling back to a dimension resource when there are no children.
 */
package app.connection.ui;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import androidx.core.view.ViewGroupKt;
import java.util.Iterator;

import app.ads.CoroutineUtils;

import lightsail.vpn.free.proxy.unblock.R;

public final class ProgressScrollListener extends RecyclerView.OnScrollListener {

  public final HomeConnectionProgressAdapter adapter;

  public ProgressScrollListener(HomeConnectionProgressAdapter adapter) {
    this.adapter = adapter;
  }

  @Override
  public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
  }

  @Override
  public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
    int visiblePosition = this.adapter.layoutManager.findFirstVisibleItemPosition();
    this.adapter.layoutManager.findFirstCompletelyVisibleItemPosition();
    View firstChild = CoroutineUtils.firstOrNull(ViewGroupKt.getChildren(recyclerView));
    Float childHeight = firstChild != null ? Float.valueOf((float) firstChild.getHeight()) : null;
    if (childHeight == null) {
      childHeight = Float.valueOf(recyclerView.getContext().getResources().getDimension(R.dimen.home_connection_progress_height));
    }
    float itemHeight = childHeight.floatValue();
    int index = 0;
    Iterator<View> children = ViewGroupKt.iterator(recyclerView);
    while (children.hasNext()) {
      Object obj = children.next();
      int nextIndex = index + 1;
      View child = (View) obj;
      RecyclerView.ViewHolder holder = recyclerView.getChildViewHolder(child);
      int adapterPosition = holder != null ? holder.getAdapterPosition() : -1;
      if (visiblePosition == adapterPosition) {
        // Fades by 40% over one row height; for example with height 100 and top -50 the alpha is 1
        // - 0.5 * 0.4 = 0.8.
        child.setAlpha(1 - Math.abs(child.getTop()) / itemHeight * 0.4f);
      } else {
        // Interpolate alpha and scale between this slot and the previous one as the child moves.
        float offset = index;
        // Example for child index 2 with height 100: at top 200 progress is 0, giving alpha 0.2
        // and scale 0.7; at top 100 progress is 1, giving alpha 0.4 and scale 0.85, the values of
        // slot 1.
        float restAlpha = 0.4f / offset;
        float targetScale = 1.0f;
        float alphaRange = (index <= 1 ? 1.0f : 0.4f / (index - 1)) - restAlpha;
        float progress = Math.abs(child.getTop() - offset * itemHeight) / itemHeight;
        child.setAlpha(alphaRange * progress + restAlpha);
        float one = 1;
        float restScale = one - offset * 0.15f;
        if (index > 1) {
          // The decrement only feeds targetScale; index is reassigned from nextIndex at the end of
          // the loop.
          index--;
          targetScale = one - index * 0.15f;
        }
        float scale = (targetScale - restScale) * progress + restScale;
        child.setScaleX(scale);
        child.setScaleY(scale);
      }
      index = nextIndex;
    }
  }
}

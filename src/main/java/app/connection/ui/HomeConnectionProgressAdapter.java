/*
 * Shows one line of text per string in texts and, while attached, keeps a ProgressScrollListener
 * on each RecyclerView so scrolling fades and shrinks the rows. The listener reads first-visible
 * positions through layoutManager, so that field must be the manager of the attached view. Each
 * listener is stored per view, so detaching removes exactly the one added on attach.
 */
package app.connection.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import lightsail.vpn.free.proxy.unblock.R;

public final class HomeConnectionProgressAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

  /**
   * Shared with ProgressScrollListener, which queries it on every scroll callback.
   */
  public final LinearLayoutManager layoutManager;

  public final List<String> texts;

  /**
   * Keyed by RecyclerView so one adapter attached to several views can later remove the right
   * listener from each.
   */
  private final Map<RecyclerView, RecyclerView.OnScrollListener> scrollListeners = new HashMap<>();

  public HomeConnectionProgressAdapter(List<String> texts, LinearLayoutManager layoutManager) {
    this.texts = texts;
    this.layoutManager = layoutManager;
  }

  @Override
  public int getItemCount() {
    return this.texts.size();
  }

  @Override
  public void onAttachedToRecyclerView(RecyclerView recyclerView) {
    RecyclerView.OnScrollListener listener = new ProgressScrollListener(this);
    this.scrollListeners.put(recyclerView, listener);
    recyclerView.addOnScrollListener(listener);
  }

  @Override
  public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
    // remove returns null when this view was never recorded, and then nothing is unregistered.
    RecyclerView.OnScrollListener listener = this.scrollListeners.remove(recyclerView);
    if (listener != null) {
      recyclerView.removeOnScrollListener(listener);
    }
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_connection_progress, parent, false);
    return new ProgressViewHolder(view);
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    ProgressViewHolder progressViewHolder;
    if (holder instanceof ProgressViewHolder) {
      progressViewHolder = (ProgressViewHolder) holder;
    } else {
      progressViewHolder = null;
    }
    if (progressViewHolder != null) {
      TextView textView = progressViewHolder.textView;
      // An out-of-range position or a null string shows as empty text instead of failing.
      String text = position >= 0 && position < this.texts.size() ? this.texts.get(position) : null;
      if (text == null) {
        text = "";
      }
      textView.setText(text);
    }
  }

  public final class ProgressViewHolder extends RecyclerView.ViewHolder {

    public final TextView textView;

    public ProgressViewHolder(View view) {
      super(view);
      this.textView = (TextView) view.findViewById(R.id.tv_home_connection_text);
    }
  }
}

/*
 * Lists notification entries in a RecyclerView, one row per element of the list given to the
 * constructor. Every position reports view type 0 and every row inflates the same layout, so each
 * holder is a NotificationViewHolder, which bind fills from the adapter's list by position. The
 * constructor stores the list reference as given, so the count and the bound rows follow whatever
 * that list holds when they are read.
 */
package app.connection.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.miderex.lightsail.home.model.NotificationInfo;


import java.util.List;

import lightsail.vpn.free.proxy.unblock.R;
import kotlin.text.StringsKt;

public final class NotificationAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final List<NotificationInfo.NotificationItem> items;

    public NotificationAdapter(List<NotificationInfo.NotificationItem> items) {
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * The cast holds because onCreateViewHolder builds only NotificationViewHolder instances.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((NotificationViewHolder) holder).bind(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        // Both branches inflate item_notification without attaching it to parent, since
        // RecyclerView attaches it itself.
        if (viewType == 0) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_notification, parent, false);
            return new NotificationViewHolder(view);
        }
        view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_notification, parent, false);
        return new NotificationViewHolder(view);
    }

    @Override
    public int getItemViewType(int position) {
        return 0;
    }

    public final class NotificationViewHolder extends RecyclerView.ViewHolder {
        public final TextView categoryView;
        public final TextView contentView;
        public final TextView dateView;
        /**
         * The entry bound last; null before the first bind call.
         */
        public NotificationInfo.NotificationItem item;

        public NotificationViewHolder(View itemView) {
            super(itemView);
            this.categoryView = (TextView) itemView.findViewById(R.id.tv_notice_category);
            this.contentView = (TextView) itemView.findViewById(R.id.tv_notice_content);
            this.dateView = (TextView) itemView.findViewById(R.id.tv_notice_date);
        }

        public final void bind(int position) {
            String str;
            // Reads the outer adapter's list, so position must be below getItemCount().
            this.item = NotificationAdapter.this.items.get(position);
            TextView textView = this.categoryView;
            // Each view is null-checked because findViewById returns null when the layout lacks
            // that id.
            if (textView != null) {
                NotificationInfo.NotificationItem notificationItem = this.item;
                textView.setText(notificationItem == null ? null : notificationItem.getTitle());
            }
            TextView textView2 = this.contentView;
            if (textView2 != null) {
                NotificationInfo.NotificationItem notificationItem2 = this.item;
                textView2.setText(notificationItem2 == null ? null : notificationItem2.getContent());
            }
            TextView textView3 = this.dateView;
            if (textView3 != null) {
                NotificationInfo.NotificationItem notificationItem3 = this.item;
                String str2 = null;
                // A null item or a null description leaves the date view empty. substringBefore
                // returns the whole string when it holds no space, so "abc def" shows "abc" and
                // "abc" stays "abc".
                if (!(notificationItem3 == null || (str = notificationItem3.getDescription()) == null)) {
                    // Keep only the part before the first space.
                    str2 = StringsKt.substringBefore(str, " ", str);
                }
                textView3.setText(str2);
            }
        }
    }
}

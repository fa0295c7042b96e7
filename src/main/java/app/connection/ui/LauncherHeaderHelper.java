/*
 * Gives the sticky launcher header its offsets, its layout and its click handling, using the
 * adapter's RecyclerView and its holder types. getPadding reads two dimension resources once and
 * caches the result. layoutIdFor maps a child's holder to the layout the header should show,
 * isHeaderView marks the rows that act as headers, and setupHeader wires the clicks on a freshly
 * inflated header.
 */
package app.connection.ui;

import android.graphics.Rect;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import lightsail.vpn.free.proxy.unblock.R;

/**
 * Supplies the padding, the layout ids and the click handling of the sticky launcher header.
 */
public final class LauncherHeaderHelper {
    public final AppListAdapter adapter;

    public LauncherHeaderHelper(AppListAdapter adapter) {
        this.adapter = adapter;
    }
    /**
     * Built lazily by getPadding and null until its first call.
     */
    public Rect padding;
    public Rect getPadding() {
        Rect rect = this.padding;
        if (rect != null) {
            return rect;
        }
        float paddingStart = adapter.recyclerView.getContext().getResources()
                .getDimension(R.dimen.launcher_content_padding_horizontal);
        float paddingEnd = adapter.recyclerView.getContext().getResources()
                .getDimension(R.dimen.launcher_item_arrow_height_minus_top_hide_height);
        // getDimension returns pixels as a float, which the casts truncate; only left and top are
        // set, while right and bottom stay 0. The first call needs adapter.recyclerView to be
        // non-null.
        padding = new Rect((int) paddingStart, (int) paddingEnd, 0, 0);
        return padding;
    }

    public int layoutIdFor(RecyclerView parent, View child) {
        RecyclerView.ViewHolder holder = parent.getChildViewHolder(child);
        if (holder instanceof AppListAdapter.ArrowViewHolder) {
            return R.layout.item_launcher_recommended;
        } else if (holder instanceof AppListAdapter.SettingViewHolder) {
            return R.layout.item_launcher_recommended;
        } else if (holder instanceof AppListAdapter.AdViewHolder) {
            return R.layout.item_launcher_recommended;
        } else if (holder instanceof AppListAdapter.AppsViewHolder) {
            // An app row uses the recommended layout only at row 1; every other app row uses the
            // proxy-apps layout.
            int pos = ((AppListAdapter.AppsViewHolder) holder).getRowPosition();
            if (pos == 1) {
                return R.layout.item_launcher_recommended;
            } else {
                return R.layout.item_launcher_using_proxy_apps;
            }
        }
        // Any other holder type, or a null holder, ends here.
        throw new IllegalStateException("no title layout id for the " +
                (holder == null ? null : holder.getClass().getSimpleName()));
    }

    public boolean isHeaderView(RecyclerView parent, View view) {
        RecyclerView.ViewHolder holder = parent.getChildViewHolder(view);
        if (holder instanceof AppListAdapter.ArrowViewHolder) {
            return true;
        } else if (holder instanceof AppListAdapter.SettingViewHolder) {
            return true;
        }
        return false;
    }

    public void setupHeader(View header, RecyclerView parent, View child) {
        // parent and child are not read; the settings icon, when present, shares the single
        // ProxyFilterLauncher.INSTANCE listener.
        header.setOnClickListener(new HeaderClickListener(header));
        ImageView settings = header.findViewById(R.id.iv_launcher_setting);
        if (settings != null) {
            settings.setOnClickListener(ProxyFilterLauncher.INSTANCE);
        }
    }
}

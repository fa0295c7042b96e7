/*
 * Shows each installed app as a row with an icon, a label and a switch whose selected state
 * mirrors the app's notUsingProxy flag. Tapping a row or its switch flips that flag on the AppInfo
 * and updates the switch. It then tells the fragment through proxyAllListener whether every app is
 * now proxied. The constructor registers SelectAllObserver on the view model's select-all flag,
 * and that observer rewrites every flag and redraws the list. The adapter keeps the list it was
 * given, so flag changes are seen by anything else that holds the list.
 */
package app.filter.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.load.resource.bitmap.RoundedCorners;

import app.ads.CoroutineUtils;
import app.image.IconRequestBuilder;
import app.filter.ProxyFilterViewModel;
import app.filter.fragment.ProxyFilterFragment;
import app.home.model.AppInfo;

import e0.v.c.j;

import java.util.ArrayList;
import java.util.List;

import lightsail.vpn.free.proxy.unblock.R;

/**
 * Responsible for both display and toggle.
 */
public final class InstalledAppsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final List<AppInfo> apps;

    public final ProxyFilterFragment fragment;

    public InstalledAppsAdapter(List<AppInfo> installedApps,
                                ProxyFilterFragment fragment,
                                ProxyFilterViewModel viewModel,
                                RecyclerView parent) {
        j.e(installedApps, "installedApps");
        j.e(fragment, "fragment");
        j.e(viewModel, "viewModel");
        j.e(parent, "parent");
        this.apps = installedApps;
        this.fragment = fragment;

        // With the fragment as lifecycle owner, updates stop once the fragment is destroyed.
        viewModel.allSelected.observe(fragment, new SelectAllObserver(this));
    }

    @Override
    public int getItemViewType(int position) {
        // There is one row type, and onCreateViewHolder builds the same holder for any viewType.
        return 0;
    }

    @Override
    public int getItemCount() {
        return this.apps.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        j.e(holder, "holder");
        ((AppViewHolder) holder).bind(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        RecyclerView.ViewHolder viewHolder;
        j.e(viewGroup, "parent");
        // attachToRoot is false because RecyclerView attaches the row itself.
        View inflate = LayoutInflater.from(viewGroup.getContext()).
            inflate(R.layout.item_proxy_filter_app, viewGroup, false);
        if (viewType == 0) {
            j.d(inflate, "itemView");
            viewHolder = new AppViewHolder(inflate);
        } else {
            j.d(inflate, "itemView");
            viewHolder = new AppViewHolder(inflate);
        }
        return viewHolder;
    }

    public final class AppViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public final ImageView iconView;
        public final ImageView switchView;
        public final TextView labelView;
        public AppInfo app;

        public AppViewHolder(View view) {
            super(view);
            j.e(view, "itemView");
            View findViewById = view.findViewById(R.id.iv_proxy_app_icon);
            j.d(findViewById, "itemView.findViewById(R.id.iv_proxy_app_icon)");
            this.iconView = (ImageView) findViewById;
            View findViewById2 = view.findViewById(R.id.iv_proxy_switch);
            j.d(findViewById2, "itemView.findViewById(R.id.iv_proxy_switch)");
            this.switchView = (ImageView) findViewById2;
            View findViewById3 = view.findViewById(R.id.tv_proxy_label);
            j.d(findViewById3, "itemView.findViewById(R.id.tv_proxy_label)");
            this.labelView = (TextView) findViewById3;
            // Row and switch share this listener, so a tap on either flips the flag once.
            view.setOnClickListener(this);
            this.switchView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            AppInfo appInfo = this.app;
            if (appInfo != null) {
                // Null or FALSE becomes TRUE and TRUE becomes FALSE, so an app with no flag
                // becomes bypassed on its first tap.
                appInfo.notUsingProxy = !j.a(appInfo.notUsingProxy, Boolean.TRUE);
            }
            ImageView imageView = this.switchView;
            AppInfo appInfo2 = this.app;
            Boolean notUsingProxy;
            boolean selected;
            // A missing app or flag shows the switch as unselected.
            if (appInfo2 != null && (notUsingProxy = appInfo2.notUsingProxy) != null) {
                selected = notUsingProxy;
            } else {
                selected = false;
            }
            imageView.setSelected(selected);
            // Only apps explicitly FALSE count as proxied. Example: three apps flagged FALSE,
            // FALSE, null give 2 against 3, so the listener gets FALSE.
            int size = InstalledAppsAdapter.this.apps.size();
            // "All selected" means every app goes through the proxy
            ArrayList<AppInfo> usingProxy = new ArrayList<>();
            for (AppInfo item : InstalledAppsAdapter.this.apps) {
                if (j.a(item.notUsingProxy, Boolean.FALSE)) {
                    usingProxy.add(item);
                }
            }
            if (size != usingProxy.size()) {
                InstalledAppsAdapter.this.fragment.proxyAllListener.invoke(Boolean.FALSE);
            } else {
                InstalledAppsAdapter.this.fragment.proxyAllListener.invoke(Boolean.TRUE);
            }
        }

        public final void bind(int position) {
            // The bound app is kept so that onClick toggles the app this recycled row now shows.
            AppInfo appInfo = InstalledAppsAdapter.this.apps.get(position);
            this.app = appInfo;
            ((IconRequestBuilder) CoroutineUtils.with(this.iconView).load(appInfo).
                transform(new RoundedCorners(22))).into(this.iconView);
            TextView textView = this.labelView;
            AppInfo appInfo2 = this.app;
            textView.setText(appInfo2 == null ? null : appInfo2.name);
            ImageView imageView = this.switchView;
            AppInfo appInfo3 = this.app;
            // A null flag is shown as unselected, which matches onClick's handling.
            imageView.setSelected(appInfo3 == null || appInfo3.notUsingProxy == null ? false : appInfo3.notUsingProxy);
        }
    }
}

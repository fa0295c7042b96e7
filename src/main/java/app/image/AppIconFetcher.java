/*
 * Glide data fetcher that turns an AppInfo into a Drawable for display. loadData picks the source
 * by model.appId: three fixed negative ids map to drawables bundled with the app and read through
 * VpnApplication.appContext, and any other model is looked up in the PackageManager by its
 * packageName. Work is done synchronously inside loadData, and the outcome is reported through the
 * Glide callback. The fetcher reports its data as local.
 */
package app.image;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;

import app.home.model.AppInfo;
import app.vpn.service.VpnApplication;

import com.bumptech.glide.Priority;

import e0.v.c.j;

import kotlinx.coroutines.Deferred;

import lightsail.vpn.free.proxy.unblock.R;
import kotlin.coroutines.CoroutineContext;

public final class AppIconFetcher implements com.bumptech.glide.load.data.DataFetcher<Drawable> {
    public final AppInfo model;
    /**
     * Target icon size in pixels. Only installed-app icons get their bounds set to it; the bundled
     * drawables keep their own size.
     */
    public final int width;
    public final int height;

    public AppIconFetcher(AppInfo model, Deferred<? extends Drawable> deferred, int width, int height, CoroutineContext single) {
        j.e(model, "model");
        j.e(single, "single");
        this.model = model;
        this.width = width;
        this.height = height;
    }

    @Override
    public void loadData(Priority priority, com.bumptech.glide.load.data.DataFetcher.DataCallback<? super Drawable> callback) {
        Drawable loadIcon;
        j.e(priority, "priority");
        j.e(callback, "callback");
        try {
            Integer appId = model.appId;
            Drawable drawable = null;
            // Negative ids mark the built-in share entries
            if (appId != null && appId.intValue() == -2020) {
                Context context = VpnApplication.appContext;
                if (context != null) {
                    drawable = context.getDrawable(R.drawable.ic_email);
                }
            } else if (appId != null && appId.intValue() == -2021) {
                Context context = VpnApplication.appContext;
                if (context != null) {
                    drawable = context.getDrawable(R.drawable.ic_copy_link);
                }
            } else if (appId != null && appId.intValue() == -2022) {
                Context context = VpnApplication.appContext;
                if (context != null) {
                    drawable = context.getDrawable(R.drawable.bg_share_more);
                }
            } else {
                // Any id not matched above is treated as an installed app, so packageName has to
                // name a package installed on the device.
                PackageManager packageManager = VpnApplication.appContext.getPackageManager();
                j.d(packageManager, "MemoryDataProvider.context.packageManager");
                try {
                    String packageName = model.packageName;
                    j.c(packageName);
                    // Loads the application icon from the package's ApplicationInfo and sizes it
                    // to width by height.
                    loadIcon = packageManager.getPackageInfo(packageName, 128).applicationInfo.loadIcon(packageManager);
                    loadIcon.setBounds(0, 0, width, height);
                    drawable = loadIcon;
                } catch (PackageManager.NameNotFoundException nameNotFound) {
                    // Reports the missing package and returns at once, so onDataReady is not
                    // called after the failure.
                    callback.onLoadFailed(nameNotFound);
                    return;
                }
            }
            // For the three fixed ids, drawable is still null when appContext is null, and that
            // null is what onDataReady receives.
            callback.onDataReady(drawable);
        } catch (Exception exception) {
            // Any other exception thrown while resolving the icon ends up here as a load failure.
            callback.onLoadFailed(exception);
        }
    }

    /**
     * Left empty because loadData finishes all its work before returning, so nothing is pending to
     * release or stop.
     */
    @Override
    public void cleanup() {
    }

    @Override
    public void cancel() {
    }

    @Override
    public Class<Drawable> getDataClass() {
        return Drawable.class;
    }

    @Override
    public com.bumptech.glide.load.DataSource getDataSource() {
        // LOCAL marks the drawable as produced on the device rather than downloaded.
        return com.bumptech.glide.load.DataSource.LOCAL;
    }
}

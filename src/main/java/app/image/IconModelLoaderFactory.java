/*
 * Glide factory that builds IconModelLoader instances sized to the item_5_apps_icon_size
 * dimension. All loaders built by one factory share its ModelCache, created with a size of 200.
 */
package app.image;

import android.content.Context;
import android.graphics.drawable.Drawable;

import app.home.model.AppInfo;
import app.vpn.service.VpnApplication;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.model.ModelCache;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;

import e0.v.c.j;

import lightsail.vpn.free.proxy.unblock.R;

public final class IconModelLoaderFactory implements ModelLoaderFactory<AppInfo, Drawable> {

    public ModelCache<AppInfo, Key> cache = new ModelCache(200);

    @Override
    public ModelLoader<AppInfo, Drawable> build(MultiModelLoaderFactory multiFactory) {
        j.e(multiFactory, "multiFactory");
        // appContext must already be set when Glide calls build, because its resources supply the
        // icon size.
        Context context = VpnApplication.appContext;
        j.c(context);
        // getDimension returns pixels as a float, and the cast drops the fraction. The same value
        // serves as both width and height.
        int dimension = (int) context.getResources().getDimension(R.dimen.item_5_apps_icon_size);
        return new IconModelLoader(cache, dimension, dimension);
    }

    @Override
    public void teardown() {
    }
}

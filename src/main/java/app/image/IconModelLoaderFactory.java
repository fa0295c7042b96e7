package app.image;

import android.content.Context;
import android.graphics.drawable.Drawable;

import app.home.model.AppInfo;
import app.vpn.service.VpnApplication;

import c0.b.a.w.m;
import c0.b.a.w.x.l0_2;
import c0.b.a.w.x.n0;
import c0.b.a.w.x.o0;
import c0.b.a.w.x.x0;

import e0.v.c.j;

import lightsail.vpn.free.proxy.unblock.R;

public final class IconModelLoaderFactory implements o0<AppInfo, Drawable> {

    /**
     * Every loader created by this factory shares this one cache instance.
     */
    public l0_2<AppInfo, m> cache = new l0_2(200);

    @Override
    public n0<AppInfo, Drawable> b(x0 multiFactory) {
        j.e(multiFactory, "multiFactory");
        Context context = VpnApplication.appContext;
        // appContext must be set before the first loader is built.
        j.c(context);
        // Icons are square. Both sides come from item_5_apps_icon_size, truncated to whole pixels.
        int dimension = (int) context.getResources().getDimension(R.dimen.item_5_apps_icon_size);
        return new IconModelLoader(cache, dimension, dimension);
    }

    @Override
    public void c() {
    }
}

package app.image;

import app.home.model.AppInfo;

import c0.b.a.w.m;
import c0.b.a.w.q;
import c0.b.a.w.x.k0_2;
import c0.b.a.w.x.l0_2;
import c0.b.a.w.x.m0;
import c0.b.a.w.x.n0;

import e0.v.c.j;

import f0.a.i1;
import f0.a.j1;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Maps an AppInfo to a ModelCacheKey and an AppIconFetcher. The width and height passed to a are
 * ignored in favor of the fixed size.
 */
public final class IconModelLoader implements n0 {

    public final l0_2<AppInfo, m> cache;

    public final int width;

    public final int height;

    public final i1 dispatcher;

    public IconModelLoader(l0_2<AppInfo, m> cache, int width, int height) {
        j.e(cache, "cache");
        this.cache = cache;
        this.width = width;
        this.height = height;
        // Each loader owns one single-thread executor, wrapped as dispatcher and handed to every
        // fetcher it creates.
        ExecutorService service = Executors.newSingleThreadExecutor();
        j.d(service, "newSingleThreadExecutor()");
        dispatcher = new j1(service);
    }

    @Override
    public m0 a(Object appInfo, int width, int height, q options) {
        j.e(appInfo, "model");
        j.e(options, "options");
        AppInfo model = (AppInfo) appInfo;
        m cacheKey = cache.a(model, this.width, this.height);
        // On a miss, a new ModelCacheKey is stored under the model and the fixed size, so later
        // requests reuse it.
        if (cacheKey == null) {
            cacheKey = new ModelCacheKey(model);
            k0_2 modelKey = k0_2.a(model, this.width, this.height);
            cache.a.d(modelKey, cacheKey);
        }
        return new m0(cacheKey, new AppIconFetcher(model, null, this.width, this.height, dispatcher));
    }

    @Override
    public boolean b(Object model) {
        // Every model is accepted.
        j.e(model, "model");
        return true;
    }
}

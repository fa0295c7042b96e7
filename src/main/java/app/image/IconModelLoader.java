/*
 * Glide model loader for AppInfo models. Each request gets a cache key and an AppIconFetcher sized
 * to this loader's width and height. Keys come from the shared ModelCache, so repeated loads of
 * the same model and size reuse one key object.
 */
package app.image;

import app.home.model.AppInfo;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.model.ModelCache;
import com.bumptech.glide.load.model.ModelLoader;

import e0.v.c.j;

import kotlinx.coroutines.ExecutorCoroutineDispatcher;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import kotlinx.coroutines.ExecutorsKt;

public final class IconModelLoader implements ModelLoader {

    public final ModelCache<AppInfo, Key> cache;

    public final int width;

    public final int height;

    public final ExecutorCoroutineDispatcher dispatcher;

    public IconModelLoader(ModelCache<AppInfo, Key> cache, int width, int height) {
        j.e(cache, "cache");
        this.cache = cache;
        this.width = width;
        this.height = height;
        // One single-thread executor per loader, wrapped as a coroutine dispatcher and handed to
        // every fetcher this loader builds.
        ExecutorService service = Executors.newSingleThreadExecutor();
        j.d(service, "newSingleThreadExecutor()");
        dispatcher = ExecutorsKt.from(service);
    }

    @Override
    public ModelLoader.LoadData buildLoadData(Object appInfo, int width, int height, Options options) {
        j.e(appInfo, "model");
        j.e(options, "options");
        AppInfo model = (AppInfo) appInfo;
        // The lookup and the fetcher use the sizes fixed at construction, not this call's width
        // and height arguments.
        Key cacheKey = cache.get(model, this.width, this.height);
        if (cacheKey == null) {
            cacheKey = new ModelCacheKey(model);
            cache.put(model, this.width, this.height, cacheKey);
        }
        return new ModelLoader.LoadData(cacheKey, new AppIconFetcher(model, null, this.width, this.height, dispatcher));
    }

    @Override
    public boolean handles(Object model) {
        j.e(model, "model");
        return true;
    }
}

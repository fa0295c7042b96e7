/*
 * Sets up Glide for the whole app. applyOptions prefers RGB_565 decoding for bitmaps and GIFs,
 * caps memory and disk caching, and plugs in a connectivity monitor backed by NetworkRepository.
 * registerComponents sends GlideUrl loads through an OkHttp client and adds loaders that turn two
 * AppInfo types into Drawables.
 */
package com.miderex.lightsail.datasource.img

import android.content.Context
import android.graphics.drawable.Drawable
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import java.lang.ref.WeakReference
import app.home.model.AppInfo
import app.image.IconModelLoaderFactory
import app.network.NetworkRepository
import app.net.params.HttpClientKt as HttpClientProvider
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.GlideBuilder
import com.bumptech.glide.Registry
import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader
import com.bumptech.glide.load.engine.bitmap_recycle.LruBitmapPool
import com.bumptech.glide.load.engine.cache.InternalCacheDiskCacheFactory
import com.bumptech.glide.load.engine.cache.LruResourceCache
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.load.resource.bitmap.Downsampler
import com.bumptech.glide.manager.ConnectivityMonitor
import java.io.InputStream
import kotlinx.coroutines.Dispatchers

class MyGlideModule : com.bumptech.glide.module.AppGlideModule() {

    override fun applyOptions(context: Context, builder: GlideBuilder) {
        // RGB_565 needs 2 bytes per pixel instead of 4 for ARGB_8888 and has no alpha channel.
        // Because this is only a preference, Glide may still decode with alpha where the image
        // needs it.
        val numberFormat = com.bumptech.glide.load.DecodeFormat.PREFER_RGB_565
        builder.setDefaultRequestOptions(RequestOptions().set(Downsampler.DECODE_FORMAT, numberFormat).set(com.bumptech.glide.load.resource.gif.GifOptions.DECODE_FORMAT, numberFormat))

        // 30 * 1024 * 1024 = 31,457,280 bytes. The same value sizes both the memory cache and the
        // bitmap pool, so the two can hold about 60 MiB between them.
        val lruSize: Long = 30 * 1024 * 1024L;
        builder.setMemoryCache(LruResourceCache(lruSize))
        builder.setBitmapPool(LruBitmapPool(lruSize))
        // 100 * 1024 * 1024 = 104,857,600 bytes, kept in the app's internal cache directory.
        builder.setDiskCache(InternalCacheDiskCacheFactory(context, 100 * 1024 * 1024))
        builder.setConnectivityMonitorFactory(NetworkFetcherFactory())
    }

    override fun registerComponents(context: Context, glide: com.bumptech.glide.Glide, registry: Registry) {
        // replace, rather than append, drops Glide's default URL loaders, so every GlideUrl fetch
        // goes through the OkHttp client from createClient().
        registry.replace(GlideUrl::class.java, InputStream::class.java, OkHttpUrlLoader.Factory(HttpClientProvider.createClient()))
        // The two AppInfo classes are different types, and each gets its own loader factory.
        // Because they are appended, they are tried after any loaders already registered for that
        // model.
        registry.append(AppInfo::class.java, Drawable::class.java, IconModelLoaderFactory())
        registry.append(app.vpn.share.AppInfo::class.java, Drawable::class.java, app.icon.AppIconLoaderFactory())
    }

    /**
     * Every request manager gets the shared NetworkRepository instance as its monitor. Each
     * listener is held through a WeakReference, so the repository does not keep it alive.
     */
    class NetworkFetcherFactory : com.bumptech.glide.manager.ConnectivityMonitorFactory {
        override fun build(context: Context, listener: ConnectivityMonitor.ConnectivityListener): com.bumptech.glide.manager.ConnectivityMonitor {
            val networkDataFetcher = NetworkRepository.getInstance();
            // register the listener on the main thread
            GlobalScope.launch(Dispatchers.Main.immediate) { networkDataFetcher.listeners.add(WeakReference(listener)) }
            // Dispatchers.Main.immediate runs the add inline only when build is already on the
            // main thread. Otherwise the listener is added after this return.
            return networkDataFetcher
        }
    }
}

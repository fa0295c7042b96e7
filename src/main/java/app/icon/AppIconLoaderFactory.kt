/*
 * Builds icon model loaders for AppInfo, all sized to one square dimension and all sharing one key
 * cache.
 */
package app.icon

import android.graphics.drawable.Drawable
import app.vpn.service.BaseApplication
import app.vpn.share.AppInfo
import com.bumptech.glide.load.Key
import com.bumptech.glide.load.model.ModelCache
import com.bumptech.glide.load.model.ModelLoader
import com.bumptech.glide.load.model.ModelLoaderFactory
import com.bumptech.glide.load.model.MultiModelLoaderFactory
import lightsail.vpn.free.proxy.unblock.R

class AppIconLoaderFactory : ModelLoaderFactory<AppInfo, Drawable> {

    /**
     * Held by the factory, so every loader it builds reuses the same map of at most 200
     * model-and-size entries to keys.
     */
    private val cache = ModelCache<AppInfo, Key>(200)
    override fun build(multiFactory: MultiModelLoaderFactory): ModelLoader<AppInfo, Drawable> {

        // getDimension gives a float in pixels and toInt truncates it, so 52.7 becomes 52 for both
        // width and height.
        val iconSize = BaseApplication.appContext!!.resources.getDimension(
            R.dimen.item_5_apps_icon_size).toInt()
        return AppIconModelLoader(cache, iconSize, iconSize)
    }

    override fun teardown() {

    }
}

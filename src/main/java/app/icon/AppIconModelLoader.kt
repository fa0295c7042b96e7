/*
 * Turns each AppInfo request into Glide load data: a key, reused through the shared ModelCache,
 * paired with a new AppIconDataFetcher that runs on this loader's own dispatcher.
 */
package app.icon

import android.graphics.drawable.Drawable
import app.vpn.share.AppInfo
import com.bumptech.glide.load.Key
import com.bumptech.glide.load.Options
import com.bumptech.glide.load.model.ModelCache
import com.bumptech.glide.load.model.ModelLoader
import java.util.concurrent.Executors
import kotlinx.coroutines.asCoroutineDispatcher

class AppIconModelLoader(
    private val cache: ModelCache<AppInfo, Key>,
    private val width: Int,
    private val height: Int,
) :
    ModelLoader<AppInfo, Drawable> {
    /**
     * Each loader owns one single-thread executor, so all fetches from this loader run one after
     * another on that thread.
     */
    private val scope = Executors.newSingleThreadExecutor().asCoroutineDispatcher()
    override fun buildLoadData(
        model: AppInfo,
        width: Int,
        height: Int,
        options: Options
    ): ModelLoader.LoadData<Drawable> {
        // The constructor size is used, not the requested width and height, so both the cache
        // lookup and the bitmap size ignore the target's size.
        var key = cache[model, this.width, this.height]
        if (key == null) {
            key = AppIconKey(model)
            cache.put(model, this.width, this.height, key)
        }
        return ModelLoader.LoadData(key, AppIconDataFetcher(model, null, this.width, this.height, scope))
    }

    /**
     * Claims every AppInfo, whatever its fields.
     */
    override fun handles(model: AppInfo): Boolean {
        return true
    }
}

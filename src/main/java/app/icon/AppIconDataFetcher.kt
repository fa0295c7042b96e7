/*
 * Supplies Glide with an app's icon as a Drawable. loadData blocks the calling thread in
 * runBlocking on the coroutine context passed in, then picks a bundled drawable for three reserved
 * app ids or asks PackageManager for the app's icon. Bitmap icons are redrawn at the fixed width
 * and height through transform. The result, which may be null, goes to onDataReady, and an
 * exception escaping the selection goes to onLoadFailed; cleanup and cancel do nothing.
 */
package app.icon

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import app.vpn.service.BaseApplication
import app.vpn.share.AppInfo
import com.bumptech.glide.Priority
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.data.DataFetcher
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import lightsail.vpn.free.proxy.unblock.R
import kotlinx.coroutines.NonCancellable

class AppIconDataFetcher(
    private val model: AppInfo,
    deferred: Deferred<Drawable>?,
    private val width: Int,
    private val height: Int,
    private var single: CoroutineContext,
) : DataFetcher<Drawable> {

    override fun cleanup() {

    }

    override fun cancel() {

    }

    override fun getDataClass(): Class<Drawable> {
        return Drawable::class.java
    }

    override fun getDataSource(): DataSource {
        // Reported as LOCAL because icons come from the app's own resources and installed
        // packages, not from the network.
        return DataSource.LOCAL
    }

    override fun loadData(priority: Priority, callback: DataFetcher.DataCallback<in Drawable>) {
        runBlocking(single) {
            // NonCancellable stops cancellation of the enclosing coroutine from cutting the block
            // short before a callback is made.
            withContext(NonCancellable) {
                try {
                    val startTs = System.currentTimeMillis()
                    // 内置分享项：邮件、复制链接、更多
                    val builtinDrawable = when (model.appId) {
                        -2020 -> {
                            // appContext is read with ?., so a missing context gives a null
                            // drawable rather than an exception.
                            BaseApplication.appContext?.getDrawable(R.drawable.ic_email)
                        }
                        -2021 -> {
                            BaseApplication.appContext?.getDrawable(R.drawable.ic_copy_link)
                        }
                        -2022 -> {
                            BaseApplication.appContext?.getDrawable(R.drawable.bg_share_more)
                        }
                        else -> {
                            var drawable: Drawable? = null
                            try {
                                val packageManager = BaseApplication.packageManager
                                // A null packageName throws at !!, and that, like any
                                // PackageManager failure, is caught below and becomes a null
                                // drawable rather than a failed load.
                                drawable = packageManager?.getDrawable(
                                    model.packageName!!, model.icon ?: 0, null
                                )

                                // Only BitmapDrawable icons are resized; other drawable types pass
                                // through at their own size.
                                if (drawable is BitmapDrawable) {
                                    val transform1Ts = System.currentTimeMillis()
                                    val transform = transform(drawable, width, height)
                                    val resources = BaseApplication.appContext!!.resources
                                    drawable = BitmapDrawable(resources, transform)
                                    if (model.packageName == "com.MobileTicket") {
                                    }
                                }
                            } catch (t: Throwable) {
                                drawable = null
                            }
                            drawable

                        }

                    }

                    callback.onDataReady(builtinDrawable)
                } catch (e: Exception) {
                    callback.onLoadFailed(e)
                }

            }

        }
    }

    private fun transform(drawable: Drawable, width: Int, height: Int): Bitmap {
        // Stretches the drawable to fill a new ARGB_8888 bitmap at 4 bytes per pixel, so 48 by 48
        // costs 9216 bytes whatever the source size.
        val bmp = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bmp)
        drawable.setBounds(0, 0, canvas.width, canvas.height)
        drawable.draw(canvas)
        return bmp
    }
}

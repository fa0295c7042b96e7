/*
 * Feeds Glide's disk cache digest with the package name's bytes, or one byte from appId when the
 * name is null.
 */
package app.icon

import app.vpn.share.AppInfo
import com.bumptech.glide.load.Key
import java.security.MessageDigest

class AppIconKey(
    private val model: AppInfo,
) : Key {

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        val key = model.packageName?.toByteArray() ?: byteArrayOf(model.appId?.toByte() ?: 0)
        messageDigest.update(key)
    }


}

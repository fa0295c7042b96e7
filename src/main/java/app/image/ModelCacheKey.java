/*
 * Glide cache key for an AppInfo. The disk cache digest receives the package name's UTF-8 bytes
 * or, when there is no package name, a single byte taken from appId.
 */
package app.image;

import app.home.model.AppInfo;

import com.bumptech.glide.load.Key;

import e0.v.c.j;

import java.security.MessageDigest;
import kotlin.text.Charsets;

public final class ModelCacheKey implements Key {
    public final AppInfo model;

    @Override
    public final void updateDiskCacheKey(MessageDigest messageDigest) {
        AppInfo model = this.model;
        j.e(model, "$model");
        j.e(messageDigest, "messageDigest");
        String packageName = model.packageName;
        byte[] bytes;
        if (packageName == null) {
            bytes = null;
        } else {
            bytes = packageName.getBytes(Charsets.UTF_8);
            j.d(bytes, "(this as java.lang.String).getBytes(charset)");
        }
        if (bytes == null) {
            bytes = new byte[1];
            Integer appId = model.appId;
            // The byte cast keeps the low 8 bits. For example, appId -2021 gives 27 (-2021 +
            // 2048), and a null appId gives 0.
            bytes[0] = appId == null ? (byte) 0 : (byte) appId.intValue();
        }
        messageDigest.update(bytes);
    }

    public ModelCacheKey(AppInfo model) {
        this.model = model;
    }
}

/*
 * Copies the utm_source value from an observed referrer map into ParamsInterceptor's f parameter,
 * cut to 32 characters. It marks the parameters dirty only when the stored value actually changed.
 */
package app.datasource.okhttp

import android.text.TextUtils
import androidx.lifecycle.Observer

class UtmSourceObserver<T>(private val owner: ParamsInterceptor) : Observer<T> {
    override fun onChanged(t: T) {
        val map = t as HashMap<String, String>
        // A missing or empty source leaves f as it was.
        if (!TextUtils.isEmpty(map["utm_source"])) {
            map["utm_source"]!!.let {
                val utmSource = if (it.length > 32) {
                    it.substring(0, 32)
                } else {
                    it
                }
                if (owner.params["f"] != utmSource) {
                    owner.params["f"] = utmSource
                    owner.dirty.set(true)
                }
            }
        }
    }
}

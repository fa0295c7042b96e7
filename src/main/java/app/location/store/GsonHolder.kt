/*
 * Hands out the two Gson instances that MyGsonFactory holds lazily, reading each holder's value on
 * every call.
 */
package app.location.store

import com.google.gson.Gson
import com.miderex.lightsail.datasource.MyGsonFactory

object GsonHolder {
    fun getOriginalGson(): Gson = MyGsonFactory.lazyGson.value

    fun getGson(): Gson = MyGsonFactory.lazyGsonSecondary.value
}

/*
 * Deserializes a JSON string into an AllServers model and returns it through a reference holder.
 */
package app.location

import com.miderex.lightsail.datasource.MyGsonFactory
import com.google.gson.reflect.TypeToken
import com.miderex.lightsail.location.model.AllServers
import kotlin.jvm.internal.Ref

internal fun LocationRepository.loadLocalAllServers(resultRef: Ref.ObjectRef<AllServers?>, cacheKey: String) {
    // The cacheKey argument is parsed as the JSON text itself.
    resultRef.element = MyGsonFactory.secondaryGson.fromJson(cacheKey, object : TypeToken<AllServers>() {}.type)
}

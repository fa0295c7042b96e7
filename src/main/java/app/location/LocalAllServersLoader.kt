package app.location

import app.location.store.PremiumTimeTracker
import com.google.gson.reflect.TypeToken
import com.miderex.lightsail.location.model.AllServers
import kotlin.jvm.internal.Ref

internal fun LocationRepository.loadLocalAllServers(resultRef: Ref.ObjectRef<AllServers?>, cacheKey: String) {
    // Parses cacheKey itself as JSON and stores the resulting AllServers in resultRef.
    resultRef.element = PremiumTimeTracker.gson2.fromJson(cacheKey, object : TypeToken<AllServers>() {}.type)
}

package app.home.repository

import app.location.store.PremiumTimeTracker
import com.google.gson.reflect.TypeToken
import com.miderex.lightsail.location.model.AllServers
import kotlin.jvm.internal.Ref

class FetchServersContinuation(
    private val serversRef: Ref.ObjectRef<AllServers>,
    private val json: String?,
) {

    // Parses the trimmed JSON into AllServers and stores it in the shared ref
    fun run() {
        // The anonymous subclass keeps AllServers as the full type for Gson.
        val type = object : TypeToken<AllServers>() {}.type
        // A null json leaves the ref holding null, because Gson returns null for null input.
        serversRef.element = PremiumTimeTracker.gson.fromJson(json?.trim(), type)
    }
}

/*
 * Builds a Gson TypeToken for AllServers through an anonymous subclass.
 */
package app.location

import com.google.gson.reflect.TypeToken
import com.miderex.lightsail.location.model.AllServers

@Suppress("FunctionName")
/**
 * Create type without erasure
 */
fun AllServersType() = object : TypeToken<AllServers>() {}

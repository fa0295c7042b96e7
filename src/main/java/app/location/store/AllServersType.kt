/*
 * Subclassing TypeToken keeps the nullable AllServers type at runtime so Gson can deserialize into
 * it.
 */
package app.location.store

import com.google.gson.reflect.TypeToken
import com.miderex.lightsail.location.model.AllServers

class AllServersType : TypeToken<AllServers?>()

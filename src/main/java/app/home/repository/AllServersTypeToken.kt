/*
 * Wraps the AllServers type in a Gson TypeToken so it can be read back from JSON.
 */
package app.home.repository

import com.google.gson.reflect.TypeToken
import com.miderex.lightsail.location.model.AllServers

class AllServersTypeToken : TypeToken<AllServers>()

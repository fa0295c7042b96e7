/*
 * Returns the input unchanged; both race select clauses call it.
 */
package app.location

import com.miderex.lightsail.location.model.AllServers

internal fun LocationRepository.passServerThrough(serverResult: AllServers?): AllServers? =
    serverResult

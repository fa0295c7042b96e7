/*
 * Shared current network name that every builder compares its networkType against.
 */
package app.traffic.log.model

object NetworkState {
    var currentNetwork = ""
}

/*
 * Marker interface with no members; nothing is required of implementers.
 */
package app.remoteconfig.contract

interface ConfigSource {

}

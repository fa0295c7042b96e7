/*
 * Empty interface with no members; SocketProtector implements it.
 */
package app.proxy

interface ProtectorBase {
}

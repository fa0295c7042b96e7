/*
 * Declares NetworkStateListener, an interface with no members, so implementing it needs no
 * methods.
 */
package app.network

interface NetworkStateListener

/*
 * Provides a suspend lambda property that accepts Unit and does nothing.
 */
package app.home.fragment

val dnsCheck: suspend (Unit) -> Unit
        get() = {
            // does nothing
        }

/*
 * Lazily builds the shared listener once and queues an initial event before any caller gets it.
 */
package app.proxy

import kotlinx.coroutines.runBlocking

fun DefaultNetworkListener.Companion.getInstance(): DefaultNetworkListener {
        // Double-checked locking, so concurrent first callers create only one instance.
        if (instance == null) synchronized(DefaultNetworkListener::class.java) {
            if (instance == null) {
                instance = DefaultNetworkListener()
                // Blocks the caller until the channel accepts the init event.
                runBlocking { instance!!.channel.send(NetworkEvent("init", NetworkIgnorer)) }
            }
        }
        return instance!!
    }

/*
 * Resets the stored status code to -2 when it is 5, 6, 7 or 8; other codes stay.
 */
package app.servers

import app.datasource.AdStateStore as MemoryDataProvider

object StatusPoller {

    suspend fun pollStatus() {
        MemoryDataProvider.apply {
            when (getStatusCode()) {
                5,
                6,
                7,
                8 -> setStatusCode(-2)
            }
        }
    }
}

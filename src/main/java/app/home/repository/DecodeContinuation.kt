package app.home.repository

import app.location.store.SyncAESEncrypt as SyncAesEncrypt
import app.vpn.service.BaseApplication

// Decodes the trimmed token and waits for the result
class DecodeContinuation(private val token: String?) {

    suspend fun decode(): Any? {
        val application = BaseApplication.appContext
        // A null token throws NullPointerException here, before any decoding starts.
        return SyncAesEncrypt.decodeAsync(application, token!!.trim(), null).await()
    }

}

package app.datasource.network.params

import okhttp3.OkHttpClient
import okhttp3.Request

/**
 * Fires the GET a house ad's click is reported with (the ad's targetSource URL). The answer is not
 * read; the callers run it off the main thread and ignore any failure.
 */
object OkRequester {
    private val client by lazy { OkHttpClient() }

    fun fetchParams(url: String) {
        client.newCall(Request.Builder().url(url).build()).execute().close()
    }
}

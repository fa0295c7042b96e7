/*
 * Receives HttpLoggingInterceptor output and discards each message, so nothing is logged.
 */
package app.datasource.okhttp

import okhttp3.logging.HttpLoggingInterceptor

class SocketErrorLogger : HttpLoggingInterceptor.Logger {
    override fun log(message: String) {
    }
}

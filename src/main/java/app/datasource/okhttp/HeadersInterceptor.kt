/*
 * Rewrites each outgoing request so its headers become exactly the fixed set given at
 * construction, dropping any it carried before.
 */
package app.datasource.okhttp

import okhttp3.Headers
import okhttp3.Response
import okhttp3.Interceptor

class HeadersInterceptor(val headers: Headers) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val requestBuilder = chain.request().newBuilder()
        requestBuilder.headers(headers)
        return chain.proceed(requestBuilder.build())
    }
}

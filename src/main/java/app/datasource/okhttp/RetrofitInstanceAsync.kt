package app.datasource.okhttp

import a1.c0
import a1.p0
import a1.r0
import app.location.store.PremiumTimeTracker
import app.network.BaseUrlHelper
import d1.j1
import d1.k1
import java.util.concurrent.TimeUnit
import javax.net.ssl.SSLSocketFactory

/**
 * Lazily builds the instance once and caches it in RetrofitHolder. The outer check skips the lock
 * once built; the inner check stops two threads that both passed the outer check from each
 * building one.
 */
internal suspend fun retrofitInstanceAsync(): k1 {
    if (RetrofitHolder.retrofit == null) {
        synchronized(k1::class.java) {
            if (RetrofitHolder.retrofit == null) {
                val builder = j1()
                val paramsInterceptor = ParamsInterceptor()
                val loggingInterceptor = a1.o1.c(SocketErrorLogger())
                val headersInterceptor =
                    c0.f_2.a(
                        "User-Agent",
                        "Mozilla/5.0 (Macintosh; Intel Mac OS X 10_14_6) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/78.0.3904.87 Safari/537.36"
                    )
                loggingInterceptor.b = a1.o1.a.NONE
                val clientBuilder = p0().apply {
                    // 6000 ms, so a request gives up after 6 seconds.
                    x = a1.n1.c.a("timeout", 6000L, TimeUnit.MILLISECONDS)
                    a(BaseUrlInterceptor(BaseUrlHelper.getBaseUrl()))
                    a(paramsInterceptor)
                    a(HeadersInterceptor(headersInterceptor))
                    a(DecryptingInterceptor())
                    d.add(loggingInterceptor)
                }
                val sslFactory = ProtectedSocketFactory.getInstance()
                // a plain socket factory is required here, SSL factories are rejected
                if ((sslFactory as Any) is SSLSocketFactory) {
                    throw IllegalArgumentException("socketFactory instanceof SSLSocketFactory")
                }
                clientBuilder.o = sslFactory
                val client = r0(clientBuilder)
                builder.client(client)
                builder.addConverterFactory(d1.p1.a.a.create(PremiumTimeTracker.getGson2()))
                // The base URL is read once at build time, so later changes from BaseUrlHelper are
                // not seen until RetrofitHolder.retrofit is cleared.
                builder.baseUrl(BaseUrlHelper.getBaseUrl())

                RetrofitHolder.retrofit = builder.build()
            }
        }
    }
    return RetrofitHolder.retrofit!!
}

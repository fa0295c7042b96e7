/*
 * Lazily builds one Retrofit client and caches it in RetrofitHolder, so every call after the first
 * returns that same instance. The OkHttp client behind it has a 6000 ms connect timeout, passes
 * requests through a chain of interceptors, sends a fixed User-Agent header, opens sockets through
 * ProtectedSocketFactory and parses bodies with the shared Gson.
 */
package app.datasource.okhttp

import okhttp3.Headers
import okhttp3.OkHttpClient
import app.location.store.GsonHolder
import app.network.BaseUrlHelper
import retrofit2.Retrofit
import java.util.concurrent.TimeUnit
import javax.net.ssl.SSLSocketFactory

internal suspend fun retrofitInstanceAsync(): Retrofit {
    // The outer check skips the lock once an instance exists, and the inner check stops two
    // callers that both saw null from each building one.
    if (RetrofitHolder.retrofit == null) {
        synchronized(Retrofit::class.java) {
            if (RetrofitHolder.retrofit == null) {
                val builder = Retrofit.Builder()
                val paramsInterceptor = ParamsInterceptor()
                val loggingInterceptor = okhttp3.logging.HttpLoggingInterceptor(SocketErrorLogger())
                val headersInterceptor =
                    Headers.headersOf(
                        "User-Agent",
                        "Mozilla/5.0 (Macintosh; Intel Mac OS X 10_14_6) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/78.0.3904.87 Safari/537.36"
                    )
                // Level NONE keeps the network logging interceptor in the chain, but it writes
                // nothing.
                loggingInterceptor.level = okhttp3.logging.HttpLoggingInterceptor.Level.NONE
                val clientBuilder = OkHttpClient.Builder().apply {
                    connectTimeout(6000L, TimeUnit.MILLISECONDS)
                    addInterceptor(BaseUrlInterceptor(BaseUrlHelper.getBaseUrl()))
                    // Application interceptors see a request in the order they are added, starting
                    // with the base URL rewrite, and see the response in reverse order.
                    addInterceptor(paramsInterceptor)
                    addInterceptor(HeadersInterceptor(headersInterceptor))
                    addInterceptor(AesDecryptInterceptor())
                    addNetworkInterceptor(loggingInterceptor)
                }
                val sslFactory = ProtectedSocketFactory.getInstance()
                // a plain socket factory is required here, SSL factories are rejected
                if ((sslFactory as Any) is SSLSocketFactory) {
                    throw IllegalArgumentException("socketFactory instanceof SSLSocketFactory")
                }
                clientBuilder.socketFactory(sslFactory)
                val client = clientBuilder.build()
                builder.client(client)
                builder.addConverterFactory(retrofit2.converter.gson.GsonConverterFactory.create(GsonHolder.getGson()))
                // The base URL is read only when the client is built. Setting
                // RetrofitHolder.retrofit to null makes the next call rebuild the client and pick
                // up a new base URL.
                builder.baseUrl(BaseUrlHelper.getBaseUrl())

                RetrofitHolder.retrofit = builder.build()
            }
        }
    }
    return RetrofitHolder.retrofit!!
}

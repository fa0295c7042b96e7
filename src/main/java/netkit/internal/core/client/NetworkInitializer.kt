package netkit.internal.core.client

import app.network.interceptor.BaseUrlInterceptor
import app.network.interceptor.PublicParamInterceptor
import app.network3.NetworkGlobals
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import okhttp3.ResponseBody.Companion.toResponseBody
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit

/**
 * Builds the one Retrofit instance of NetworkManager from the config NetworkManager.init stored in
 * NetworkGlobals: base-URL rewrite, public params for the listed hosts, the "lightsail" response
 * decoder when one is set, the stub.server setting (as the app's own client) and HTTP logging when
 * enabled.
 */
object NetworkInitializer {
    val retrofit: Retrofit by lazy {
        val config = NetworkGlobals.getConfig()
        val builder = OkHttpClient.Builder()
            .addInterceptor(BaseUrlInterceptor(config.baseUrl))
            .addInterceptor(PublicParamInterceptor())
        @Suppress("UNCHECKED_CAST")
        val decoder = config.lightsailDecoder as (suspend (String) -> Any?)?
        if (decoder != null) {
            builder.addInterceptor { chain ->
                val response = chain.proceed(chain.request())
                val body = response.body ?: return@addInterceptor response
                val text = runBlocking { decoder(body.string()) }
                response.newBuilder().body(text.toString().toResponseBody(body.contentType())).build()
            }
        }
        app.net.params.HttpClientKt.toStubServer(builder)
        if (config.enableOkHttpLogging()) {
            builder.addNetworkInterceptor(HttpLoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.BODY))
        }
        val retrofitBuilder = Retrofit.Builder().baseUrl(config.baseUrl).client(builder.build())
        config.converterFactories.forEach { retrofitBuilder.addConverterFactory(it) }
        retrofitBuilder.build()
    }
}

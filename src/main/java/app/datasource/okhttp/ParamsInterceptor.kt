/*
 * Adds one encoded query parameter, pub, carrying device and app details to requests whose host
 * matches BaseUrl.get(), log() or feedback(). The details sit in a map built at construction.
 * Observers may change entries and set dirty, and encodeParametersAsync re-serialises the map only
 * when dirty is set, caching the text in encodedParams. intercept blocks until that encoding is
 * ready, then rebuilds the URL.
 */
package app.datasource.okhttp

import okhttp3.Response
import okhttp3.Interceptor
import okhttp3.Request
import android.net.Uri
import android.os.Build
import android.text.TextUtils
import android.util.Base64
import app.vpn.datasource.net.BaseUrl
import app.datasource.memory.MemoryDataProvider
import app.network.NetworkMonitor
import app.slider.InstallReferrerRepository
import app.vpn.service.BaseApplication
import java.nio.charset.Charset
import java.util.Locale
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

class ParamsInterceptor : Interceptor {
    /**
     * UtmSourceObserver writes key f here and then sets dirty; a write without setting dirty would
     * leave encodedParams stale.
     */
    val params: HashMap<String, Any?>
    var encodedParams = ""
    /**
     * Starts true so the first call encodes; compareAndSet lets one encoding claim each change.
     */
    val dirty = AtomicBoolean(true)

    fun encodeParametersAsync(): Deferred<String> {
        return GlobalScope.async(MemoryDataProvider.singleDispatcher2) {
            // Re-encode only when the parameters changed since the last encoding
            if (dirty.compareAndSet(true, false)) {
                // JSON bytes XORed with 0x4c, then URL-safe Base64 without padding
                encodedParams =
                    String(
                        Base64.encode(
                            MemoryDataProvider.gson.toJson(
                                params,
                                ParamsMapType().type
                            )
                                .toByteArray()
                                .map { it.toInt().xor(0x4c).toByte() }
                                .toByteArray(),
                            Base64.NO_WRAP or Base64.URL_SAFE
                        ),
                        Charset.forName("utf-8")
                    )
                        .replace("=", "")
            }
            // When dirty was already false, the cached text is returned without reading the map.
            encodedParams
        }
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        val originalRequest = chain.request()
        // && binds tighter than ||, so a request passes through untouched when there are no
        // parameters or when its host matches none of the three.
        if (params.isEmpty() || Uri.parse(BaseUrl.get()).host != originalRequest.url.host &&
            Uri.parse(BaseUrl.log()).host != originalRequest.url.host &&
            Uri.parse(BaseUrl.feedback()).host != originalRequest.url.host
        ) {
            return chain.proceed(originalRequest)
        }

        // Paths containing /pa/v2/dist never get the parameter, even on a matching host.
        if (originalRequest.url.encodedPath.contains("/pa/v2/dist")) {
            return chain.proceed(originalRequest)
        }

        val urlBuilder = originalRequest.url.newBuilder()
        urlBuilder.scheme(originalRequest.url.scheme)
        urlBuilder.host(originalRequest.url.host)

        // runBlocking holds the OkHttp thread until encoding ends; an empty result adds no pub
        // parameter.
        runBlocking { encodeParametersAsync().await() }.let {
            if (TextUtils.isEmpty(it).not()) {
                urlBuilder.addQueryParameter("pub", it)
            }
        }

        val request = originalRequest.newBuilder()
            .apply {
                method(originalRequest.method, originalRequest.body)
                url(urlBuilder.build())
            }
            .build()

        return chain.proceed(request)
    }

    init {
        params = hashMapOf(
            "u" to DeviceInfo.getUuid(),
            "v" to 6622,
            "p" to (BaseApplication.appContext?.applicationContext?.packageName ?: "unknown package"),
            "s" to run {
                // Falls back to the TelephonyManager operator and then to a fixed default, storing
                // the result on DeviceInfo for later instances.
                if (DeviceInfo.networkOperator == null)
                    DeviceInfo.networkOperator = BaseApplication.telephonyManager?.networkOperator
                if (DeviceInfo.networkOperator == null) {
                    DeviceInfo.networkOperator = "100000"
                }
                DeviceInfo.networkOperator ?: "100000"
            },
            "c" to Locale.getDefault().country,
            "l" to Locale.getDefault().toString(),
            "o" to Build.VERSION.SDK_INT,
            "d" to run {
                // A null context or null metrics makes each part the text null.
                val displayMetrics = BaseApplication.appContext?.resources?.displayMetrics
                "${displayMetrics?.widthPixels}-${displayMetrics?.heightPixels}-${displayMetrics?.densityDpi}"
            },
            "b" to Build.BRAND,
            "m" to Build.MODEL,
            "n" to 100,
            "f" to ""
        )

        // Registration runs later on the main thread, so early requests are encoded without
        // updates from these observers.
        GlobalScope.launch(Dispatchers.Main) {
            NetworkMonitor.getInstance().connectionState.a(ValueObserver(0, this@ParamsInterceptor))
            InstallReferrerRepository.instance.referrerParams.a(UtmSourceObserver(this@ParamsInterceptor))
        }
    }
}

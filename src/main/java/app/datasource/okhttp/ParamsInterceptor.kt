package app.datasource.okhttp

import a1.e1
import a1.h0
import a1.n1.f.h
import a1.x0_2
import android.net.Uri
import android.os.Build
import android.text.TextUtils
import android.util.Base64
import app.datasource.BaseUrl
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

class ParamsInterceptor : h0 {
    val params: HashMap<String, Any?>
    var encodedParams = ""
    /**
     * Starts true so the first request encodes params; UtmSourceObserver sets it again after
     * changing f.
     */
    val dirty = AtomicBoolean(true)

    fun encodeParametersAsync(): Deferred<String> {
        // Encoding always runs on singleDispatcher2. With the XOR, the byte 0x7b becomes 0x37
        // before Base64. A 5-byte result encodes to 8 characters, one of them padding, and 7
        // remain after stripping.
        return GlobalScope.async(MemoryDataProvider.singleDispatcher2) {
            // Re-encode only when the parameters changed since the last encoding
            if (dirty.compareAndSet(true, false)) {
                // JSON bytes XORed with 0x4c, then URL-safe Base64 without padding
                encodedParams =
                    String(
                        Base64.encode(
                            MemoryDataProvider.gson.a(
                                params,
                                ParamsMapType().b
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
            // Returned even when dirty was false, reusing the previous encoding.
            encodedParams
        }
    }

    override fun a(chain: h): e1 {
        val originalRequest = chain.f_2
        // Requests pass through untouched when params is empty or the host matches none of the
        // base, log or feedback hosts.
        if (params.isEmpty() || Uri.parse(BaseUrl.get()).host != originalRequest.b.e &&
            Uri.parse(BaseUrl.log()).host != originalRequest.b.e &&
            Uri.parse(BaseUrl.feedback()).host != originalRequest.b.e
        ) {
            return chain.a(originalRequest).apply {
                m?.h
            }
        }

        // Paths containing /pa/v2/dist are sent without the pub parameter.
        if (originalRequest.b.b().contains("/pa/v2/dist")) {
            return chain.a(originalRequest).apply {
                m?.h
            }
        }

        val urlBuilder = originalRequest.b.f()
        urlBuilder.c(originalRequest.b.b)
        urlBuilder.b(originalRequest.b.e)

        // Blocks the calling thread until encoding finishes; an empty result adds no pub
        // parameter.
        runBlocking { encodeParametersAsync().await() }.let {
            if (TextUtils.isEmpty(it).not()) {
                urlBuilder.a("pub", it)
            }
        }

        val request = x0_2(originalRequest)
            .apply {
                a(originalRequest.c, originalRequest.e)
                a_4 = urlBuilder.a()
            }
            .a()

        return chain.a(request)
    }

    init {
        params = hashMapOf(
            "u" to DeviceInfo.getUuid(),
            "v" to 6622,
            "p" to (BaseApplication.appContext?.applicationContext?.packageName ?: "unknown package"),
            "s" to run {
                // The operator is cached in DeviceInfo; when the telephony manager gives none,
                // 100000 is stored, so later instances skip the lookup.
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
                // With no context available this entry reads null-null-null.
                val displayMetrics = BaseApplication.appContext?.resources?.displayMetrics
                "${displayMetrics?.widthPixels}-${displayMetrics?.heightPixels}-${displayMetrics?.densityDpi}"
            },
            "b" to Build.BRAND,
            "m" to Build.MODEL,
            "n" to 100,
            "f" to ""
        )

        // Observers are registered on the main dispatcher; f stays empty until a non-empty
        // utm_source arrives.
        GlobalScope.launch(Dispatchers.Main) {
            NetworkMonitor.getInstance().connectionState.a(ValueObserver(0, this@ParamsInterceptor))
            InstallReferrerRepository.instance.referrerParams.a(UtmSourceObserver(this@ParamsInterceptor))
        }
    }
}

package app.datasource.okhttp

import android.net.Uri
import app.vpn.datasource.net.BaseUrl
import okhttp3.HttpUrl
import okhttp3.Interceptor
import okhttp3.Response

class BaseUrlInterceptor(private val url: String): Interceptor {
    private val oldBaseUrl = Uri.parse(url)

    override fun intercept(chain: Interceptor.Chain): Response {
        val origin = chain.request()

        // Only requests aimed at the host of the URL given at construction are rewritten.
        if (origin.url.host != oldBaseUrl.host) return chain.proceed(origin)

        val newBaseUrl = Uri.parse(BaseUrl.get())

        var newUrl = origin.url.newBuilder()
        newUrl.scheme(newBaseUrl.scheme ?: origin.url.scheme)  // Take the new scheme, or keep the original one
        newUrl.host(newBaseUrl.host ?: origin.url.host)  // Take the new host, or keep the original one
        newUrl.port(if (newBaseUrl.port != -1) newBaseUrl.port else HttpUrl.defaultPort(newBaseUrl.scheme ?: origin.url.scheme))

        // Swap the old base path for the new one
        val encodedPath = newBaseUrl.encodedPath
        val originUrlPath = origin.url.encodedPath
        // A root path of "/" is treated as empty, so the replace below does not strip every slash.
        val originBaseUrl = oldBaseUrl.encodedPath.let { if (it == "/") "" else it ?: "" }
        // For example, old base /api, new base /v2/ and request /api/users give /v2//users, which
        // collapses to /v2/users. Only a leading old path is removed.
        val expectNewUrl = encodedPath?.let { "$encodedPath${originUrlPath.removePrefix(originBaseUrl)}".replace("//", "/") }
        if (!expectNewUrl.isNullOrEmpty()) {
            newUrl.encodedPath(expectNewUrl)
        }

        return chain.proceed(origin.newBuilder().url(newUrl.build()).build())
    }
}

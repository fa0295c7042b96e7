/*
 * Keeps a copy of the remotely configured base URL with a trailing slash, rebuilding it only when
 * the remote value changes.
 */
package app.network

import app.remote.firebase.FirebaseRepository

/**
 * Base URL 相关的帮助类
 */
object BaseUrlHelper {
    private var cachedBaseUrl: String? = null

    /**
     * 获得BASE URL，结尾保证带"/"
     */
    fun getBaseUrl(): String {
        val baseUrl = FirebaseRepository.getInstance().baseUrl
        var currentBaseUrl = cachedBaseUrl
        // Rebuilds when nothing is cached or the cache no longer begins with the remote value:
        // remote "api" caches "api/", and a later "api2" fails the prefix test and is rebuilt.
        if (currentBaseUrl == null || !currentBaseUrl.startsWith(baseUrl)) {
            val baseUrlBuilder = StringBuilder(baseUrl)
            if (!baseUrlBuilder.endsWith("/")) baseUrlBuilder.append("/")
            cachedBaseUrl = baseUrlBuilder.toString()
            currentBaseUrl = cachedBaseUrl!!
        } else {
            currentBaseUrl = cachedBaseUrl!!
        }
        return currentBaseUrl
    }

}

package app.vpn.datasource.net

import app.network.ApiUrlsKt

/**
 * The API, log and feedback base URLs of the older okhttp stack, as ApiUrlsKt builds them from
 * remote config.
 */
object BaseUrl {
    fun get(): String = ApiUrlsKt.getBasePath()

    fun log(): String = ApiUrlsKt.getLogUrl()

    fun feedback(): String = ApiUrlsKt.getFeedbackUrl()
}

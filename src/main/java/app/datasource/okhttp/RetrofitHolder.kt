/*
 * Holds the single shared Retrofit instance that retrofitInstanceAsync creates once and then
 * reuses.
 */
package app.datasource.okhttp

import retrofit2.Retrofit

/**
 * Retrofit Holder
 */
object RetrofitHolder {
    var retrofit: Retrofit? = null
}

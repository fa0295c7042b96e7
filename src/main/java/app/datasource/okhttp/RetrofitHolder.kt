package app.datasource.okhttp

import d1.k1

/**
 * Retrofit Holder
 */
object RetrofitHolder {
    /**
     * Null until retrofitInstanceAsync builds it; setting it back to null makes the next call
     * build a fresh instance.
     */
    var retrofit: k1? = null
}

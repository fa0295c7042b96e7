/*
 * Retrofit GET to a caller-given URL, carrying time as t and traffic as block.
 */
package app.traffic.log.api

import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query
import retrofit2.http.Url

interface LogUploadApi {
    @GET
    suspend fun upload(@Url url: String, @Query("t") time: Long, @Query("block") traffic: String): Response<Unit>
}

package app.traffic.log.api

import d1.h1
import d1.q1.c
import d1.q1.g
import d1.q1.i

interface LogUploadApi {
    /**
     * time and traffic are sent under the names "t" and "block", whatever the Kotlin parameters
     * are called.
     */
    @c
    suspend fun upload(@i url: String, @g("t") time: Long, @g("block") traffic: String): h1<Unit>
}

package app.datasource.okhttp

import a1.c0
import a1.e1
import a1.h0
import a1.n1.f.h

/**
 * The one headers instance given here is applied to every request this interceptor handles.
 */
class HeadersInterceptor(val headers: c0) : h0 {

    override fun a(chain: h): e1 {
        val requestBuilder = chain.f_2.d()
        requestBuilder.a(headers)
        return chain.a(requestBuilder.a())
    }
}

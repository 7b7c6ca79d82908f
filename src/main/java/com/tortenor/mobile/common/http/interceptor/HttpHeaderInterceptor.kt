/*
 * Adds a Connection: close header to every request passing through the chain before it proceeds.
 */
package com.tortenor.mobile.common.http.interceptor

import okhttp3.Interceptor
import okhttp3.Response

/**
 * 公共请求头：SDK服务器的请求不复用连接
 */
class HttpHeaderInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        // header replaces any Connection value already present rather than adding a second one.
        val request = chain.request().newBuilder()
            .header("Connection", "close")
            .build()
        return chain.proceed(request)
    }
}

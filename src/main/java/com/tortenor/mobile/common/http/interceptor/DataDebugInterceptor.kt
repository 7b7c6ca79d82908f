/*
 * Adds a "debug: 1" header to each request when StarHttpSetting.isHttpDebug() is true, and
 * otherwise forwards the request unchanged.
 */
package com.tortenor.mobile.common.http.interceptor

import com.tortenor.mobile.common.http.StarHttpSetting
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

/**
 * debug模式下头部添加debug
 */
class DataDebugInterceptor: Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val builder: Request.Builder =chain.request().newBuilder()
        if (StarHttpSetting.isHttpDebug()) {
            builder.addHeader(StarHttpSetting.HEADER_DEBUG_FLAG,"1")
        }
        return chain.proceed(builder.build())
    }
}

/*
 * Throws IllegalArgumentException for any request whose host contains DEFAULT_HOST, the
 * placeholder StarHttpManager uses when no base URL is set. It also logs each request URL.
 */
package com.tortenor.mobile.common.http.interceptor

import com.tortenor.mobile.common.http.StarHttpManager
import com.tortenor.mobile.commonbase.logcat.TortenorLogger
import okhttp3.Interceptor
import okhttp3.Response

class UrlInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val host = request.url.host

        TortenorLogger.d("baseUrl : ${request.url}")

        if (host.contains(StarHttpManager.DEFAULT_HOST)) {
            throw IllegalArgumentException("Please set the baseUrl in Manifest or use @Url in  Retrofit interface")
        }
        return chain.proceed(request)
    }
}

package com.tortenor.mobile.common.http.interceptor

import com.tortenor.mobile.crashreport.manager.CrashReportManager
import okhttp3.Interceptor
import okhttp3.Response

class CrashInterceptor : Interceptor {
    /**
     * Reports non-2xx responses and any exception. An exception from proceed is rethrown after it
     * is reported, so the request is not sent a second time.
     */
    override fun intercept(chain: Interceptor.Chain): Response {
        var response: Response? = null

        try {
            response = chain.proceed(chain.request())
            if (!response.isSuccessful) {
                CrashReportManager.postHttpJavaException("${chain.request().url}(${response.networkResponse?.code})", "${response.networkResponse}")
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
            CrashReportManager.postHttpJavaException(ex.message, ex.stackTraceToString())
            if (response == null) throw ex
        }
        return response ?: chain.proceed(chain.request())
    }
}

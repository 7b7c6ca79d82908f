/*
 * Decodes successful responses when HTTP debug mode is off. The body stream is uncompressed by
 * GzipUtils, its bytes go through DecodeUtils.swapEach2Bytes, and the text becomes a new JSON body
 * on a copied response. If decoding throws, the exception is printed and the response from proceed
 * is returned as it is. If proceed itself throws, the exception is rethrown.
 */
package com.tortenor.mobile.common.http.interceptor

import android.text.TextUtils
import com.tortenor.mobile.common.http.StarHttpSetting
import com.tortenor.mobile.common.http.util.logd
import com.tortenor.mobile.commonbase.utils.DecodeUtils
import com.tortenor.mobile.commonbase.utils.GzipUtils
import okhttp3.Interceptor
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.Response
import okhttp3.ResponseBody
import okhttp3.ResponseBody.Companion.toResponseBody

/**
 * 解析服务器的数据
 */

class DataUncodeInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        var response: Response? = null

        try {
            response = chain.proceed(chain.request())
            // Error (non-2xx) responses, and every response in debug mode, are returned undecoded.
            if (!StarHttpSetting.isHttpDebug() && response.isSuccessful) {
                val body = response.body

                val responseJsonString = responseBodyToString(body)

                // A null or empty result, from a missing body or empty uncompressed data, keeps
                // the original response.
                if (!TextUtils.isEmpty(responseJsonString)) {
                    body!!.close()
                    //构造新的body

                    response = response.newBuilder().body(
                        responseJsonString!!.toResponseBody("application/json; charset=utf-8".toMediaTypeOrNull())
                    ).build()

                    response.close()
                }
            }
        } catch (e: Exception) {
            // Decode failures are only printed. If proceed itself threw, response is null and the
            // exception is rethrown.
            e.printStackTrace()
            if (response == null) throw e

        }

        return response ?: chain.proceed(chain.request())
    }

    private fun responseBodyToString(responseBody: ResponseBody?): String? {
        if (responseBody == null) {
            return null
        }
        val iss = responseBody.byteStream()

        val bytesTmp = GzipUtils.umcompress(iss)

        // For example, a body that uncompresses to zero bytes gives null rather than an empty
        // string.
        if (bytesTmp.isNotEmpty()) {

            DecodeUtils.swapEach2Bytes(bytesTmp)

            val jsonStr = bytesTmp.decodeToString()

            logd("responseJsonString : $jsonStr")

            return jsonStr

        } else {
            return null
        }
    }
}

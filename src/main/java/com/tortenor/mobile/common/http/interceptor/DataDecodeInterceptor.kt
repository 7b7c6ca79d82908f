/*
 * Encodes request bodies before they are sent, unless HTTP debug mode is on. The body is read as a
 * UTF-8 string, and its bytes go through DecodeUtils.swapEach2Bytes and then GzipUtils.compress.
 * The result replaces the body with a JSON content type. Requests without a body, and all requests
 * in debug mode, pass through untouched. DataUncodeInterceptor applies the reverse steps,
 * uncompress then swap, to responses.
 */
package com.tortenor.mobile.common.http.interceptor

import com.tortenor.mobile.common.http.StarHttpSetting
import com.tortenor.mobile.common.http.util.logd
import com.tortenor.mobile.commonbase.utils.DecodeUtils
import com.tortenor.mobile.commonbase.utils.GzipUtils
import java.nio.charset.Charset
import okhttp3.Interceptor
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import okio.Buffer

/**
 * 请求数据编码
 */
class DataDecodeInterceptor: Interceptor {

    val utf8 = Charset.forName("UTF-8")

    override fun intercept(chain: Interceptor.Chain): Response {

        val request = chain.request()
        val newBuilder: Request.Builder?

        newBuilder = if (!StarHttpSetting.isHttpDebug()) {
            val originalRequest = request.body
            if (originalRequest != null) {
                val postBodyString = requestBodyToString(originalRequest)

                // 对消息体进行加密，采用, 两两互换+压缩
                val tmp = postBodyString.toByteArray(utf8)

                // The call's return value is not used; tmp is compressed as it stands after the
                // call.
                DecodeUtils.swapEach2Bytes(tmp)

                val compress = GzipUtils.compress(tmp)
                // The rebuilt request uses post(), so any request that had a body is sent as POST.
                request.newBuilder().post(
                    compress.toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
                )
                    .url(request.url)
            } else {
                null
            }
        } else {
            null
        }
        return if (newBuilder != null) {
            chain.proceed(newBuilder.build())
        } else {
            chain.proceed(chain.request())
        }
    }


    /**
     * body转string
     *
     * @param requestBody
     * @return
     */
    private fun requestBodyToString(requestBody: RequestBody?): String {

        // intercept only passes a non-null body; a null body gives "".
        if (requestBody == null) {
            return ""
        }

        val buffer = Buffer()
        requestBody.writeTo(buffer)


        val jsonStr = buffer.readString(utf8)

        logd("requestJsonString : $jsonStr")

        return jsonStr
    }

}

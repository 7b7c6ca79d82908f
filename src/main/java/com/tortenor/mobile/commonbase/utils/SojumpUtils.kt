/*
 * Builds a signed survey link from the url and id in the JSON string. It hashes id, sojumpparm,
 * every qMap value and the key with SHA-1. It then appends sojumpparm, each URL-encoded qMap entry
 * and the hex digest to url as query parameters. Values are hashed and appended in the same qMap
 * iteration order.
 */
package com.tortenor.mobile.commonbase.utils

import com.tortenor.mobile.commonbase.logcat.TortenorLogger
import java.net.URLEncoder
import java.security.MessageDigest
import org.json.JSONObject

object SojumpUtils {
    //跳转的service端密钥
    private const val SOJUMP_KEY = "YOUR_SOJUMP_KEY"

    fun generateUrl(paramsJson: String?, sojumpparm: String?, qMap: Map<String, String>): String {

        val baseObj = if (paramsJson == null) null else JSONObject(paramsJson)
        val baseURL = if (baseObj == null) null else baseObj.getString("url")
        val id = if (baseObj == null) null else baseObj.getString("id")
        val sb = StringBuilder()

        // When paramsJson is null, id here and baseURL in the return both print as the text null.
        val url = StringBuilder("$id" + sojumpparm)
        val md: MessageDigest
        // 拼接结果id +sojumpparm+ url各个question参数
        for (q in qMap.values) {
            url.append(q)
        }
        // 拼接结果id +sojumpparm+ url各个question参数+key
        url.append(SOJUMP_KEY)
        // SHA1
        md = MessageDigest.getInstance("SHA1")
        val outArr = md.digest(url.toString().toByteArray(charset("UTF-8")))
        val outStrBuilder = StringBuilder()
        for (b in outArr) {
            // Masking gives the unsigned byte, and padding keeps two digits: byte 10 gives "a" and
            // then "0a", byte -5 gives "fb". The 20 digest bytes make 40 hex characters.
            var ss = Integer.toHexString(b.toInt() and 0xff)
            if (ss.length == 1) {
                ss = "0$ss"
            }
            outStrBuilder.append(ss)
        }
        val parmsSign = outStrBuilder.toString()
        // A url that already holds a query string gets its extra parameters after &; any other url
        // gets them after ?.
        val flag = if (baseURL == null || baseURL.indexOf("?") != -1) {
            "&"
        } else {
            "?"
        }

        sb.append("$flag" + "sojumpparm=" + URLEncoder.encode("$sojumpparm", "UTF-8"))

        val logSb = StringBuilder("问卷星url各种参数：id:$id\nsojumpparm:$sojumpparm\n")
        for ((key, value) in qMap) {
            sb.append("&" + URLEncoder.encode(key, "UTF-8") + "=" + URLEncoder.encode("$value", "UTF-8"))
            logSb.append("$key:$value\n")
        }
        sb.append("&parmsign=$parmsSign")
        logSb.append("sign:$parmsSign\n")
        logSb.append("params:$sb\n")
        TortenorLogger.d(logSb.toString())
        return baseURL + sb
    }
}

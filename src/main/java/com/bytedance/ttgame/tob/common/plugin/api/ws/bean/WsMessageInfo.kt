/*
 * Carries one message for a channel: sequence and log ids, integer service and method codes,
 * headers, an encoded payload with its encoding and type labels, an optional ComponentName to
 * reply to, and extras. Instances are assembled through the nested Builder, which fixes the
 * channel id up front and returns its own instance from build, so later builder calls still change
 * it.
 */
package com.bytedance.ttgame.tob.common.plugin.api.ws.bean

import android.content.ComponentName
import java.util.Arrays

class WsMessageInfo {

    @JvmField
    var channelId: Int = 0

    @JvmField
    var seqId: Long = 0

    @JvmField
    var logId: Long = 0

    @JvmField
    var service: Int = 0

    @JvmField
    var method: Int = 0

    @JvmField
    val msgHeaders = HashMap<String, String>()

    @JvmField
    var payloadEncoding: String = ""

    @JvmField
    var payloadType: String = ""

    /**
     * Defaults to an empty array rather than null, so readers can use it without a null check.
     */
    @JvmField
    var payload: ByteArray = ByteArray(0)

    @JvmField
    var replayToComponentName: ComponentName? = null

    // 扩展信息
    @JvmField
    val extras = HashMap<String, String>()

    fun getChannelId(): Int = channelId

    fun getSeqId(): Long = seqId

    fun getLogId(): Long = logId

    fun getService(): Int = service

    fun getMethod(): Int = method

    fun getMsgHeaders(): Map<String, String> = msgHeaders

    fun getPayloadEncoding(): String = payloadEncoding

    fun getPayloadType(): String = payloadType

    fun getPayLoad(): ByteArray = payload

    fun getReplayToComponentName(): ComponentName? = replayToComponentName

    fun getExtras(): Map<String, String> = extras

    /**
     * Arrays.toString prints the payload byte by byte, so a large payload makes a long string.
     */
    override fun toString(): String {
        return "WsMessageInfo(" +
                "channelId = $channelId, " +
                "seqId = $seqId, " +
                "logId = $logId, " +
                "service = $service, " +
                "method = $method, " +
                "msgHeaders = ${msgHeaders.toString()}, " +
                "payloadEncoding = '$payloadEncoding', " +
                "payloadType = '$payloadType', " +
                "payload = ${Arrays.toString(payload)}, " +
                "replayToComponentName = $replayToComponentName, " +
                "extras = $extras)"
    }

    /**
     * Builder 构造类
     *
     */
    class Builder(channelId: Int) {

        private val wsMessageInfo = WsMessageInfo()

        init {
            wsMessageInfo.channelId = channelId
        }

        fun seqId(seqId: Long) = apply { wsMessageInfo.seqId = seqId }

        fun logId(logId: Long) = apply { wsMessageInfo.logId = logId }

        fun serviceAndMethod(service: Int, method: Int) = apply {
            wsMessageInfo.service = service
            wsMessageInfo.method = method
        }

        /**
         * A repeated key replaces the earlier value, for single puts and putAll alike.
         */
        fun msgHeader(key: String, value: String) = apply {
            wsMessageInfo.msgHeaders[key] = value
        }

        fun msgHeaders(msgHeaders: Map<String, String>) = apply {
            wsMessageInfo.msgHeaders.putAll(msgHeaders)
        }

        /**
         * The array reference is stored as given, so later changes to the caller's array show up
         * in the message.
         */
        fun payloadInfo(payloadEncoding: String, payloadType: String, payload: ByteArray) = apply {
            wsMessageInfo.payloadEncoding = payloadEncoding
            wsMessageInfo.payloadType = payloadType
            wsMessageInfo.payload = payload
        }

        /**
         * Passing null clears any reply target set earlier.
         */
        fun replyComponentName(replayToComponentName: ComponentName?) = apply { wsMessageInfo.replayToComponentName = replayToComponentName }

        fun extra(key: String, value: String) = apply { wsMessageInfo.extras[key] = value }

        fun extras(extras: Map<String, String>) = apply { wsMessageInfo.extras.putAll(extras) }

        fun build() = wsMessageInfo

    }
}

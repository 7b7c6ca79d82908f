/*
 * Implements the same CrashReporter interface with Sentry's Android SDK. init sets the DSN from
 * the manifest and adds a beforeSend hook that attaches a logcat tail to crash events and drops
 * DEBUG events. It also enables ANR reporting and then sets tags from ext. setDeviceId, setRoleId
 * and setUserId later update tags or the Sentry user. postJavaException maps an error-type string
 * to one of six Exception subclasses and sends it; for non-HTTP types it first reads logcat off
 * the main thread. Both paths read logs through getLogcat, which keeps only the last bufferSize
 * characters. isInit gates only postJavaException.
 */
package com.tortenor.mobile.crashreport.utils

import android.content.Context
import android.webkit.WebView

import com.tortenor.mobile.commonbase.logcat.TortenorLogger
import com.tortenor.mobile.commonbase.utils.ManifestUtils
import com.tortenor.mobile.crashreport.api.CrashReporter
import com.tortenor.mobile.crashreport.model.CrashReportExt

import io.sentry.Attachment
import io.sentry.Hint
import io.sentry.Sentry
import io.sentry.SentryEvent
import io.sentry.SentryLevel
import io.sentry.SentryOptions
import io.sentry.android.core.SentryAndroid
import io.sentry.protocol.User

import java.io.BufferedReader
import java.io.InputStreamReader

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

object Sentinel : CrashReporter {
    private const val SENTRY_DSN = "SENTRY_DSN"
    /**
     * This is set inside the options lambda, so it turns true when Sentry runs that configuration.
     * If SentryAndroid.init throws first, it stays false.
     */
    private var isInit = false
    const val SENTRY_ENABLE = "SENTRY_ENABLE"

    override fun init(context: Context, ext: CrashReportExt) {
        try {
            SentryAndroid.init(context) { options ->
                options.dsn = ManifestUtils.getString(context, SENTRY_DSN)
                // A crashed event gets the logcat tail as a hint attachment when a hint exists, or
                // else as a "logcat" extra string. Returning null below stops Sentry from sending
                // the event.
                options.beforeSend = SentryOptions.BeforeSendCallback { sentryEvent: SentryEvent, hint: Hint? ->
                    if (sentryEvent.isCrashed) {
                        if (hint != null) {
                            // This blocks while reading logcat output, on whatever thread Sentry
                            // calls beforeSend.
                            val logcat = getLogcat()
                            val bytes = logcat.toByteArray()
                            hint.addAttachment(Attachment.fromThreadDump(bytes))
                        } else {
                            sentryEvent.setExtra("logcat", getLogcat())
                        }
                    }
                    // 过滤掉调试日志
                    if (sentryEvent.level == SentryLevel.DEBUG) {
                        return@BeforeSendCallback null
                    }
                    return@BeforeSendCallback sentryEvent
                }
                options.isAnrEnabled = true
                // An ANR is reported once the main thread stays blocked for 5000 ms.
                options.anrTimeoutIntervalMillis = 5000L
                options.isEnableAutoSessionTracking = true
                options.isReportHistoricalAnrs = true
                options.environment = if (TortenorLogger.isDebugLog()) "debug" else "production"
                isInit = true
            }
            // The tags are set after SentryAndroid.init returns. Tag values must be strings, for
            // example isEmulator true becomes "true".
            initSentryUserData(ext)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun initSentryUserData(ext: CrashReportExt) {
        try {
            Sentry.setTag("versionCode", ext.appVersion.toString())
            Sentry.setTag("channelId", ext.channelId)
            Sentry.setTag("subChannelId", ext.subChannelId)
            Sentry.setTag("isEmulator", ext.isEmulator.toString())
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun setDeviceId(deviceId: String?) {
        try {
            // Null becomes "", so the tag is set either way.
            Sentry.setTag("deviceId", deviceId ?: "")
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun setUserId(userId: String?) {
        try {
            // This replaces the whole user with one that carries only the id.
            Sentry.setUser(User().apply {
                id = userId
            })
        } catch (e: Exception) {
            e.printStackTrace()
            e.message
            e.stackTraceToString()
        }
    }

    override fun setRoleId(roleId: String?) {
        try {
            Sentry.setTag("roleId", roleId ?: "")
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * java异常
     */
    override fun postJavaException(errorType: String?, errorMsg: String?, stack: String?) {
        if (!isInit) {
            return
        }
        // The stack text becomes only the message of this cause. The cause's own stack trace is
        // the point where it is created here.
        val throwable = Throwable(stack)
        // For example, "SdkError_Pay" with a null errorMsg gives SdkPayError(""). Any unknown or
        // null type falls to SdkOtherError.
        val exception:Exception = when(errorType){
            "SdkError_Init" -> SdkInitError(errorMsg?: "", throwable)
            "SdkError_Http" -> SdkHttpError(errorMsg?: "", throwable)
            "SdkError_Account" -> SdkAccountError(errorMsg?: "", throwable)
            "SdkError_Pay" -> SdkPayError(errorMsg?: "", throwable)
            "SdkError_Ui" -> SdkUIError(errorMsg?: "", throwable)
            "SdkError_Other" -> SdkOtherError(errorMsg?: "", throwable)
            else -> SdkOtherError(errorMsg?: "", throwable)
        }
        // 异常上报
        if (errorType == "SdkError_Http") {
            // HTTP errors are captured at once on the calling thread, with no logcat attachment.
            Sentry.captureException(exception)
        } else {
            // withContext suspends until logcat is read on the IO dispatcher, so the attachment is
            // in the hint before captureException runs back on Main.
            GlobalScope.launch(Dispatchers.Main)  {
                val hint = Hint()
                withContext(Dispatchers.IO) {
                    val logcat = getLogcat()
                    val bytes = logcat.toByteArray()
                    hint.addAttachment(Attachment.fromThreadDump(bytes))
                }
                Sentry.captureException(exception, hint)
            }
        }
    }

    /**
     * 监控 WebView 中 h5 页面的异常
     */
    override fun setJavascriptMonitor(webView: WebView, autoInject: Boolean) {
        // 不做处理
    }


    /**
     * 获取logcat日志
     */
    private fun getLogcat(bufferSize: Int = 20 * 1024, // 缓冲区大小（20KB）
                          tag: String? = null // 可选的标签过滤
    ): String {
        // Build logcat command
        val pb = if (tag == null) {
            // -d dumps the current buffer and exits, so readLine reaches end of stream. -s tag
            // silences every tag but the given one.
            ProcessBuilder("logcat", "-d", "-v", "threadtime")
        } else {
            ProcessBuilder("logcat", "-d", "-v", "threadtime", "-s", tag)
        }
        // stderr is merged into the same stream, so logcat's error text ends up in the result.
        pb.redirectErrorStream(true)
        // FIFO 缓冲区：用 StringBuilder 管理，累积新日志并删头保留末尾
        val sb = StringBuilder()
        var process: Process? = null
        // The finally block calls this. process stays null if start throws, and then nothing is
        // destroyed.
        val closeProcess: () -> Unit = {
            process?.destroy()
        }
        return try {
            process = pb.start()
            val reader = BufferedReader(InputStreamReader(process.inputStream))
            var line: String?
            while (true) {
                // 逐行读取，直到读完
                line = reader.readLine()
                if (line == null) break
                sb.append(line).append('\n')
                // For example, with bufferSize 20480 and 20500 chars, the first 20 are deleted,
                // which may cut a line in the middle. A value of zero or less keeps everything.
                if (bufferSize > 0 && sb.length > bufferSize) {
                    val excess = sb.length - bufferSize
                    sb.delete(0, excess) // 删头保留末尾（FIFO）
                }
            }


            sb.toString()
        } catch (e: Exception) {
            e.printStackTrace()
            // On failure this returns what was read so far plus a marker, and never throws.
            sb.append("[error:$e]").append('\n')
            sb.toString()
        } finally {
            closeProcess()
        }
    }

    // 按错误类型区分的上报异常
    class SdkInitError(msg: String, cause: Throwable) : Exception(msg, cause)
    /**
     * postJavaException sends this type alone without a logcat attachment.
     */
    class SdkHttpError(msg: String, cause: Throwable) : Exception(msg, cause)
    class SdkAccountError(msg: String, cause: Throwable) : Exception(msg, cause)
    class SdkPayError(msg: String, cause: Throwable) : Exception(msg, cause)
    class SdkUIError(msg: String, cause: Throwable) : Exception(msg, cause)
    class SdkOtherError(msg: String, cause: Throwable) : Exception(msg, cause)

}

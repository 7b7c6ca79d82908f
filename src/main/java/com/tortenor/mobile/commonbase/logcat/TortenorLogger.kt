/*
 * Static logging facade over android.util.Log with one global switch, tag and caller-location
 * option, all set by initLogger. Each level method and its InModule form goes through printLog,
 * which drops the call while printing is off, joins the messages with getObjectsString, can prefix
 * the caller's file, line and method from getStackTraceInfo, and wraps the text with time, module
 * and level number through LoggerInfo before writing at the matching Log priority. log and elog
 * skip all of this. Until initLogger runs, printing is off.
 */
package com.tortenor.mobile.commonbase.logcat

import android.util.Log

import java.text.SimpleDateFormat
import java.util.Date

import kotlin.jvm.JvmStatic

open class TortenorLogger {

    companion object {
        /**
         *
         * for debug onsole console output message control
         *
         * true print log when debug and release false not print log
         */
        private var isPrintLog = false

        /**
         *
         * debug console log show log sequence stacktrace
         *
         * 设置 log 是否显示所在文件信息
         */
        private var isShowLogStacktrace = false

        /**
         * Stays empty until initLogger runs, but printLog writes nothing before then, because the
         * same call turns printing on.
         */
        private var tortenorTag = ""

        /**
         * logcat level of VERBOSE;
         */
        const val V = 1
        /**
         * This class's own level numbers, printed as the type field of each line; they differ from
         * android.util.Log's priority constants and only select which Log method printLog calls.
         */
        const val W = 2
        const val I = 3
        const val D = 4
        const val E = 5
        private const val PREFIX_PARAMETER = "Parameter"
        private const val SUFFIX = ".java"
        private const val LOGTIME_FORMAT = "yyyy-MM-dd HH:mm:ss.SSS"
        private const val NULL_TIPS = "Log with nothing"
        private const val NULL = "null"
        /**
         * A fixed depth from the top of the stack, so a call that passes through an extra wrapper,
         * such as logd, adds a frame and moves the reported location.
         */
        private const val STACK_TRACE_INDEX_5 = 5

        const val DEFAULT_TAG = "tortenor"
        private const val DEFAULT_MODULE = "unknowModule"

        /**
         * 默认模块
         *
         * @param objects 打印信息
         */
        @JvmStatic
        fun v(vararg objects: String) {
            // Messages sent without a module are labelled unknowModule.
            printLog(V, DEFAULT_MODULE, *objects)
        }

        @JvmStatic
        fun d(vararg objects: String) {
            printLog(D, DEFAULT_MODULE, *objects)
        }

        @JvmStatic
        fun w(vararg objects: String) {
            printLog(W, DEFAULT_MODULE, *objects)
        }

        @JvmStatic
        fun i(vararg objects: String) {
            printLog(I, DEFAULT_MODULE, *objects)
        }

        @JvmStatic
        fun e(vararg objects: String) {
            printLog(E, DEFAULT_MODULE, *objects)
        }

        @JvmStatic
        fun log(vararg objects: String) {
            // Ignores isPrintLog and the configured tag, so this always writes, under DEFAULT_TAG
            // and without time or module.
            val string = getObjectsString(*objects)
            Log.d(DEFAULT_TAG, string)
        }

        @JvmStatic
        fun elog(vararg objects: String) {
            val string = getObjectsString(*objects)
            Log.e(DEFAULT_TAG, string)
        }

        @JvmStatic
        fun vInModule(logModule: String, vararg objects: String) {
            printLog(V, logModule, *objects)
        }

        @JvmStatic
        fun wInModule(logModule: String, vararg objects: String) {
            printLog(W, logModule, *objects)
        }

        @JvmStatic
        fun eInModule(logModule: String, vararg objects: String) {
            printLog(E, logModule, *objects)
        }

        @JvmStatic
        fun dInModule(logModule: String, vararg objects: String) {
            printLog(D, logModule, *objects)
        }

        @JvmStatic
        fun iInModule(logModule: String, vararg objects: String) {
            printLog(I, logModule, *objects)
        }

        /**
         *完成调试信息管理的初始化
         */
        @JvmStatic
        fun initLogger(isprintlog: Boolean, tag: String?, isshowlogstacktrace: Boolean) {
            // A null or blank tag gives "tortenor", and tag "pay" gives "tortenor-pay".
            tortenorTag = if (tag.isNullOrBlank()) {
                DEFAULT_TAG
            } else {
                "$DEFAULT_TAG-$tag"
            }
            // Plain static fields, so these settings apply to every later call from any module.
            isPrintLog = isprintlog
            isShowLogStacktrace = isshowlogstacktrace
        }

        /**
         * @param logLevel   log level
         * @param logMessage message
         */
        private fun printLog(logLevel: Int, logModule: String, vararg logMessage: String) {
            // Read directly in printLog because the frame index is a fixed depth; calling it from
            // another method would change which frame is taken.
            val inLog = getStackTraceInfo()

            if (!isPrintLog) {
                return
            }
            if (logMessage.isEmpty()) {
                // A call with no messages logs this fixed text at verbose level, whatever level
                // was asked for, and without the LoggerInfo wrapper.
                Log.v(tortenorTag, NULL_TIPS)
                return
            }
            val objectsString = getObjectsString(*logMessage)
            val realMsessage = if (isShowLogStacktrace)
                "$inLog $objectsString"
            else objectsString

            // For example dInModule("common-http", "hi") gives {time - [common-http] - [4] -
            // [hi]}.
            val loggerInfo = LoggerInfo.Companion.Builder().logtime(timenow()).logType(logLevel.toString())
                .logModule(logModule).logMessag(realMsessage).build().logInfo
            // Every caller passes one of the five level constants, so the empty else branch is not
            // reached.
            when (logLevel) {
                V -> loggerInfo?.let { Log.v(tortenorTag, loggerInfo) }
                W -> loggerInfo?.let { Log.w(tortenorTag, loggerInfo) }
                I -> loggerInfo?.let { Log.i(tortenorTag, loggerInfo) }
                D -> loggerInfo?.let { Log.d(tortenorTag, loggerInfo) }
                E -> loggerInfo?.let { Log.e(tortenorTag, loggerInfo) }
                else -> {}
            }
        }

        private fun getObjectsString(vararg message: String?): String {
            // Two or more messages become numbered lines: ("a", "b") gives a newline, then
            // Parameter[0]=a and Parameter[1]=b each on its own line; one message is returned as
            // is, and none or a single null gives "null".
            return if (message.size > 1) {
                val messageSb = StringBuilder()
                messageSb.append("\n")
                for ((index, o) in message.withIndex()) {
                    if (o == null) {
                        messageSb.append("$PREFIX_PARAMETER[$index]=$NULL\n")
                    } else {
                        messageSb.append("$PREFIX_PARAMETER[$index]=$o\n")
                    }
                }
                messageSb.toString()
            } else if (message.size == 1) {
                val null_or = message[0]
                null_or ?: NULL
            } else {
                NULL
            }
        }

        private fun getStackTraceInfo(): String {
            val traceElement = Thread.currentThread().stackTrace[STACK_TRACE_INDEX_5]
            val className = StringBuilder(traceElement.className)
            val strArrays = className.split("\\.".toRegex()).toTypedArray()
            val result: String
            // split always returns at least one element, so the name is always cut to its last
            // dotted segment plus .java.
            if (strArrays.isNotEmpty()) {
                // 只保留简单类名
                className.setLength(0)
                className.append(strArrays[strArrays.size - 1])
                className.append(SUFFIX)
            }
            // For example com.app.Foo$bar$1 becomes Foo$bar$1.java and then Foo.java, so inner
            // classes and lambdas report their outer file.
            if (className.contains("$")) {
                // 内部类只保留外部类名
                val innerClass = className.split("\\$".toRegex()).toTypedArray()
                className.setLength(0)
                className.append(innerClass[0])
                className.append(SUFFIX)
            }
            val methodName = traceElement.methodName
            val lineNumber = traceElement.lineNumber
            // Unknown or native frames report negative line numbers, shown as 0; the result reads
            // like (Foo.java:42)#bar.
            val l = lineNumber.coerceAtLeast(0)
            result = "($className:$l)#$methodName"
            return result
        }

        private fun timenow(): String {
            // A new SimpleDateFormat for each call, since that class is not thread-safe and
            // logging may come from any thread; the pattern gives millisecond times in the
            // device's default time zone.
            return SimpleDateFormat(LOGTIME_FORMAT).format(Date())
        }

        /**
         * Reports only the print switch; the stack-trace option and the tag are not reflected.
         */
        fun isDebugLog(): Boolean = isPrintLog
    }
}

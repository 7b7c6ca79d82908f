/*
 * Holds one formatted log line: the Builder's chained setters collect time, module, level and
 * message, and the constructor joins them once into logInfo, which printLog then writes.
 */
package com.tortenor.mobile.commonbase.logcat

class LoggerInfo(builder: Builder) {

    /**
     * With time T, module net, type 4 and message hi this gives {T - [net] - [4] - [hi]}; any
     * field left unset prints as null.
     */
    val logInfo: String? = "{${builder.logtime} - [${builder.logModule}] - [${builder.getLogtype()}] - [${builder.getLogMessage()}]}"

    companion object {
        /**
         * Nested in the companion object, so callers name it LoggerInfo.Companion.Builder, as
         * printLog does.
         */
        class Builder {
            var logtime: String? = null
                private set
            var logModule: String? = null
                private set
            private var logType: String? = null
            private var logMessag: String? = null

            fun getLogtype(): String? {
                return logType
            }

            fun getLogMessage(): String? {
                return logMessag
            }

            fun logtime(value: String): Builder {
                this.logtime = value
                return this
            }

            fun logType(value: String): Builder {
                this.logType = value
                return this
            }

            fun logMessag(value: String): Builder {
                this.logMessag = value
                return this
            }

            fun logModule(value: String): Builder {
                this.logModule = value
                return this
            }

            fun build(): LoggerInfo {
                return LoggerInfo(this)
            }
        }
    }
}

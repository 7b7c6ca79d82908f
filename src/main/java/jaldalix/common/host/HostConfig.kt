/*
 * Holds the host's settings: an optional executor, logger, preload names, request list and
 * storages, an enabled flag and a timeout. Instances come only from the nested Builder. Its
 * setters each store one value and return the builder, so calls can be chained. build() then
 * checks that a main storage was given and passes every value to the private constructor. The
 * fields are public JVM fields and cannot be reassigned after construction.
 */
package jaldalix.common.host

import com.bytedance.ttgame.library.luffy.adapter.IRequest

import java.util.concurrent.Executor

class HostConfig private constructor(
    @JvmField val executor: Executor?,
    @JvmField val logger: Logger?,

    @JvmField val preloads: List<String>?,

    @JvmField val enabled: Boolean,
    @JvmField val mainStorage: Storage?,
    @JvmField val secondaryStorages: List<Storage>?,
    @JvmField val requests: List<IRequest>?,
    @JvmField val timeoutMillis: Long
) {

    /**
     * Starts with enabled false, a timeout of 5000 ms and every other value null; each setter
     * replaces the earlier value, so the last call wins.
     */
    class Builder {
        private var executor: Executor? = null
        private var logger: Logger? = null
        private var preloads: List<String>? = null
        private var enabled = false
        private var mainStorage: Storage? = null
        private var secondaryStorages: List<Storage>? = null
        private var requests: List<IRequest>? = null
        private var timeoutMillis: Long = 5000

        fun setExecutor(executor: Executor): Builder {
            this.executor = executor
            return this
        }

        fun setLogger(logger: Logger): Builder {
            this.logger = logger
            return this
        }

        fun setPreloads(preloads: List<String>): Builder {
            this.preloads = preloads
            return this
        }

        fun setEnabled(enabled: Boolean): Builder {
            this.enabled = enabled
            return this
        }

        fun setMainStorage(mainStorage: Storage): Builder {
            this.mainStorage = mainStorage
            return this
        }

        /**
         * Keeps the caller's list reference as given; no copy is made here.
         */
        fun setSecondaryStorages(secondaryStorage: List<Storage>): Builder {
            this.secondaryStorages = secondaryStorage
            return this
        }

        fun setRequests(request: List<IRequest>): Builder {
            this.requests = request
            return this
        }

        fun setTimeoutMillis(timeoutMillis: Long): Builder {
            this.timeoutMillis = timeoutMillis
            return this
        }

        /**
         * Throws IllegalArgumentException before constructing anything if setMainStorage was never
         * called; all other values may stay at their defaults.
         */
        fun build(): HostConfig {
            checkStorageSet()
            return HostConfig(
                executor,
                logger,
                preloads,
                enabled,
                mainStorage,
                secondaryStorages,
                requests,
                timeoutMillis
            )
        }

        private fun checkStorageSet() {
            if (mainStorage == null) {
                throw IllegalArgumentException("Must set a storage implementation!")
            }
        }
    }
}

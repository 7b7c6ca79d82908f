/*
 * Handles the reply to an account migration status query. It posts whether the status equals 0 to
 * GameSdkManagerImpl on the main thread, and once it does, shuts down and clears the manager's
 * shared scheduled executor. Failures are only logged.
 */
package com.tortenor.mobile.gamesdk.frame.manager

import com.tortenor.mobile.commonbase.logcat.TortenorLogger
import com.tortenor.mobile.commonbase.thread.ThreadProxy
import com.tortenor.mobile.commonsdk.bean.ApiResult
import com.tortenor.mobile.gamesdk.frame.api.callback.ApiResultCallback
import com.tortenor.mobile.gamesdk.frame.api.response.MigrateStatus

/**
 * 功能：账号迁移状态回调
 */
class MigrateStatusCallback(
    private val gameSdkManager: GameSdkManagerImpl,
    c: Class<MigrateStatus>
) : ApiResultCallback<MigrateStatus>(c) {
    override fun onSuccess(apiResult: ApiResult<MigrateStatus>) {
        // A missing data or status falls back to -2, so it counts as not migrated rather than
        // failing.
        val status = apiResult.data?.status ?: -2
        ThreadProxy.getInstance().runOnMainThread {
            gameSdkManager.channelUpdateMigrateStatus(status == 0)
        }

        // Only status 0 stops the executor; any other value leaves it running.
        if (status == 0) {
            gameSdkManager.scheduledExecutorService?.run {
                shutdown()
            }
            gameSdkManager.scheduledExecutorService = null
        }
    }

    override fun onError(apiResult: ApiResult<Any>) {
        TortenorLogger.d("查询迁移状态失败：${apiResult.msg}(${apiResult.code})")
    }
}

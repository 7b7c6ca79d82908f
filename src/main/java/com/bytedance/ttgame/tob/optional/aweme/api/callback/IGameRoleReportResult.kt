/*
 * Main-thread result callback for role reporting; codes -9999 to -10004 repeat
 * AwemeAuthException's values, and -10005 and -10006 cover a missing game user or role id.
 */
package com.bytedance.ttgame.tob.optional.aweme.api.callback

import jaldalix.android.support.annotation.MainThread

/**
 * DESC：游戏角色信息上传结果回调
 */
interface IGameRoleReportResult {

    @MainThread
    fun onSuccess()

    @MainThread
    fun onFailed(errorCode: Int, errorMsg: String)

    companion object {

        const val UNKNOWN = -9999

        const val DELEGATE_NULL = -10001

        const val TOKEN_OR_UID_NULL = -10002

        const val TOKEN_INVALID = -10003

        const val SERVER_ERROR = -10004

        const val GAME_USER_ID_NULL = -10005

        const val GAME_ROlE_ID_NULL = -10006

    }
}

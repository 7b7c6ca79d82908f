/*
 * Forwards game lifecycle events (game activation, account registration and login, role
 * registration and login) to the data-link service obtained from GBCommonSDK, and logs whatever
 * result the service returns. Each method looks up the service again on every call and keeps no
 * state between calls. Any Exception raised during the lookup or the report is caught and
 * forwarded to CrashReportManager, so it does not reach the caller.
 */
package com.tortenor.mobile.gamesdk.channel.manager.utlis

import com.bytedance.ttgame.tob.common.host.api.GBCommonSDK
import com.bytedance.ttgame.tob.optional.datalink.api.IDataLinkService
import com.tortenor.mobile.commonbase.logcat.TortenorLogger
import com.tortenor.mobile.crashreport.manager.CrashReportManager

/**
 * @Description : 抖音上报工具类
 */
object DouYinTrackUtils {
    /**
     * None of these three constants is read by any method in this object.
     */
    const val DOUYIN_SP_FILE = "douyin_sp_file"
    const val LAST_ROLE_LOGIN_TIME = "last_role_login_time"
    const val LAST_ACCOUNT_LOGIN_TIME = "last_account_login_time"
    fun trackGameActive() {
        try {
            // The service lookup sits inside the try, so a failed lookup is caught and reported
            // just like a failed report.
            val result = GBCommonSDK.getService(IDataLinkService::class.java).onGameActive()
            TortenorLogger.d("trackGameActive is $result")
        } catch (e: Exception) {
            // The failure is posted with its message and full stack trace and then swallowed, so
            // the caller's flow continues after a tracking error.
            CrashReportManager.postOtherJavaException(
                "track onGameActive failed with : ${e.message}",
                e.stackTraceToString()
            )
        }
    }

    fun trackAccountRegister(userId: String) {
        try {
            val result = GBCommonSDK.getService(IDataLinkService::class.java)
                .onAccountRegister(userId)
            TortenorLogger.d("trackAccountRegister is $result with userId=$userId")
        } catch (e: Exception) {
            CrashReportManager.postOtherJavaException(
                "track onAccountRegister failed with : ${e.message}",
                e.stackTraceToString()
            )
        }
    }

    /**
     * lastLoginTime is passed through unchanged; no unit or range check is applied here.
     */
    fun trackAccountLogin(userId: String, lastLoginTime: Long) {
        try {
            val result = GBCommonSDK.getService(IDataLinkService::class.java)
                .onAccountLogin(userId, lastLoginTime)
            TortenorLogger.d("trackAccountLogin is $result with userId=$userId and time=$lastLoginTime")
        } catch (e: Exception) {
            CrashReportManager.postOtherJavaException(
                "track onAccountLogin failed with : ${e.message}",
                e.stackTraceToString()
            )
        }
    }

    fun trackRoleRegister(userId: String, roleId: String) {
        try {
            val result = GBCommonSDK.getService(IDataLinkService::class.java)
                .onRoleRegister(userId, roleId)
            TortenorLogger.d("trackRoleRegister is $result with userId=$userId and roleId=$roleId")
        } catch (e: Exception) {
            CrashReportManager.postOtherJavaException(
                "track onRoleRegister failed with : ${e.message}",
                e.stackTraceToString()
            )
        }
    }

    /**
     * Both IDs and lastLoginTime go to the service as given, with no validation or defaulting in
     * this method.
     */
    fun trackRoleLogin(userId: String, roleId: String, lastLoginTime: Long) {
        try {
            val result = GBCommonSDK.getService(IDataLinkService::class.java)
                .onRoleLogin(userId, roleId, lastLoginTime)
            TortenorLogger.d("trackRoleLogin is $result with userId=$userId, roleId=$roleId, time=$lastLoginTime")
        } catch (e: Exception) {
            CrashReportManager.postOtherJavaException(
                "track onRoleLogin failed with : ${e.message}",
                e.stackTraceToString()
            )
        }
    }
}

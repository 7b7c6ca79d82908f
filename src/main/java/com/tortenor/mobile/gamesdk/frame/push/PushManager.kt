/*
 * Wraps Tencent push: it registers the device, binds the current game role as a push account,
 * unregisters the device, and keeps two values in the BaseSdkLocalConfig preferences.
 * tencentPushBindRoleId is set only after a successful bind and cleared on failure, so a repeat
 * bind for the same role is skipped while a failed one can be retried. The last unregistered token
 * is stored so that unregistering again with the same token makes no call.
 */
package com.tortenor.mobile.gamesdk.frame.push

import android.content.Context

import com.tortenor.mobile.commonbase.utils.ContextUtils
import com.tortenor.mobile.commonbase.utils.SharedPreferencesUtils
import com.tortenor.mobile.gamesdk.frame.eneity.GameRoleInfo
import com.tencent.android.tpush.XGIOperateCallback
import com.tencent.android.tpush.XGPushConfig
import com.tencent.android.tpush.XGPushManager

import com.tortenor.mobile.commonbase.logcat.TortenorLogger

object PushManager {
    private const val TENCENT_PUSH_ACCOUNT_TYPE__ROLE: Int = 1
    private const val PREFERENCE_KEY__NOTIFICATION = "notification_permission"
    private const val PREFERENCE_KEY__UNREGISTED_TOKEN = "unregisted_token"

    /**
     * Written only from the bind callbacks, not when the request is sent, so two quick binds for
     * the same role can both go out.
     */
    internal var tencentPushBindRoleId: String? = null

    fun bindTencentPushAccount(roleInfo: GameRoleInfo) {
        // Returns early only when a role is already bound and matches; a different roleId triggers
        // a new bind.
        if (!tencentPushBindRoleId.isNullOrEmpty() && roleInfo.roleId == tencentPushBindRoleId) {
            return
        }

        val applicationContext =
            ContextUtils.get().context?.applicationContext ?: return
        val roleId = roleInfo.roleId
        if (roleId.isNullOrEmpty()) {
            return
        }

        val accountInfoList = ArrayList<XGPushManager.AccountInfo>()
        accountInfoList.add(XGPushManager.AccountInfo(TENCENT_PUSH_ACCOUNT_TYPE__ROLE, roleInfo.roleId))
        XGPushManager.upsertAccounts(
            applicationContext,
            accountInfoList,
            object : XGIOperateCallback {
                override fun onSuccess(businessDataObj: Any?, flag: Int) {
                    TortenorLogger.d("腾讯云推送，绑定账号成功，角色id: $roleId")
                    tencentPushBindRoleId = roleId
                }

                override fun onFail(businessDataObj: Any?, errorCode: Int, msg: String?) {
                    TortenorLogger.d("腾讯云推送，绑定账号失败，错误码: $errorCode, 错误信息： $msg")
                    tencentPushBindRoleId = null
                }
            })
    }

    fun registerTencentDefaultPush(
        context: Context,
        onSuccess: (businessDataObj: Any?) -> Unit,
        onFail: (errorCode: Int, msg: String?) -> Unit
    ) {
        XGPushConfig.enableDebug(context, false)
        XGPushManager.registerPush(context, object : XGIOperateCallback {
            override fun onSuccess(businessDataObj: Any?, flag: Int) {
                onSuccess.invoke(businessDataObj)
            }

            override fun onFail(businessDataObj: Any?, errorCode: Int, msg: String?) {
                onFail.invoke(errorCode, msg)
            }
        })
    }

    fun unregisterTencentPush(context: Context) {
        // A missing token is mapped to "0" and treated as never registered, so nothing is sent.
        val token = XGPushConfig.getToken(context) ?: "0"
        if (token == "0" || isUnregistedToken(token)) {
            return
        }

        // The token is stored only on success, so after a failed unregister the next call tries
        // again.
        XGPushManager.unregisterPush(context, object : XGIOperateCallback {
            override fun onSuccess(businessDataObj: Any?, flag: Int) {
                SharedPreferencesUtils.setString(
                    context,
                    "BaseSdkLocalConfig",
                    PREFERENCE_KEY__UNREGISTED_TOKEN,
                    token
                )
            }

            override fun onFail(businessDataObj: Any?, errorCode: Int, msg: String?) {
            }
        })
    }

    /**
     * Returns the flag written by setShowCheckNotificationPermissionDialogFlag under the
     * notification_permission key.
     */
    fun isAlreadyShowCheckNotificationPermissionDialog(): Boolean {
        return SharedPreferencesUtils.getBoolean(
            ContextUtils.get().context,
            "BaseSdkLocalConfig", PREFERENCE_KEY__NOTIFICATION
        )
    }

    fun setShowCheckNotificationPermissionDialogFlag(flag: Boolean) {
        SharedPreferencesUtils.setBoolean(
            ContextUtils.get().context,
            "BaseSdkLocalConfig", PREFERENCE_KEY__NOTIFICATION, flag
        )
    }

    private fun isUnregistedToken(token: String): Boolean {
        val unregistedToken: String? = SharedPreferencesUtils.getString(
            ContextUtils.get().context,
            "BaseSdkLocalConfig", PREFERENCE_KEY__UNREGISTED_TOKEN
        )
        // Only the single most recently stored token is compared; a null stored value never equals
        // the non-null token.
        return unregistedToken == token
    }
}

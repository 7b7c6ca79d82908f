/*
 * Handles the server response to a login-token verification request. On success it either opens a
 * cdkey activation dialog, whose success restarts channel token auth, or it records the login on
 * the manager, saves risk info and notifies the SDK listener on the main thread. Failures,
 * including a missing data payload, clear isLogin, hide the loading dialog and report to
 * trackLoginFailWhenFirstTime.
 */
package com.tortenor.mobile.gamesdk.frame.manager

import com.tortenor.mobile.commonbase.logcat.TortenorLogger
import com.tortenor.mobile.commonbase.thread.ThreadProxy
import com.tortenor.mobile.commonbase.utils.ContextUtils
import com.tortenor.mobile.commonbase.widget.toast.ToastUtils
import com.tortenor.mobile.commonsdk.bean.ApiResult
import com.tortenor.mobile.crashreport.manager.CrashReportManager
import com.tortenor.mobile.datatrack.DataTrackManager
import com.tortenor.mobile.gamesdk.frame.R
import com.tortenor.mobile.gamesdk.frame.api.callback.ApiResultCallback
import com.tortenor.mobile.gamesdk.frame.api.response.LoginVerifyResultInfo
import com.tortenor.mobile.gamesdk.frame.cdkey.CdkeyDialog
import com.tortenor.mobile.gamesdk.frame.cdkey.CdkeyListener
import com.tortenor.mobile.gamesdk.frame.channel.ChannelLoginCallbackInfo
import com.tortenor.mobile.gamesdk.frame.controller.XfSdkInfoManager

/**
 * trackLoginFailWhenFirstTime gets the API result on every path that does not end in a completed
 * login, the activation path included.
 */
internal class LoginTokenCallback(private val trackLoginFailWhenFirstTime: (apiResult: ApiResult<*>?) -> Unit,
                                  private val manager: GameSdkManagerImpl,
                                  private val channelLoginCallbackInfo: ChannelLoginCallbackInfo,
                                  clazz: Class<LoginVerifyResultInfo>
): ApiResultCallback<LoginVerifyResultInfo>(clazz) {

    override fun onSuccess(apiResult: ApiResult<LoginVerifyResultInfo>) {
        TortenorLogger.d("http 登录token刷新成功")
        val data: LoginVerifyResultInfo = try {
            // A null data payload throws here and is handled by the catch block as a server info
            // error.
            val result = apiResult.data!!
            val userInfo = result.userInfo
            if (userInfo != null && userInfo.needActivate) { // 需要激活cdkey
                // Activation path: store the result, show the dialog if an activity exists, and
                // return without marking the user logged in.
                XfSdkInfoManager.get().setUserVerifyInfo(result)
                // With no current activity, no dialog is shown and the loading dialog is not
                // cancelled here.
                ContextUtils.get().activity?.let { activity ->
                    ThreadProxy.getInstance().runOnMainThread {
                        CdkeyDialog(activity, object : CdkeyListener {
                            override fun success() {
                                manager.gotoAuthChannelTokenInMainThread(channelLoginCallbackInfo)
                            }
                        }).show()
                        manager.cancelLoadingDialog()
                    }
                }
                trackLoginFailWhenFirstTime(apiResult)
                return
            }
            result
        } catch (e: Exception) {
            ToastUtils.show(ContextUtils.get().context?.getString(R.string.slgamesdk_serverinfo_error))
            CrashReportManager.postAccountJavaException(e.message, e.stackTraceToString())
            manager.isLogin = false
            e.printStackTrace()
            manager.cancelLoadingDialog()
            trackLoginFailWhenFirstTime(apiResult)
            return
        }
        // handleLoginSuccess runs on the calling thread, before the posted block sets isLogin to
        // true.
        manager.handleLoginSuccess(data)

        //先保存风控信息
        manager.handleLoginRiskInfo(channelLoginCallbackInfo.userRiskInfo)

        ThreadProxy.getInstance().runOnMainThread {
            manager.isLogin = true
            // onXfSdkListener must be set before login, because a null listener throws here.
            manager.onXfSdkListener!!.onLogin(apiResult.code, apiResult.msg)
            manager.cancelLoadingDialog()

            //记录用户id
            CrashReportManager.setUserId(data.userInfo?.userId)
        }
        //产生一次性事件
        DataTrackManager.get().trackOnce("sdk_login_success")
    }

    /**
     * An error resets isLogin, reports code and message to the listener, and shows a toast such as
     * "msg(code)".
     */
    override fun onError(apiResult: ApiResult<Any>) {
        ThreadProxy.getInstance().runOnMainThread {
            manager.isLogin = false

            //错误回调
            manager.onXfSdkListener!!.onLogin(apiResult.code, apiResult.msg)

            //隐藏动画
            manager.cancelLoadingDialog()

            //出错弹窗
            ToastUtils.show(apiResult.msg + "(${apiResult.code})")

            TortenorLogger.d("http 登录token刷新失败,code:${apiResult.code}, msg:${apiResult.msg}")
        }
        trackLoginFailWhenFirstTime(apiResult)
    }
}

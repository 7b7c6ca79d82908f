/*
 * Bridges the game SDK to GBCommonSDK and DoulinkSDK: it forwards lifecycle and init calls,
 * recognises incoming doulink URIs, and runs the authorization flow for them. A link stored in
 * douLinkUri is held until role info exists. tryHandleDoulink then consumes it and shows the
 * DoulinkSDK OAuth alert. On the user's answer, handleAuthResultToServer sends the current user
 * id, token and extra JSON to the server behind a loading dialog, then passes success or failure
 * to DoulinkSDK.handleOAuthResult. The onCreate, init and setGameActivity calls report their
 * exceptions to CrashReportManager instead of throwing.
 */
package com.tortenor.mobile.gamesdk.frame.utils

import android.app.Activity
import android.content.Context
import android.net.Uri
import android.os.Handler
import android.os.Looper
import com.bytedance.ttgame.tob.common.host.api.GBCommonSDK
import com.bytedance.ttgame.tob.common.host.api.callback.InitCallback
import com.bytedance.ttgame.tob.doulink.DoulinkSDK
import com.tortenor.mobile.commonbase.logcat.TortenorLogger
import com.tortenor.mobile.commonbase.utils.ContextUtils
import com.tortenor.mobile.commonbase.widget.SDKDialog
import com.tortenor.mobile.commonbase.widget.toast.ToastUtils
import com.tortenor.mobile.commonbase.thread.ThreadProxy
import com.tortenor.mobile.commonsdk.bean.ApiResult
import com.tortenor.mobile.crashreport.manager.CrashReportManager
import com.tortenor.mobile.gamesdk.frame.api.callback.ApiResultCallback
import com.tortenor.mobile.gamesdk.frame.api.manager.ApiRequestManager
import com.tortenor.mobile.gamesdk.frame.api.request.DouYinAuthRequestBean
import com.tortenor.mobile.gamesdk.frame.controller.XfSdkInfoManager
import java.io.BufferedReader
import java.io.InputStreamReader
import org.json.JSONObject

object DouYinUtils {

    /**
     * Read once when the object is initialised, from the app_id key of assets/config.json. It
     * stays null if there is no context yet or reading fails, and a missing key gives the empty
     * string from optString.
     */
    private var appId: String? = readAppIdFromConfig()

    internal var isInit: Boolean = false
    var douLinkUri: Uri? = null

    /**
     * Keeps the login-first toast to one showing per pending link; reset when a link is consumed.
     */
    private var douYinAuthToast: Boolean = false

    fun onCreate(context: Context) {
        try {
            GBCommonSDK.onCreate(context)
        } catch (e: Exception) {
            CrashReportManager.postOtherJavaException(e.message, e.stackTraceToString())
            e.printStackTrace()
        }
    }

    fun init(onSuccess: () -> Unit) {
        try {
            // Skips the SDK call when already initialised, here or elsewhere, and runs onSuccess
            // at once. On onFailed or an exception, onSuccess is never called, so a caller waiting
            // on it gets no signal.
            if (isInit || GBCommonSDK.isInited()) {
                isInit = true
                onSuccess()
                return
            }
            GBCommonSDK.init(ContextUtils.get().activity, object : InitCallback {
                override fun onSuccess() {
                    this@DouYinUtils.isInit = true
                    onSuccess()
                    TortenorLogger.d( "抖音sdk初始化成功")
                }

                override fun onFailed(errorCode: Int, errorMsg: String) {
                    TortenorLogger.d("抖音sdk初始化失败, errorCode: $errorCode errorMsg: $errorMsg")
                    CrashReportManager.postSdkInitJavaException("抖音SDK初始化失败，errorCode：$errorCode", errorMsg)
                }
            })
        } catch (e: Exception) {
            TortenorLogger.d("抖音sdk初始化异常")
            CrashReportManager.postSdkInitJavaException(e.message, e.stackTraceToString())
            e.printStackTrace()
        }
    }

    fun setGameActivity(activity: Activity?) {
        try {
            GBCommonSDK.setGameActivity(activity)
        } catch (e: Exception) {
            CrashReportManager.postOtherJavaException(e.message, e.stackTraceToString())
            e.printStackTrace()
        }
    }

    private fun readAppIdFromConfig(): String? {
        val context = ContextUtils.get().context ?: return null
        return try {
            val stream = context.assets.open("config.json")
            val reader = BufferedReader(InputStreamReader(stream))
            val jsonString = StringBuilder()
            reader.forEachLine { jsonString.append(it) }
            reader.close()
            JSONObject(jsonString.toString()).optString("app_id")
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    /**
     * 判断是否是抖音的doulink
     */
    fun isDouLink(uri: Uri, packageName: String): Boolean {
        val uriString = uri.toString()
        return uriString.startsWith("dygame${appId}://${packageName}/author_to_dy")
    }

    fun handleAuthResultToServer(
        isAgree: Boolean, extraJson: String, onResult: (Boolean) -> Unit
    ) {
        if (isAgree) {
            val handler = Handler(Looper.getMainLooper())
            // Shared by the posted lambdas below. The show step is posted, so when this runs on
            // the main thread it happens only after this method returns; the cancel on missing
            // credentials is therefore posted too, landing behind it in the same queue.
            var loadingDialog: SDKDialog? = null
            handler.post {
                val activity = ContextUtils.get().activity ?: return@post
                loadingDialog = SDKDialog(activity)
                loadingDialog?.showDialog()
            }

            val userId = XfSdkInfoManager.get().getCurrentUserVerifyInfo()?.userInfo?.userId
            val token = XfSdkInfoManager.get().getCurrentUserVerifyInfo()?.token

            if (userId == null || token == null) {
                handler.post {
                    loadingDialog?.cancel()
                    loadingDialog = null
                }
                onResult(false)
                return
            }

            val bean = DouYinAuthRequestBean(true, userId, token, extraJson)
            ApiRequestManager.get()
                .douYinAuth(bean, object : ApiResultCallback<Any>(Any::class.java) {
                    override fun onSuccess(apiResult: ApiResult<Any>) {
                        // Dismissal and the result are moved to the main thread, where the dialog
                        // was shown.
                        ThreadProxy.getInstance().runOnMainThread {
                            loadingDialog?.cancel()
                            loadingDialog = null
                            onResult(true)
                        }
                    }

                    override fun onError(apiResult: ApiResult<Any>) {
                        ThreadProxy.getInstance().runOnMainThread {
                            loadingDialog?.cancel()
                            loadingDialog = null
                            onResult(false)
                        }
                    }
                })
        } else {
            onResult(false)
        }
    }

    fun tryHandleDoulink() {
        val activity = ContextUtils.get().activity ?: return
        // Both a pending link and role info are required. With a link but no role, the toast is
        // shown once and the link is kept for a later call.
        if (douLinkUri == null || XfSdkInfoManager.get().getRoleInfo() == null) {
            if (douLinkUri != null && !douYinAuthToast) {
                douYinAuthToast = true
                ToastUtils.show("请先登录游戏账号且进入游戏进行角色绑定")
            }
            return
        }
        val uriString = douLinkUri.toString()
        // Cleared before the alert, so a repeat call cannot show it twice for the same link.
        douLinkUri = null
        douYinAuthToast = false
        val result = DoulinkSDK.showOAuthAlert(activity, uriString, object :
            DoulinkSDK.OAuthCallback {
            override fun onResult(isAgree: Boolean, extraJson: String) {
                val handler = Handler(Looper.getMainLooper())
                // The OAuth answer moves to the main looper before the server call, which keeps
                // the dialog post order above.
                handler.post {
                    handleAuthResultToServer(isAgree, extraJson) {
                        DoulinkSDK.handleOAuthResult(activity, it)
                    }
                }
            }
        })
        // A false return is treated as the alert not opening; the link is already cleared, so it
        // is not retried.
        if (!result) {
            ToastUtils.show("抖音授权弹窗打开失败")
            CrashReportManager.postAccountJavaException("抖音授权弹窗打开失败", "")
        }
    }

}

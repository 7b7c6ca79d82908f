/*
 * Exposes calls that JavaScript running in a web page can make. Each returning call answers with
 * an ApiResult serialized to JSON by the shared parser from JsonBox. The page gets account data,
 * request data or plain success replies, while realName, logout and close also open native UI or
 * end the hosting activity.
 */
package com.tortenor.mobile.calrorio.ui.web

import android.app.Activity
import android.webkit.JavascriptInterface
import com.google.gson.Gson
import com.tortenor.mobile.commonbase.supportlib.JsonBox
import com.tortenor.mobile.commonsdk.bean.ApiResult
import com.tortenor.mobile.calrorio.ui.UiManagerImpl
import com.tortenor.mobile.star.api.AccountInfoManager
import com.tortenor.mobile.star.common.eneity.BaseApiRequestBean

class JsBridge (private var activity: Activity?) {

    companion object {

        const val bridgeName = "xfAndroid"
    }

    /**
     * Only getSystemInfo and connect set this, and nothing here clears it; other code can read it,
     * but only this class can write it.
     */
    var isCallFromJs = false
        private set

    @JavascriptInterface
    fun getUserInfo() : String{

        val serverResult = ApiResult<Any>()

        serverResult.initSuccessResultWithData(AccountInfoManager.get().currentUserInfo)

        // The parser from JsonBox is cast to Gson here and in each other reply, so a parser of
        // another type throws ClassCastException.
        return (JsonBox.get().getJsonParser() as Gson).toJson(serverResult)
    }

    @JavascriptInterface
    fun getSystemInfo() : String{

        isCallFromJs = true

        val serverResult = ApiResult<Any>()

        serverResult.initSuccessResultWithData(BaseApiRequestBean())

        return (JsonBox.get().getJsonParser() as Gson).toJson(serverResult)
    }

    @JavascriptInterface
    fun connect(): String {
        isCallFromJs = true
        val serverResult = ApiResult<String>().initSuccessResult()
        return (JsonBox.get().getJsonParser() as Gson).toJson(serverResult)
    }

    @JavascriptInterface
    fun realName(): String {
        // The success reply is built before the dialog is requested, so it carries no result from
        // the dialog.
        val resultString = (JsonBox.get().getJsonParser() as Gson).toJson(ApiResult<String>().initSuccessResult())
        UiManagerImpl.get().showUserRealnameDialog()
        return resultString
    }

    @JavascriptInterface
    fun close() {
        activity?.finish()
    }

    @JavascriptInterface
    fun logout(): String {
        UiManagerImpl.get().logout()
        activity?.finish()
        val serverResult = ApiResult<String>().initSuccessResult()
        return (JsonBox.get().getJsonParser() as Gson).toJson(serverResult)
    }

}

/*
 * Public entry point: showOAuthAlert checks the URL and opens the consent screen, and the user's
 * click is reported through OAuthCallback. The host then reports its own outcome with
 * handleOAuthResult, which only acts after such a click.
 */
package com.bytedance.ttgame.tob.doulink

import android.content.Context

object DoulinkSDK {

    interface OAuthCallback {
        /**
         * isAgree 用户是否同意授权，用户点击同意时为 true
         * extraJson 调起 DoulinkSDK 时传入的 extra_json 参数
         */
        fun onResult(isAgree: Boolean, extraJson: String)
    }

    /**
     * @return 是否成功弹出授权弹窗
     */
    @JvmOverloads
    @JvmStatic
    fun showOAuthAlert(context: Context, url: String, callback: OAuthCallback, closeOnClick: Boolean = true): Boolean {
        return OAuthManager.showAlert(context, url, callback, closeOnClick)
    }

    @JvmStatic
    fun handleOAuthResult(context: Context, isSuccess: Boolean) {
        OAuthManager.handleResult(context, isSuccess)
    }

}

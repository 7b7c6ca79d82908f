/*
 * Holds the single pending authorization request shared by the public SDK and the alert activity.
 * showAlert reads the URL's extra_json query value and requires a non-empty return_url and a
 * non-empty, all-string scope_list. It then stores these with the callback and starts the alert
 * activity. The activity reads the stored scopes and reports a click through onUserChoice, which
 * invokes the callback and arms callbackPending. handleResult then acts at most once per click to
 * close the screen and return. A new showAlert replaces the stored request and disarms any pending
 * result.
 */
package com.bytedance.ttgame.tob.doulink

import android.content.Context
import android.net.Uri
import android.util.Log
import com.bytedance.ttgame.tob.doulink.impl.ui.DoulinkAlertActivity
import org.json.JSONObject
import java.util.concurrent.atomic.AtomicBoolean

internal object OAuthManager {

    const val EXTRA_JSON_KEY = "extra_json"
    const val RETURN_URL_KEY = "return_url"
    const val SCOPE_LIST_KEY = "scope_list"

    const val TAG = "DoulinkSDKManager"

    private var extraJson: String = ""
    private var returnUrl: String = ""

    private var callback: DoulinkSDK.OAuthCallback? = null
    private var isAgreed: Boolean = false
    private var scopeList: List<String> = emptyList()
    private var closeOnClick: Boolean = true

    /**
     * Set by onUserChoice and cleared by handleResult's compareAndSet, so a handleResult call
     * before any click, or a second one after it, is ignored.
     */
    private val callbackPending = AtomicBoolean(false)

    fun showAlert(context: Context, url: String, callback: DoulinkSDK.OAuthCallback, closeOnClick: Boolean): Boolean {
        val uri = kotlin.runCatching {
            Uri.parse(url)
        }.getOrNull()

        if (uri == null) {
            Log.w(TAG, "show oauth alert fail, url is invalid")
            return false
        }

        // A missing parameter yields null, which becomes "" and is then rejected by the blank
        // check.
        val extraJson = kotlin.runCatching {
            uri.getQueryParameter(EXTRA_JSON_KEY)
        }.getOrNull() ?: ""

        if (extraJson.isBlank()) {
            Log.w(TAG, "show oauth alert fail, the value of $EXTRA_JSON_KEY is empty")
            return false
        }

        val scopeList = mutableListOf<String>()

        val returnUrl = kotlin.runCatching {
            JSONObject(extraJson).run {
                val returnUrl = optString(RETURN_URL_KEY, "")
                kotlin.runCatching {
                    val jsonArray = optJSONArray(SCOPE_LIST_KEY)
                    if (jsonArray != null && jsonArray.length() > 0) {
                        for (i in 0 until jsonArray.length()) {
                            val ele = jsonArray.get(i)
                            if (ele is String) {
                                scopeList.add(ele)
                            } else {
                                Log.w(TAG, "show oauth alert fail, the type of value in $SCOPE_LIST_KEY is not string")
                                // This return leaves showAlert itself because run and runCatching
                                // are inline; one non-string element, as in ["a", 1], rejects the
                                // whole request.
                                return false
                            }
                        }
                    }
                }

                return@run returnUrl
            }
        }.getOrElse { "" }

        if (returnUrl.isEmpty() || scopeList.isEmpty()) {
            Log.w(TAG, "show oauth alert fail, $RETURN_URL_KEY or $SCOPE_LIST_KEY is empty")
            return false
        }

        // Saving only after every check means a rejected URL leaves the previously stored request
        // untouched.
        saveRequest(extraJson, returnUrl, scopeList, callback, closeOnClick)

        DoulinkAlertActivity.start(context)

        return true
    }

    private fun saveRequest(
        extraJsonString: String,
        returnUrl: String,
        scopeList: List<String>,
        callback: DoulinkSDK.OAuthCallback,
        closeOnClick: Boolean
    ) {
        this.extraJson = extraJsonString
        this.returnUrl = returnUrl
        this.scopeList = scopeList
        this.callback = callback
        this.closeOnClick = closeOnClick
        this.isAgreed = false
        callbackPending.set(false)
    }

    fun getReturnUrl(): String {
        return returnUrl
    }

    fun getScopeList(): List<String> {
        return scopeList
    }

    fun onUserChoice(isAgree: Boolean) {
        this.isAgreed = isAgree
        this.callbackPending.set(true)

        this.callback?.onResult(isAgree, this.extraJson)
    }

    fun handleResult(context: Context, isSuccess: Boolean) {
        if (!this.callbackPending.compareAndSet(true, false)) {
            Log.w(TAG, "need to wait user to click")
            return
        }
        // A declined request always closes and returns, whatever isSuccess is; for an agreed one,
        // isSuccess false only dismisses the loading dialog and the alert stays open.
        if (this.isAgreed) {
            DoulinkAlertActivity.closeAndReturn(context, isSuccess)
        } else {
            DoulinkAlertActivity.closeAndReturn(context, true)
        }
        this.isAgreed = false
    }

    fun isCloseOnClick() : Boolean {
        return closeOnClick
    }

}

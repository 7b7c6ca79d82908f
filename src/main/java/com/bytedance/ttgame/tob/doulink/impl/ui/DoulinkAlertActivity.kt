/*
 * Consent screen listing the scopes stored in OAuthManager, with agree and disagree buttons. A
 * click either finishes the screen or, when closeOnClick is false, shows a loading dialog, and
 * then reports the choice to OAuthManager. closeAndReturn is reached through
 * OAuthManager.handleResult. It dismisses that dialog and, when asked, finishes this screen
 * through a static soft reference and opens the stored return URL via ReturnNavigator.
 */
package com.bytedance.ttgame.tob.doulink.impl.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import com.bytedance.ttgame.tob.doulink.DisplayUtils
import com.bytedance.ttgame.tob.doulink.LoadingDialogManager
import com.bytedance.ttgame.tob.doulink.OAuthManager
import com.bytedance.ttgame.tob.doulink.R
import com.bytedance.ttgame.tob.doulink.ReturnNavigator
import java.lang.ref.SoftReference

class DoulinkAlertActivity : Activity() {

    companion object {

        /**
         * Lets the static closeAndReturn finish the current instance; it is set in onCreate and
         * cleared wherever this code finishes the screen.
         */
        private var activityRef: SoftReference<Activity>? = null

        fun start(context: Context) {
            context.startActivity(Intent(context, DoulinkAlertActivity::class.java).apply {
                if (context !is Activity) {
                    // Starting an activity from a non-activity context requires
                    // FLAG_ACTIVITY_NEW_TASK.
                    flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
                }
            })
        }

        fun closeAndReturn(context: Context, isBackToDouyin: Boolean) {
            LoadingDialogManager.dismiss()
            // When false, only the loading dialog closes and the alert stays on screen.
            if (isBackToDouyin) {
                activityRef?.get()?.takeIf { it.isFinishing.not() }?.finish()
                activityRef = null
                ReturnNavigator.openReturnUrl(context, OAuthManager.getReturnUrl())
            }
        }

    }

    private var scopeListView: LinearLayout? = null
    private var scopeContainer: LinearLayout? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.doulink_sdk_activity_alert)
        window?.setDimAmount(0.4f)

        activityRef = SoftReference(this)

        scopeListView = findViewById(R.id.ll_scope_list)
        scopeContainer = findViewById(R.id.ll_scope)

        findViewById<Button>(R.id.bt_alert_disagree).setOnClickListener {
            onResult(false)
        }
        findViewById<Button>(R.id.bt_alert_agree).setOnClickListener {
            onResult(true)
        }

        refreshScopeList()
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // A repeated start that reaches an existing instance re-renders the scopes from the newly
        // stored request.
        refreshScopeList()
    }

    // Back is ignored so the user has to agree or disagree.
    override fun onBackPressed() {
    }

    private fun refreshScopeList() {
        LoadingDialogManager.dismiss()

        val scopeList = OAuthManager.getScopeList()

        // Height follows the item count rather than the content; see getScopeListHeight.
        val params = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, getScopeListHeight(scopeList.size))
        params.topMargin = DisplayUtils.dpToPx(this, 16f)
        scopeListView?.layoutParams = params

        // Clearing first keeps repeated refreshes from duplicating rows.
        scopeContainer?.removeAllViews()
        scopeList.forEach {
            val scopeItemContainer = LayoutInflater.from(this)
                .inflate(R.layout.doulink_sdk_item_alert_scope, scopeContainer,false) as LinearLayout

            scopeItemContainer.findViewById<TextView>(R.id.tv_scope_info).let { tv ->
                tv.text = it
            }

            scopeContainer?.addView(scopeItemContainer)
        }
    }

    protected fun getScopeListHeight(itemNum: Int): Int {
        return when {
            // One or no scope gives 36dp, two give 50dp and three or more give 64dp, e.g. 72, 100
            // or 128px at density 2.
            itemNum <= 1 -> DisplayUtils.dpToPx(this, 36f)
            itemNum == 2 -> DisplayUtils.dpToPx(this, 50f)
            else -> DisplayUtils.dpToPx(this, 64f)
        }
    }

    fun onResult(isAgree: Boolean) {
        if (OAuthManager.isCloseOnClick()) {
            finish()
            activityRef = null
        } else {
            LoadingDialogManager.show(this, this.getString(R.string.doulink_sdk_string_default_loading_tips))
        }
        // The callback runs after the screen has closed or the loading dialog has appeared; in the
        // latter case, handleOAuthResult is what later removes both.
        OAuthManager.onUserChoice(isAgree)
    }

}

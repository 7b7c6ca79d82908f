/*
 * A non-cancelable loading dialog tied to its owner activity. Its show and dismiss do nothing once
 * that activity is finishing and swallow any Exception from the platform call, so they can be
 * called late without extra checks.
 */
package com.bytedance.ttgame.tob.doulink

import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.widget.TextView

internal class LoadingDialog(activity: Activity, val tips: String) : Dialog(activity,
    R.style.Theme_DoulinkSDKLoadingDialog) {

    init {
        // The recorded owner is what show and dismiss check for isFinishing.
        ownerActivity = activity
    }

    override fun dismiss() {
        ownerActivity?.takeIf { it.isFinishing.not() }?.let {
            try {
                super.dismiss()
            } catch (e: Exception) {
            }
        }
    }

    override fun show() {
        ownerActivity?.takeIf { it.isFinishing.not() }?.let {
            try {
                super.show()
            } catch (e: Exception) {
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setCancelable(false)
        setCanceledOnTouchOutside(false)
        setContentView(R.layout.doulink_sdk_dialog_loading)
        findViewById<TextView>(R.id.tv_loading_tips).apply {
            // A blank tips value, such as the "" default from LoadingDialogManager, hides the text
            // view entirely.
            if (tips.isNullOrBlank()) {
                visibility = View.GONE
            } else {
                visibility = View.VISIBLE
                text = tips
            }
        }
    }

}

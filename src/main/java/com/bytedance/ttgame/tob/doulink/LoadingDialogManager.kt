/*
 * Keeps at most one LoadingDialog open: show dismisses any earlier dialog before creating and
 * showing a new one.
 */
package com.bytedance.ttgame.tob.doulink

import android.app.Activity
import android.app.Dialog

object LoadingDialogManager {

    private var dialog: Dialog? = null

    fun show(activity: Activity, tips: String = "") {
        dismiss()
        this.dialog = LoadingDialog(activity, tips).apply {
            show()
        }
    }

    fun dismiss() {
        dialog?.dismiss()
        dialog = null
    }

}

package com.tortenor.mobile.commonsdk.util

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Handler
import android.os.Looper
import com.tortenor.mobile.commonbase.utils.ContextUtils

object ClipUtils {

    /**
     * Puts text on the system clipboard, on the main thread. Null text copies "". Nothing
     * happens before ContextUtils has a context.
     */
    fun copyToClipboard(label: String, text: String?) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            Handler(Looper.getMainLooper()).post { copyToClipboard(label, text) }
            return
        }
        val context = ContextUtils.get().getContext() ?: return
        val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager ?: return
        clipboard.setPrimaryClip(ClipData.newPlainText(label, text.orEmpty()))
    }
}

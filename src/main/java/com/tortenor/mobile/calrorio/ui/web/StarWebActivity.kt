/*
 * Shows a web page in a StarWebViewLayout and registers a JsBridge under its bridge name so the
 * page can call native code. The activity finishes when the layout reports a close.
 */
package com.tortenor.mobile.calrorio.ui.web

import android.app.Activity
import android.os.Bundle
import android.view.WindowManager

class StarWebActivity : Activity() {

    private var jsBridge: JsBridge? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Timestamp appended to bypass cached pages
        val path = "https://account-dev.example/user-center?" + System.currentTimeMillis()
        // ADJUST_RESIZE shrinks the page to fit above the soft keyboard, and STATE_HIDDEN keeps
        // the keyboard down when the activity opens.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
                or WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN)

        val layout = StarWebViewLayout(this, onWebCloseNotify())
        setContentView(layout)
        jsBridge = JsBridge(this)
        layout.loadUrl(path, jsBridge!!, JsBridge.bridgeName)
    }

    private fun onWebCloseNotify(): StarWebViewLayout.OnWebCloseNotify {
        return object : StarWebViewLayout.OnWebCloseNotify {
            override fun closeWeb() {
                jsBridge = null
                finish()
            }
        }
    }
}

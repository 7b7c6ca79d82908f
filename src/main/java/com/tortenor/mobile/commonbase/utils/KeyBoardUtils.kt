package com.tortenor.mobile.commonbase.utils

import android.graphics.Rect
import android.view.View
import android.view.ViewTreeObserver
import android.webkit.WebView

/**
 * Keeps a WebView's inputs above the soft keyboard in full-screen windows, where adjustResize
 * has no effect. While the keyboard is up the WebView is shortened to end at the keyboard's top;
 * afterwards its original height comes back.
 */
class KeyBoardUtils private constructor() {

    companion object {
        private val sInstance: KeyBoardUtils by lazy { KeyBoardUtils() }

        @JvmStatic
        fun getInstance(): KeyBoardUtils {
            return sInstance
        }
    }

    /**
     * Call once per WebView. The layout listener is attached while the view is in a window.
     */
    fun init(webView: WebView) {
        val visibleFrame = Rect()
        val location = IntArray(2)
        var originalHeight: Int? = null
        var lastVisibleBottom = -1

        val layoutListener = ViewTreeObserver.OnGlobalLayoutListener {
            webView.getWindowVisibleDisplayFrame(visibleFrame)
            if (visibleFrame.bottom == lastVisibleBottom) {
                return@OnGlobalLayoutListener
            }
            lastVisibleBottom = visibleFrame.bottom
            val params = webView.layoutParams ?: return@OnGlobalLayoutListener
            val rootHeight = webView.rootView.height
            // More than a quarter of the window covered is taken to be the keyboard.
            val keyboardShown = rootHeight - visibleFrame.bottom > rootHeight / 4
            if (keyboardShown) {
                if (originalHeight == null) {
                    originalHeight = params.height
                }
                webView.getLocationInWindow(location)
                params.height = (visibleFrame.bottom - location[1]).coerceAtLeast(0)
                webView.layoutParams = params
            } else if (originalHeight != null) {
                params.height = originalHeight!!
                originalHeight = null
                webView.layoutParams = params
            }
        }

        webView.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) {
                v.viewTreeObserver.addOnGlobalLayoutListener(layoutListener)
            }

            override fun onViewDetachedFromWindow(v: View) {
                v.viewTreeObserver.removeOnGlobalLayoutListener(layoutListener)
            }
        })
        if (webView.isAttachedToWindow) {
            webView.viewTreeObserver.addOnGlobalLayoutListener(layoutListener)
        }
    }
}

/*
 * Shows a centred spinner over a transparent background while an embedded WebView loads a page,
 * then reveals the page on a white background or reports an error and asks its listener to close
 * it. The public loadUrl registers a script interface, loads the URL with an extra request header
 * and arms a 15-second TimerTask; that task posts a timeout message to a main-looper Handler, and
 * onPageFinished disarms it. Timeouts, main-frame load or HTTP errors and, below Android 6.0, a
 * page that never calls the bridge within 3 seconds of finishing all end in showErrorMsg. That
 * toasts the code, removes the "xfAndroid" interface and calls closeWeb. The shared isWebError
 * flag makes the client callbacks ignore anything after the first reported error; detaching
 * cancels the timer and any queued timeout message.
 */
package com.tortenor.mobile.calrorio.ui.web

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.Gravity
import android.view.View
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ProgressBar

import com.tortenor.mobile.commonbase.logcat.TortenorLogger
import com.tortenor.mobile.commonbase.thread.ThreadProxy
import com.tortenor.mobile.commonbase.utils.BitmapCacheUtils
import com.tortenor.mobile.commonbase.utils.DimensionUtils
import com.tortenor.mobile.commonbase.utils.KeyBoardUtils
import com.tortenor.mobile.commonbase.widget.toast.ToastUtils
import com.tortenor.mobile.commonsdk.error.ErrorCode
import com.tortenor.mobile.calrorio.ui.R

import java.util.Timer
import java.util.TimerTask

import kotlin.jvm.JvmOverloads

/**
 * 申兰内部嵌入的web显示界面
 */
class StarWebViewLayout @JvmOverloads constructor(context: Context, onWebCloseNotify: OnWebCloseNotify) : FrameLayout(context) {

    /**
     * Grace period in milliseconds after a page finishes on devices below Android 6.0, within
     * which the page must have called the bridge (isCallFromJs) or the load counts as failed.
     */
    private val JSCALL_TIMEOUT: Long = 3000
    /**
     * 加载WEB的超时时间
     */
    private val WEB_TIME_OUT: Long = 15000

    /**
     * 消息，超时
     */
    private val MSG_WEB_TIME_OUT = 1

    /**
     * Starts GONE and only becomes visible through showWebPage, so the spinner alone shows while
     * loading.
     */
    private lateinit var sdkWebView: WebView

    /**
     * 等待进度条
     */
    private lateinit var processContentLinearLayout: LinearLayout
    /**
     * Created in initView and nulled on detach; after that, loadUrl's null check means no timeout
     * is armed.
     */
    private var timer: Timer? = null
    /**
     * Non-null means a timeout is armed, so loadUrl neither schedules a second one nor resets
     * isWebError; cleared by onPageFinished, the timeout handler and detaching.
     */
    private var timerTask: TimerTask? = null
    /**
     * Stays null when the object passed to loadUrl is not a JsBridge, which skips the pre-6.0
     * script-call check.
     */
    private var jsBridge: JsBridge? = null
    private val mHandler: Handler
    /**
     * web页面加载异常
     */
    private var isWebError = false

    private var onWebCloseNotify :OnWebCloseNotify? = null

    init {
        initView(context)
        this.onWebCloseNotify = onWebCloseNotify
        // The TimerTask runs on the Timer's background thread, so it hands off to this main-looper
        // Handler before touching the WebView or showing a toast.
        mHandler = object : Handler(Looper.getMainLooper()) {
            override fun handleMessage(msg: Message) {
                super.handleMessage(msg)
                if (msg.what == MSG_WEB_TIME_OUT) {
                    sdkWebView!!.stopLoading()
                    showErrorMsg(ErrorCode.WEB_LOAD_TIMEOUT[0] as Int)
                    // Set after reporting so that error callbacks caused by stopLoading, or by a
                    // late finish, are ignored rather than reported a second time.
                    isWebError = true
                    timerTask = null
                }
            }
        }
    }

    private fun initView(context: Context) {
        setBackgroundColor(Color.TRANSPARENT)
        timer = Timer()
        initProcessView(context)
        initWebView(context)
    }

    /**
     * 初始化加载界面
     */
    private fun initProcessView(context: Context) {
        // 30dp of padding around the spinner inside a translucent dark box.
        val padding = DimensionUtils.dip2px(context, 30)
        processContentLinearLayout = LinearLayout(this.context)
        processContentLinearLayout.orientation = LinearLayout.HORIZONTAL
        processContentLinearLayout.gravity = Gravity.CENTER
        processContentLinearLayout.setPadding(padding, padding, padding, padding)
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN) {
            processContentLinearLayout.background = BitmapCacheUtils.getInstance()
                    .getStateListDrawableColor(0x77333333, 0x77333333, 7, 0)
        } else {
            processContentLinearLayout.setBackgroundDrawable(BitmapCacheUtils.getInstance()
                    .getStateListDrawableColor(0x77333333, 0x77333333, 7, 0))
        }
        val bar = ProgressBar(this.context)
        val params = LinearLayout.LayoutParams(DimensionUtils.dip2px(this.context, 25), DimensionUtils.dip2px(this.context, 25))

        processContentLinearLayout.addView(bar, params)
        val linearLayoutParams = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
        linearLayoutParams.gravity = Gravity.CENTER
        // WRAP_CONTENT with centre gravity keeps the loading box small and in the middle of the
        // layout.
        addView(processContentLinearLayout, linearLayoutParams)
    }

    /**
     * 初始化WebView
     */
    private fun initWebView(context: Context) {
        sdkWebView = WebView(context)
        sdkWebView.setBackgroundColor(Color.TRANSPARENT)
        sdkWebView!!.scrollBarStyle = View.SCROLLBARS_INSIDE_OVERLAY
        sdkWebView!!.isVerticalScrollBarEnabled = false
        sdkWebView!!.webViewClient = StarWebViewClient()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // Remote debugging of page content follows the logger's debug switch and exists only
            // from KitKat on.
            WebView.setWebContentsDebuggingEnabled(TortenorLogger.isDebugLog())
        }
        val appCacheDir = context.cacheDir.absolutePath
        sdkWebView!!.settings.setAppCachePath(appCacheDir)
        // The database path is set only below API 17.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1) {
            sdkWebView!!.settings.setDatabasePath(appCacheDir)
        }
        sdkWebView!!.settings.allowContentAccess = true
        sdkWebView!!.setBackgroundColor(Color.TRANSPARENT)
        sdkWebView!!.scrollBarStyle = View.SCROLLBARS_INSIDE_OVERLAY
        sdkWebView!!.isVerticalScrollBarEnabled = false
        sdkWebView!!.settings.domStorageEnabled = true
        sdkWebView!!.settings.allowFileAccess = true
        sdkWebView!!.settings.defaultTextEncodingName = "UTF-8"
        sdkWebView!!.settings.javaScriptEnabled = true
        sdkWebView!!.settings.javaScriptCanOpenWindowsAutomatically = false
        sdkWebView!!.settings.builtInZoomControls = false
        sdkWebView!!.settings.setSupportZoom(true)
        sdkWebView!!.settings.blockNetworkImage = false
        // -1 is MATCH_PARENT, so the page fills the layout in both directions.
        addView(sdkWebView, LayoutParams(-1, -1))
        sdkWebView!!.visibility = View.GONE
        setOnClickListener { } // consumes clicks on the layout itself
        KeyBoardUtils.getInstance().init(sdkWebView)
    }

    inner class StarWebViewClient : WebViewClient() {

        /**
         * Each new navigation, including redirects, swaps back to the spinner until
         * onPageFinished.
         */
        override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
            super.onPageStarted(view, url, favicon)
            TortenorLogger.dInModule("calrorio-ui", "url : $url")
            showLoading()
        }

        /**
         * A finished page disarms the timeout first; if an error was already reported it stops
         * before showing the page.
         */
        override fun onPageFinished(view: WebView?, url: String?) {
            if (null != timerTask) {
                timerTask!!.cancel()
                timerTask = null
            }
            if (isWebError) {
                return
            }
            // Below Android 6.0 some load failures are not reported here, so a delayed check runs
            // instead. For example, a page finishing at t with no bridge call by t+3000 ms is
            // reported with JS_ERROR, but only while the layout is still attached.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                TortenorLogger.d("针对6.0以下的无法捕获web部分错误码而启动计时器")
                ThreadProxy.getInstance().runOnMainThread(Runnable {
                    if (isAttachedToWindow && jsBridge != null && !jsBridge!!.isCallFromJs) {
                        //未收到jsCall回调，则判定加载网页失败
                        onSdkReceivedError(ErrorCode.JS_ERROR[0] as Int)
                    }
                }, JSCALL_TIMEOUT)
            }
            showWebPage()
        }

        override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
            super.onReceivedError(view, request, error)
            TortenorLogger.dInModule("calrorio-ui", "onReceivedError")
            // Sub-resource failures are ignored; a null request gives null == false, which is
            // false, so it is treated like a main-frame error.
            if (isWebError || request?.isForMainFrame == false) {
                return
            }
            if (error != null) {
                TortenorLogger.dInModule("calrorio-ui", "onReceivedError-description: " + error.description)
                onSdkReceivedError(error!!.errorCode)
            } else {
                // With no error object, 404 is used as the code.
                onSdkReceivedError(404)
            }
        }

        override fun onReceivedHttpError(view: WebView?, request: WebResourceRequest?, errorResponse: WebResourceResponse?) {
            super.onReceivedHttpError(view, request, errorResponse)
            TortenorLogger.dInModule("calrorio-ui", "onReceivedHttpError")
            if (isWebError || request?.isForMainFrame == false) {
                return
            }
            if (errorResponse != null) {
                // Reports the HTTP status, for example 500, as the error code.
                onSdkReceivedError(errorResponse!!.statusCode)
            } else {
                onSdkReceivedError(404)
            }
        }

        /**
         * Older callback form with no main-frame filter, so any error it delivers closes the page.
         */
        override fun onReceivedError(view: WebView?, errorCode: Int, description: String?, failingUrl: String?) {
            super.onReceivedError(view, errorCode, description, failingUrl)
            TortenorLogger.dInModule("calrorio-ui", "onReceivedError(2)")
            if (isWebError) {
                return
            }
            onSdkReceivedError(errorCode)
        }

        override fun onLoadResource(view: WebView?, url: String?) {
            super.onLoadResource(view, url)
        }
    }

    /**
     * Marks the error before reporting so the client callbacks drop any later ones.
     */
    private fun onSdkReceivedError(errorCode: Int) {
        isWebError = true
        showErrorMsg(errorCode)
    }

    /**
     * The string resource is a format pattern; statusCode fills its placeholder, e.g. -8 for a
     * timeout-style WebView error.
     */
    fun showErrorMsg(statusCode: Int) {
        var message = context.resources.getString(R.string.calrorio_usercenter_error_open)
        message = String.format(message, statusCode)
        ToastUtils.show(message)
        sdkWebView!!.removeJavascriptInterface("xfAndroid")
        onWebCloseNotify?.closeWeb()
    }

    /**
     * Every request carries the header xfsdk=true; calling again while a timeout is armed keeps
     * the original deadline.
     */
    private fun loadUrl(url: String) {
        sdkWebView!!.loadUrl(url, mapOf(Pair("xfsdk", "true")))
        if (timerTask == null) {
            isWebError = false
            timerTask = object : TimerTask() {
                override fun run() {
                    val message = mHandler.obtainMessage(MSG_WEB_TIME_OUT)
                    // The handler acts only on the message's what and does not read this url.
                    message.obj = url
                    mHandler.sendMessage(message)
                }
            }
            if (timer != null) {
                timer!!.schedule(timerTask, WEB_TIME_OUT)
            }
        }
    }

    @SuppressLint("JavascriptInterface")
    fun loadUrl(url: String, jsBridge: Any, jsBridgeName: String) {
        // Registered before loading so the page's scripts can reach the object from the start.
        sdkWebView!!.addJavascriptInterface(jsBridge, jsBridgeName)
        // A safe cast, so any object works as the interface and only a JsBridge enables the
        // pre-6.0 check.
        this.jsBridge = jsBridge as? JsBridge
        loadUrl(url)
    }

    /**
     * Posts through the Activity's UI thread, so the layout's context must be an Activity or the
     * cast throws.
     */
    fun showWebPage() {
        (context as Activity).runOnUiThread {
            setBackgroundColor(Color.WHITE)
            processContentLinearLayout.visibility = View.GONE
            sdkWebView!!.visibility = View.VISIBLE
        }
    }

    /**
     * Touches views directly, so it must be called on the UI thread, as onPageStarted is.
     */
    fun showLoading() {
        processContentLinearLayout.visibility = VISIBLE
        sdkWebView!!.visibility = GONE
    }

    /**
     * Stops the timer thread and drops any queued timeout so no error or closeWeb fires after the
     * view leaves the window.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        timer?.cancel()
        timer = null
        timerTask = null
        mHandler.removeMessages(MSG_WEB_TIME_OUT)
    }

    /**
     * Implemented by the owner to tear the web view down whenever showErrorMsg runs.
     */
    interface OnWebCloseNotify{
        fun closeWeb()
    }
}

package com.branefen.agreement.view

import android.content.Context
import android.util.AttributeSet
import android.webkit.WebView

/**
 * 协议页和验证页使用的 WebView，设置与客户端由宿主配置
 */
class CommonWebView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : WebView(context, attrs, defStyleAttr)

/*
 * Turns parts of a TextView's text into clickable links that open a URL in CommonWebActivity, in a
 * ProtocolDialog, or in an external browser. The tag-based setProtocolText scans the text for
 * marker characters and stores their positions in companion state. The matching setSpannableText
 * then attaches one ClickableSpan per URL. The substring variant links only the first occurrence
 * of a given string. Every span's click passes through one shared clickTime debounce before
 * calling openWebView or openBrowse.
 */
package com.branefen.agreement.utils

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.branefen.agreement.R
import com.branefen.agreement.activity.CommonWebActivity
import com.branefen.agreement.dialog.ProtocolDialog
import com.branefen.agreement.static_.ActivityExtra
import com.tortenor.mobile.commonbase.logcat.TortenorLogger
import com.tortenor.mobile.commonbase.utils.ContextUtils

class ProtocolUtils {
    companion object {
        /**
         * URLs from the latest tag-based call, shared by every caller; setSpannableText reads it,
         * so it must be assigned before spans are built.
         */
        private var urlList: List<String>? = null
        /**
         * Start of each left tag; endList holds one past each right tag, so the pairs are ready to
         * use as span start and exclusive end.
         */
        private var startList = arrayListOf<Int>()
        private var endList = arrayListOf<Int>()

        /**
         * 设置带点击事件的文本
         *
         * @param context 上下文
         * @param textView 设置的TextView
         * @param urlList 协议接口列表
         * @param isDialog 内置浏览器以什么格式呈现
         * @param leftTag 左标记符(可为空)
         * @param rightTag 右标记符(可为空)
         */
        fun setProtocolText(
            context: Context,
            textView: TextView,
            urlList: List<String>,
            isDialog: Boolean,
            leftTag: Char? = '《',
            rightTag: Char? = '》'
        ) {
            this.urlList = urlList
            // Reset on every call so tag positions from an earlier TextView never carry over.
            startList = arrayListOf()
            endList = arrayListOf()
            val urlCh: CharSequence = textView.text
            // Example: for "Read 《A》 and 《B》", startList becomes [5, 13] and endList [8, 16], so
            // each link also covers its own tag characters.
            for (index in urlCh.indices) {//遍历文本框中的文字，将相关符号所在的下表放入队列中
                val char = urlCh[index]
                if (leftTag != null && char == leftTag)
                    startList.add(index)
                if (rightTag != null && char == rightTag)
                    endList.add(index + 1)
            }
            var style = SpannableStringBuilder()
            style.append(textView.text)
            // With no URLs, or with unequal counts of left and right tags, the method returns
            // before any span is set and the TextView keeps its text unchanged.
            if (this.urlList!!.isEmpty()||startList.size!=endList.size)
                return

            style = setSpannableText(context, style, startList, endList, isDialog)
            // Without LinkMovementMethod, the ClickableSpan objects receive no touch events and
            // clicks do nothing.
            textView.movementMethod = LinkMovementMethod.getInstance()
            textView.text = style
            // A transparent highlight stops a coloured box from appearing over the link while it
            // is pressed.
            textView.highlightColor =
                ContextCompat.getColor(context, R.color.calrorio_transparent)
        }

        /**
         * 设置带点击事件的文本(2 只适用特定场景)
         * @param context
         * @param textView 要设置的view
         * @param urlTv 要设置click的文本
         * @param url 点击后的外链
         * @param isDialog 点击后的显示方式
         * @param isGamePad 点击后的显示方式,是否是手柄使用
         * @param isBrowse 点击后的显示方式，true 跳转外部浏览器
         */
        fun setProtocolText(
            context: Context,
            textView: TextView,
            urlTv: String,
            url: String,
            isDialog: Boolean = false,
            isGamePad: Boolean = false,
            isBrowse: Boolean = false
        ) {

            // indexOf finds only the first occurrence, or -1. For "Agree to Terms" and urlTv
            // "Terms", start is 9 and end is 14.
            val start = textView.text.toString().indexOf(urlTv)

            val end = start + urlTv.length
            var style = SpannableStringBuilder()
            style.append(textView.text)
            // An empty urlTv gives start 0 and end 0, so start==end catches it as well. Every
            // early return leaves the text as it was.
            if (urlTv==""|| url==""|| start==end || start==-1)
                return
            style = setSpannableText(
                context,
                style,
                url,
                start,
                end,
                isDialog,
                isGamePad,
                isBrowse
            )
            textView.movementMethod = LinkMovementMethod.getInstance()
            textView.text = style
            textView.highlightColor =
                ContextCompat.getColor(context, R.color.calrorio_transparent)
        }

        private fun setSpannableText(
            context: Context,
            style: SpannableStringBuilder,
            startList: List<Int>,
            endList: List<Int>,
            isDialog: Boolean
        ): SpannableStringBuilder {
            // Url i is bound to the i-th left tag and the i-th right tag, in the same order. Urls
            // beyond the number of tag pairs in the text get no link.
            for (i in 0 until minOf(urlList!!.size, startList.size)) {
                //遍历协议列表，并生成点击对象
                val url = urlList!![i]
                // Each span captures its own url value, so a later call that replaces urlList does
                // not change links that are already set.
                style.setSpan(object : ClickableSpan() {
                    override fun onClick(widget: View) {
                        val curTime: Long = System.currentTimeMillis()
                        // One clickTime is shared by every span, so an accepted click on any link
                        // blocks all links for 1500 ms. For example, after a click at t=10000 a
                        // click at 11200 is ignored and one at 11600 opens.
                        if (curTime - clickTime <= SINGLECLICK_DURATION)
                            return
                        openWebView(context, url, isDialog)
                        // The timestamp is updated only after a click has been accepted, so
                        // ignored clicks do not extend the blocking window.
                        clickTime = curTime
                        TortenorLogger.dInModule("点击协议" + url)
                    }

                    override fun updateDrawState(ds: TextPaint) { //设置文字颜色
                        super.updateDrawState(ds)
                        ds.isUnderlineText = false
                        ds.color =
                            ContextCompat.getColor(context, R.color.calrorio_protocoltext)
                    }
                }, startList[i], endList[i], Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
            return style
        }

        private fun setSpannableText(
            context: Context,
            style: SpannableStringBuilder,
            url:String,
            start:Int,
            end:Int,
            isDialog: Boolean = false,
            isGamePad: Boolean = false,
            isBrowse: Boolean = false
        ): SpannableStringBuilder {
            //生成点击对象
            style.setSpan(object : ClickableSpan() {
                override fun onClick(widget: View) {
                    val curTime: Long = System.currentTimeMillis()
                    if (curTime - clickTime <= SINGLECLICK_DURATION)
                        return
                    // When isBrowse is true, the URL goes to an external browser, and isDialog and
                    // isGamePad have no effect on how it opens.
                    if (!isBrowse)openWebView(context, url, isDialog,isGamePad)
                    else openBrowse(context,url)
                    clickTime = curTime
                    TortenorLogger.dInModule("点击协议" + url)
                }

                override fun updateDrawState(ds: TextPaint) { //设置文字颜色
                    super.updateDrawState(ds)
                    ds.isUnderlineText = false
                    // Gamepad links use the orange focus colour; all other links use the normal
                    // protocol text colour.
                    if (isGamePad)
                        ds.color =
                            ContextCompat.getColor(context,R.color.calrorio_focus_orange)
                    else
                        ds.color =
                            ContextCompat.getColor(context, R.color.calrorio_protocoltext)
                }
            }, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

            return style
        }

        //上一次的点击时间
        var clickTime: Long = 0
        private const val  SINGLECLICK_DURATION=1500L

        /**
         * 打开内置浏览器
         *
         * @param context 上下文
         * @param url 要打开的链接
         * @param isDialog 内置浏览器以什么格式呈现
         */
        fun openWebView(
            context: Context,
            url: String,
            isDialog: Boolean,
            isGamePad: Boolean = false,
            cancelable: Boolean = false,
            titleText: String? = "",
            sureText: String = ""
        ) {
            println("openWebView  url:$url")
            // The dialog path ignores isGamePad and the passed context, using the activity from
            // ContextUtils instead; a null titleText becomes "".
            if (isDialog) {
                openProtocolDialog(url, cancelable = cancelable, titleText = titleText ?: "", sureText = sureText)
                println("openWebView openProtocolDialog url:$url")
            } else {
                val intent = Intent(context, CommonWebActivity::class.java)
                // Restricting the intent to this app's package keeps it from resolving to another
                // app's component.
                intent.setPackage(context.packageName)

                intent.putExtra(ActivityExtra.EXTRA_URL, url)
                intent.putExtra(ActivityExtra.EXTRA_CANCELABLE, cancelable)
                intent.putExtra(ActivityExtra.EXTRA_TITLE_TEXT, titleText)
                intent.putExtra(ActivityExtra.EXTRA_SURE_TEXT, sureText)
                // The gamepad extra is added only when true, so the reader has to treat a missing
                // extra as false.
                if (isGamePad)intent.putExtra(ActivityExtra.TORTENOR_IS_GAMEPAD,isGamePad)
                // An Activity context uses startActivityForResult with REQUEST_CODE_WEB_VIEW (17),
                // so the caller's onActivityResult can recognise the returning web screen; any
                // other context uses a plain startActivity.
                if (context is Activity) {
                    context.startActivityForResult(
                        intent,
                        ActivityExtra.REQUEST_CODE_WEB_VIEW
                    )
                } else {
                    context.startActivity(intent)
                }
                println("openWebView CommonWebActivity url:$url")
            }
        }


        //打开浏览器
        fun openBrowse(context: Context,url: String){
            try {
                val intent = Intent(Intent.ACTION_VIEW)
                // FLAG_ACTIVITY_NEW_TASK lets the browser start even from a non-Activity context.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                intent.data = Uri.parse(url)
                context.startActivity(intent)
            } catch (e: Exception) {
                e.printStackTrace()
                TortenorLogger.e("打开链接失败 "+ url+" ")
            }
        }

        /**
         * 以对话框形式弹出
         *
         * @param url 要打开的链接
         */
        private fun openProtocolDialog(
            url: String,
            cancelable: Boolean = false,
            titleText: String = "",
            sureText: String = ""
        ) {
            println("openWebView openProtocolDialog url:$url")
            val activity = ContextUtils.get().activity
            // When ContextUtils has no current activity, no dialog is shown and nothing reports
            // it.
            activity?.let {
                ProtocolDialog(it, url, cancelable, titleText, sureText).show()
            }
        }
    }
}

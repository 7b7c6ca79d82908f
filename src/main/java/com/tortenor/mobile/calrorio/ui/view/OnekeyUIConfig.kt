/*
 * Builds the one-key phone-number login page on the auth helper passed in. configAuthPage first
 * clears any earlier layout and view registrations. It then registers a custom layout whose
 * delegate wires the title bar's back button, adds two labels around the masked number, and
 * installs a click listener that warns about the unticked agreement. Last, it applies the full
 * AuthUIConfig. Colors and drawables are read from the held activity's resources through small
 * helpers that branch on API level. Most steps dereference the activity with !!, so it must still
 * be non-null when configAuthPage runs.
 */
package com.tortenor.mobile.calrorio.ui.view

import android.app.Activity
import android.content.pm.ActivityInfo
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.Build
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.mobile.auth.gatewayauth.AuthRegisterViewConfig
import com.mobile.auth.gatewayauth.AuthRegisterXmlConfig
import com.mobile.auth.gatewayauth.AuthUIConfig
import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper
import com.mobile.auth.gatewayauth.ui.AbstractPnsViewDelegate
import com.tortenor.mobile.commonbase.logcat.TortenorLogger
import com.tortenor.mobile.commonbase.utils.ContextUtils
import com.tortenor.mobile.commonbase.utils.DimensionUtils
import com.tortenor.mobile.commonbase.widget.toast.ToastUtils
import com.tortenor.mobile.crashreport.manager.CrashReportManager
import com.tortenor.mobile.calrorio.ui.R

import org.json.JSONException
import org.json.JSONObject

/**
 * Copies both constructor arguments into nullable fields, and every method below reads them from
 * there.
 */
class OnekeyUIConfig(activity: Activity, mPhoneNumberAuthHelper: PhoneNumberAuthHelper) {

    private var mPhoneNumberAuthHelper: PhoneNumberAuthHelper? = mPhoneNumberAuthHelper

    private var activity: Activity? = activity

    /**
     * These are handed to the SDK as name strings rather than R ids, so the compiler does not
     * check them against existing resources.
     */
    companion object{
        /**一键登录主页背景*/
        const val ONEKEYAUTH_PAGE_BG: String = "calrorio_bg"
        /**一键登录按钮背景*/
        const val ONEKEYAUTH_LOGINBTN_BG: String = "calrorio_indexfragment_onekeybtn_seclector"

    }


    /**
     * Sets up the auth page. Registration comes first and the visual config last; every call is
     * skipped through ?. if the helper field is null.
     */
    fun configAuthPage() {
        // Clearing both registries first keeps a second call from stacking the same layout and
        // labels on top of those from an earlier call.
        mPhoneNumberAuthHelper?.removeAuthRegisterXmlConfig()
        mPhoneNumberAuthHelper?.removeAuthRegisterViewConfig()
        mPhoneNumberAuthHelper?.addAuthRegisterXmlConfig(
            AuthRegisterXmlConfig.Builder()
                .setLayout(R.layout.calrorio_fragment_onekeylogin, addViewDelegate())
                .build()
        )
        // The "before_text" and "end_text" keys each carry one label, and both labels use the same
        // root view id. Their horizontal places come only from the marginStart values set in
        // initNumberBeforeView and initNumberEndView.
        mPhoneNumberAuthHelper?.addAuthRegistViewConfig(
            "before_text",
            AuthRegisterViewConfig.Builder()
                .setView(initNumberBeforeView())
                .setRootViewId(2)
                .build()
        )
        mPhoneNumberAuthHelper?.addAuthRegistViewConfig(
            "end_text", AuthRegisterViewConfig.Builder()
                .setView(initNumberEndView())
                .setRootViewId(2)
                .build()
        )
        // Acts only when both the code and the JSON string are non-empty; other events pass
        // through silently.
        mPhoneNumberAuthHelper?.setUIClickListener { code, context, jsonString ->
            if (!TextUtils.isEmpty(code) && !TextUtils.isEmpty(jsonString)) {
                TortenorLogger.dInModule("calrorio-ui", "uiCode :$code , S1 :$jsonString")
                try {
                    val jsonObj = JSONObject(jsonString)
                    // 未勾选协议时提示
                    if ("700002" == code) {
                        // optBoolean gives false when "isChecked" is missing, so a payload without
                        // that key also triggers the toast.
                        if (!jsonObj.optBoolean("isChecked")) {
                            ToastUtils.show(activity?.resources?.getString(R.string.calrorio_toast_agreewith_protocol))
                        }
                    }
                } catch (e: JSONException) {
                    // A malformed payload is reported, printed and logged, then swallowed, so one
                    // bad event does not break the login page.
                    CrashReportManager.postAccountJavaException(e.message,e.stackTraceToString())
                    e.printStackTrace()
                    TortenorLogger.dInModule("calrorio-ui", "JSONException : ${e.localizedMessage}")
                }
            }
        }


        // In the builder that follows, number size, button width and height, and dialog width and
        // height all come from integer resources read as dp. The privacy text size falls back to
        // 10 if the activity is null. The button text is a single space, so only the selector
        // background shows. The agreement box starts unticked. The three agreements are passed as
        // word and URL string pairs, in the order privacy policy, service agreement, children's
        // policy. The page is locked to sensor landscape.
        mPhoneNumberAuthHelper?.setAuthPageUseDayLight(false)

        //ui配置
        mPhoneNumberAuthHelper?.setAuthUIConfig(
            AuthUIConfig.Builder()
                .setNavHidden(true)//导航栏隐藏   一键登录界面自动设计了导航栏  此处设置隐藏
                .setLogoHidden(true)//logo隐藏    此页面设计了logo 不需要认证sdk的logo  此处设置隐藏

                .setSloganHidden(true)

                .setSwitchAccHidden(true)//去除切换功能
                .setStatusBarHidden(true)//隐藏状态栏
                .setStatusBarUIFlag(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN)

                //手机号对齐方式：居左
                .setNumberLayoutGravity(Gravity.LEFT)
                // 标题文字大小
                .setNumberSizeDp(activity!!.resources.getInteger(R.integer.calrorio_onekey_number_textsize))
                .setNumFieldOffsetY(40)//手机号码Y轴偏移

                //号码偏移量，10表示号码偏右10_dp、-10则表示偏左10_dp
                .setNumberFieldOffsetX(95)
                //色号 #9d9d9d （显示字体颜色）
                .setNumberColor(getColor(R.color.calrorio_gray_9D9D9D))
                
                //登录按钮偏移量
                .setLogBtnOffsetY(80)
                .setLogBtnOffsetX(0)
                //登录按钮宽度
                .setLogBtnWidth(activity!!.resources.getInteger(R.integer.calrorio_onekey_loginbtn_widthdp))
                //登录按钮高度
                .setLogBtnHeight(activity!!.resources.getInteger(R.integer.calrorio_onekey_loginbtn_heightdp))
                
                .setLogBtnText(" ") // 不显示按钮文字

                //登录按钮字体颜色
                .setLogBtnTextColor(getlogBtnTextColor())

                //登录按钮背景（一般为一个selector）
                .setLogBtnBackgroundPath(ONEKEYAUTH_LOGINBTN_BG)

                //隐藏原sdk自带的点击loading
                .setLogBtnToastHidden(true)

                //授权登录页背景
                .setPageBackgroundPath(ONEKEYAUTH_PAGE_BG)

                // 弹窗宽度、高度，单位dp
                .setDialogWidth(activity!!.resources.getInteger(R.integer.calrorio_onekey_dialog_widthdp))
                .setDialogHeight(activity!!.resources.getInteger(R.integer.calrorio_onekey_dialog_heightdp))

                // 弹窗是否贴近底部
                .setDialogBottom(false)
                //显示协议复选框
                .setCheckboxHidden(false)
                //设置未选择时的背景
                .setUncheckedImgDrawable(getDrawable(R.drawable.calrorio_icon_protocol_uncheck))
                //设置选择时的背景
                .setCheckedImgDrawable(getDrawable(R.drawable.calrorio_icon_protocol_check))

                // 隐私协议默认是否选中
                .setPrivacyState(false)

                // 隐私条款复选框的尺寸
                .setCheckBoxHeight(16)
                .setCheckBoxWidth(16)
                .setPrivacyMargin(28)
                .setPrivacyOffsetX(-10)
                .setAppPrivacyOne(activity!!.resources.getString(R.string.calrorio_privacypolicy_words), activity!!.resources.getString(R.string.calrorio_privacypolicy_url))//隐私条款地址
                .setAppPrivacyTwo(activity!!.resources.getString(R.string.calrorio_serviceagreement_words), activity!!.resources.getString(R.string.calrorio_serviceagreement_url)) // 隐私条款地址
                .setAppPrivacyThree(activity!!.resources.getString(R.string.calrorio_childrenpolicy_words),activity!!.resources.getString(R.string.calrorio_childrenpolicy_url))//隐私条款地址
                .setPrivacyEnd("。")
                .setAppPrivacyColor(getColor(R.color.calrorio_black_111111), getColor(R.color.calrorio_protocoltext))
                .setDialogOffsetX(0)
                .setPrivacyOffsetY(150)
                .setPrivacyTextSizeDp(activity?.resources?.getInteger(R.integer.calrorio_onekey_privacy_textsize) ?: 10)
                .setPrivacyBefore(activity?.resources?.getString(R.string.calrorio_onkeyfragment_privacybefore))//协议内容开头自定义
                .setAuthPageActIn("in_activity", "out_activity")//设置授权页拉起动画
                .setAuthPageActOut("in_activity", "out_activity")//设置授权页关闭动画
                .setVendorPrivacyPrefix("《")
                .setVendorPrivacySuffix("》")
                .setPrivacyConectTexts(arrayOf("和"))//多运营商协议拼接符
                .setProtocolGravity(Gravity.LEFT)//协议文字对齐方式：居左
                .setScreenOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE)//横屏
                .setProtocolAction(activity?.resources?.getString(R.string.calrorio_onekey_webactivity_action))
                .setPackageName(ContextUtils.get().getContext()?.packageName)
                .setNavColor(Color.TRANSPARENT)
                .setWebNavColor(Color.BLUE)
                .create()
        )
    }

    /**
     * Goes through getColor, so the button text color gets the same API-level branch as the other
     * colors.
     */
    private fun getlogBtnTextColor(): Int {
        return getColor(R.color.calrorio_onekeyLogin_Btn_text)
    }

    /**
     *自定义手机号前文字
     */
    private fun initNumberBeforeView(): TextView {
        // Uses the same integer resource as setNumberSizeDp, so the label text matches the
        // number's size in dp.
        val numberBeforeView = TextView(activity)
        numberBeforeView.setTextSize(
            TypedValue.COMPLEX_UNIT_DIP,
            (activity!!.resources.getInteger(R.integer.calrorio_onekey_number_textsize)).toFloat()
        )
        val numberBeforeViewLayout = ConstraintLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        // The 36 dp start margin is converted to pixels here. If the number's size or its X offset
        // (95) changes, this margin and the 176 dp one in initNumberEndView may need adjusting to
        // keep the labels clear of the number.
        numberBeforeViewLayout.marginStart = DimensionUtils.dip2px(activity, 36)
        numberBeforeView.layoutParams = numberBeforeViewLayout
        numberBeforeView.text = "您将使用"
        numberBeforeView.setTextColor(getColor(R.color.calrorio_gray_9D9D9D))
        return numberBeforeView
    }

    /**
     * Built the same way as initNumberBeforeView, but with a 176 dp start margin and the trailing
     * text. The local names are reused from that method.
     */
    private fun initNumberEndView(): TextView {
        val numberBeforeView = TextView(activity)
        numberBeforeView.setTextSize(
            TypedValue.COMPLEX_UNIT_DIP,
            (activity!!.resources.getInteger(R.integer.calrorio_onekey_number_textsize)).toFloat()
        )
        val numberBeforeViewLayout = ConstraintLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        numberBeforeViewLayout.marginStart = DimensionUtils.dip2px(activity, 176)
        numberBeforeView.layoutParams = numberBeforeViewLayout
        numberBeforeView.text = "号码登录游戏"
        numberBeforeView.setTextColor(getColor(R.color.calrorio_gray_9D9D9D))
        return numberBeforeView
    }

    /**
     * On API 21 and above, uses the overload that takes a theme, passing null. Older devices use
     * the one-argument form.
     */
    private fun getDrawable(id: Int): Drawable {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            activity!!.resources.getDrawable(id, null)
        } else {
            activity!!.resources.getDrawable(id)
        }
    }

    /**
     * Same pattern as getDrawable, but the themed getColor overload starts at API 23 (M).
     */
    private fun getColor(id: Int): Int {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            activity!!.resources.getColor(id, null)
        } else {
            activity!!.resources.getColor(id)
        }
    }


    /**
     * The delegate runs after the custom layout is inflated. That layout must hold a
     * TitleViewRelativeLayout with id titleview_id, or the cast throws.
     */
    private fun addViewDelegate(): AbstractPnsViewDelegate {
        return object : AbstractPnsViewDelegate() {
            override fun onViewCreated(view: View?) {
                val mTitlebar = findViewById(R.id.titleview_id) as TitleViewRelativeLayout
                // 显示返回键，隐藏关闭键
                mTitlebar.showLeftGoBackBtn()
                mTitlebar.hideRightCloseBtn()
                //设置返回键点击监听
                val leftGoBackBtn = mTitlebar.getLeftGoBackBtn()
                leftGoBackBtn.setOnClickListener {
                    // Back closes the auth page through the helper, and the close button on the
                    // right stays hidden.
                    mPhoneNumberAuthHelper!!.quitLoginPage()
                }
            }
        }
    }


}

/*
 * Shows a notice telling a minor when logins are allowed, keeping only the title and first tip
 * visible. Confirm and close both just finish the host activity, without calling
 * AccountInfoManager to log out.
 */
package com.tortenor.mobile.calrorio.ui.fragment

import android.text.Html
import android.view.View
import com.tortenor.mobile.calrorio.ui.R
import com.tortenor.mobile.calrorio.ui.static_.FragmentId

/**
 * 未成年人登陆提示
 */
class  MinorLoginTipFragment : TipHandleAbstractFragment() {

    override fun getFragmentId(): FragmentId = FragmentId.MinorLoginTip

    override fun initData() {
        titleText.setText(resources.getString(R.string.calrorio_minor_logintip_title_text))
        // 您的账号为未成年账号，根据规定您仅能在<font color='#B81010'>周五、周六、周日和法定节假日每日20时至21时</font>登录游戏。
        tipText1.text = Html.fromHtml(
            "您的账号为未成年账号，根据规定您仅能在<font color='#B81010'>周五、周六、周日和法定节假日每日20时至21时</font>登录游戏。"
        )
        tipText2.visibility = View.GONE
        tipText2.visibility = View.GONE
        restartTipText.visibility = View.GONE
    }

    override fun initEvent() {
        sureBtn.setOnClickListener {
            activity?.finish()
        }
    }

    override fun close() {
        activity?.finish()
    }
}

/*
 * Shows a blocking notice when a minor's account is outside its allowed login hours. It fills a
 * title and an HTML tip and hides the other texts. The confirm button and close both go through
 * exit, which logs out via AccountInfoManager, finishes the host activity and then runs the base
 * exit.
 */
package com.tortenor.mobile.calrorio.ui.fragment

import android.text.Html
import android.view.View
import com.tortenor.mobile.calrorio.ui.R
import com.tortenor.mobile.calrorio.ui.static_.FragmentId
import com.tortenor.mobile.star.api.AccountInfoManager

/**
 * 未成年人限制登陆时间
 */
class MinorLimitLoginTimeFragment : TipHandleAbstractFragment() {

    override fun getFragmentId(): FragmentId = FragmentId.MinorLimitLoginTime

    override fun initData() {
        titleText.setText(resources.getString(R.string.calrorio_minor_limitlogin_title_text))
        // Html.fromHtml turns the markup into styled text, so the allowed-time span shows
        // highlighted and the break starts a new line.
        tipText1.text = Html.fromHtml(
            "您的账号为未成年账号，根据规定您仅能在<font color='#B81010'>周五、周六、周日和法定节假日每日20时至21时</font>登录游戏。<br/>" +
                    "目前无法登录游戏，点击确认退出游戏。"
        )
        tipText2.visibility = View.GONE
        tipText2.visibility = View.GONE
        restartTipText.visibility = View.GONE
    }

    override fun initEvent() {
        sureBtn.setOnClickListener { exit() }
    }

    override fun close() {
        exit()
    }

    override fun exit() {
        AccountInfoManager.get().exit()
        activity?.finish()
        super.exit()
    }
}

/*
 * Shown when a minor's play time has run out. It reads an hour value from its arguments, shows a
 * fixed notice about the allowed hours, and hides the other texts. Confirm and close both log out
 * through AccountInfoManager, finish the host activity, and then run the base exit.
 */
package com.tortenor.mobile.calrorio.ui.fragment

import android.text.Html
import android.view.View
import androidx.core.os.bundleOf
import com.tortenor.mobile.calrorio.ui.R
import com.tortenor.mobile.calrorio.ui.static_.FragmentId
import com.tortenor.mobile.star.api.AccountInfoManager

/**
 * 未成年人游玩时间过长提示
 */
class MinorPlayTimeOutFragment : TipHandleAbstractFragment() {

    override fun getFragmentId(): FragmentId = FragmentId.MinorPlayTimeOut

    private var playTimeOutHour: String? = null

    override fun initData() {
        titleText.setText(resources.getText(R.string.calrorio_minor_playtimeout_title_text))
        // requireArguments throws if no bundle was set, so instances must come from new_; a
        // missing key here only yields null.
        playTimeOutHour = requireArguments().getString(ARG_PLAY_TIME_OUT_HOUR)
        playTimeOutHour + "小时"
        tipText1.text =
            Html.fromHtml("您的账号为未成年账号，根据规定您仅能在<font color='#B81010'>周五、周六、周日和法定节假日每日20时至21时</font>登录游戏" + "，您可在该时段继续体验游戏。<br/>点击确认退出游戏。")
        tipText2.visibility = View.GONE
        restartTipText.visibility = View.GONE
    }

    override fun initEvent() {
        sureBtn.setOnClickListener {
            exit()
        }
    }

    override fun close() {
        exit()
    }

    /**
     * Logs out first, then finishes the activity, then runs the shared exit, so the account is
     * already cleared when the screen goes away.
     */
    override fun exit() {
        AccountInfoManager.get().exit()
        activity?.finish()
        super.exit()
    }

    companion object {
        /**
         * The key holds spaces, but Bundle keys are plain strings, so it works as long as writer
         * and reader share this constant.
         */
        private const val ARG_PLAY_TIME_OUT_HOUR = "play time out hour"

        fun new_(playTimeOutHour: String) = MinorPlayTimeOutFragment().apply {
            arguments = bundleOf(ARG_PLAY_TIME_OUT_HOUR to playTimeOutHour)
        }
    }
}

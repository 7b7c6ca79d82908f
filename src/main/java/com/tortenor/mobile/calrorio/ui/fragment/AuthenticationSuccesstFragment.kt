/*
 * Shows the screen that follows a successful real-name verification, with tip lines that depend on
 * the current user's real-name info and on AccountInfoManager.isPlaying(). The same isPlaying()
 * check decides what the confirm button does: either end the whole process or carry on through
 * handleLoginSuccessToShowFragment().
 */
package com.tortenor.mobile.calrorio.ui.fragment

import android.view.View
import com.tortenor.mobile.commonbase.utils.SingleClickUtils
import com.tortenor.mobile.calrorio.ui.R
import com.tortenor.mobile.calrorio.ui.UiManagerImpl
import com.tortenor.mobile.calrorio.ui.static_.FragmentId
import com.tortenor.mobile.star.api.AccountInfoManager
import kotlin.system.exitProcess

class AuthenticationSuccesstFragment:TipHandleAbstractFragment(){

    override fun getFragmentId(): FragmentId {
        return FragmentId.Minor
    }

    override fun initData() {
        titleText.setText(resources.getString(R.string.calrorio_realname_success_text))

        // The non-null assertions throw if there is no current user or no real-name info, and an
        // adult value of null counts as not adult, so it shows the minor tips.
        if (AccountInfoManager.get().currentUserInfo!!.realNameInfo!!.adult == true){ //未成年特性
            tipText1.visibility = View.GONE
            tipText2.visibility = View.GONE
        }else{
            tipText1.visibility = View.VISIBLE
            tipText2.visibility = View.VISIBLE
            tipText1.setText(resources.getString(R.string.calrorio_realname_success_minors_agreement_tips_text))

            tipText2.visibility = View.VISIBLE
            // The second tip shows the msg text from the stored real-name info as it is, so a null
            // msg leaves that line empty.
            tipText2.setText(AccountInfoManager.get().currentUserInfo!!.realNameInfo!!.msg)
        }

        if(AccountInfoManager.get().isPlaying() == true){
            restartTipText.visibility = View.VISIBLE
        }else{
            restartTipText.visibility = View.GONE
        }
    }

    override fun initEvent() {
        SingleClickUtils.onClick(sureBtn) {
            // While playing, the activity is finished and the real-name result is notified before
            // exitProcess(0) ends the process, so nothing after that call runs.
            if(AccountInfoManager.get().isPlaying() == true){
                activity?.finish()
                UiManagerImpl.get().notifyRealnameResult()
                exitProcess(0)
            }else{
                handleLoginSuccessToShowFragment()
            }
        }
    }

    override fun onSubInitView() {
        super.onSubInitView()
        hideTitleBtn()
    }
}

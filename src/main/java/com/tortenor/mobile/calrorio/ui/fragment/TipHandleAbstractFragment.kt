/*
 * Base class for tip screens that share one layout. onSubCreateView inflates it, stores the title,
 * the two tips, the button and the restart tip in public lateinit fields, and fills the account
 * line from the current user. It then calls initData and after that initEvent. Because the fields
 * are set before either hook runs, subclasses can fill texts and attach listeners there, but
 * reading a field before onSubCreateView throws. Subclasses report FragmentId.Minor unless they
 * override getFragmentId.
 */
package com.tortenor.mobile.calrorio.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import com.tortenor.mobile.calrorio.ui.R
import com.tortenor.mobile.calrorio.ui.static_.FragmentId
import com.tortenor.mobile.star.api.AccountInfoManager

abstract class TipHandleAbstractFragment: BaseFragment() {

    lateinit var titleText: TextView

    lateinit var tipText1: TextView

    lateinit var tipText2: TextView

    lateinit var sureBtn: Button

    lateinit var restartTipText: TextView

    private lateinit var accountText: TextView

    override fun onSubCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val dialogView = inflater.inflate(R.layout.calrorio_fragment_tiphandle, container, false)
        titleText = dialogView.findViewById(R.id.calrorio_fragment_tiphandle_title_tv_id)
        tipText1 = dialogView.findViewById(R.id.calrorio_realnameminor_agreement_tip1_tv_id)
        tipText2 = dialogView.findViewById(R.id.calrorio_fragment_tiphandle_tip2_id)
        sureBtn = dialogView.findViewById(R.id.calrorio_fragment_tiphandle_sure_btn_id)
        restartTipText = dialogView.findViewById(R.id.calrorio_fragment_tiphandle_tip3_id)
        accountText = dialogView.findViewById(R.id.calrorio_fragment_tiphandle_account_tv_id)
        // With no logged-in user, currentUserInfo is null and the account line gets null text,
        // which a TextView shows as empty.
        accountText.text = AccountInfoManager.get().currentUserInfo?.account
        initData()
        initEvent()
        return dialogView
    }

    override fun getFragmentId(): FragmentId {
        return FragmentId.Minor
    }

    /**
     * 初始化数据
     */
    abstract fun initData()


    /**
     * 初始化事件
     */
    abstract fun initEvent()
}

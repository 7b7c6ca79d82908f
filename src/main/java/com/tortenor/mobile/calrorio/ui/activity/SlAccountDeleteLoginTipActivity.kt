/*
 * Shows a tip screen with a customer-service button and a close button in the title bar. initView
 * must run before initEvent, because the click handlers are attached to views that initView looks
 * up, and the title bar's right close button is made visible there first.
 */
package com.tortenor.mobile.calrorio.ui.activity

import android.os.Bundle
import android.widget.Button
import android.widget.TextView
import com.tortenor.mobile.commonbase.utils.ScreenUtils
import com.tortenor.mobile.commonbase.utils.SingleClickUtils
import com.tortenor.mobile.costumerservice.manager.XfCostumerServiceManager
import com.tortenor.mobile.calrorio.ui.R
import com.tortenor.mobile.calrorio.ui.activity.base.BaseRxActivity
import com.tortenor.mobile.calrorio.ui.view.TitleViewRelativeLayout

/**
 * @Description:账号注销登录成功后的提示
 */
class SlAccountDeleteLoginTipActivity : BaseRxActivity() {

    /**
     * 提示说明
     */
    private lateinit var tipTv: TextView

    /**
     * 联系客服按钮
     */
    private lateinit var custometServiceBtn: Button
    private lateinit var titleViewRelativeLayout: TitleViewRelativeLayout

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.calrorio_activity_accountdelete_logintip)
        initView()
        initEvent()
    }

    override fun onStart() {
        super.onStart()
        // The navigation bar is hidden again each time the activity becomes visible, not only when
        // it is created.
        ScreenUtils.getInstance()
            .hideNavigationBar(this@SlAccountDeleteLoginTipActivity)
    }

    private fun initView() {
        tipTv = findViewById(R.id.calrorio_dialog_accountdeletesuccesstip_tv_id)
        custometServiceBtn =
            findViewById(R.id.calrorio_dialog_accountdeletesuccesstip_customer_btn_id)
        titleViewRelativeLayout = findViewById(R.id.titleview_id)

        //显示右上角的关闭按钮
        titleViewRelativeLayout.showRightCloseBtn()
    }

    private fun initEvent() {
        SingleClickUtils.onClick(custometServiceBtn) {
            // Opens the consult service from this activity, passing an empty string as the second
            // argument.
            XfCostumerServiceManager.get().openConsultService(this, "")
        }

        SingleClickUtils.onClick(titleViewRelativeLayout.getRightCloseBtn()) {
            finish()
        }
    }
}

/*
 * Shows a dialog where the player enters a redeem code, and touching outside it does not close it.
 * Submitting sends the code, along with the current user's ID and token, to the server for
 * verification. A loading dialog covers the request. On success a toast appears, the CdkeyListener
 * is notified and this dialog closes. On failure the server message and code are shown, and the
 * dialog stays open so the player can try again. initView must bind the views before initEvent
 * attaches the click handlers.
 */
package com.tortenor.mobile.gamesdk.frame.cdkey

import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import android.widget.Button
import android.widget.EditText
import android.widget.ImageButton
import com.tortenor.mobile.commonbase.logcat.TortenorLogger
import com.tortenor.mobile.commonbase.supportlib.JsonBox
import com.tortenor.mobile.commonbase.utils.ScreenUtils
import com.tortenor.mobile.commonbase.utils.SingleClickUtils
import com.tortenor.mobile.commonbase.widget.SDKDialog
import com.tortenor.mobile.commonbase.widget.toast.ToastUtils
import com.tortenor.mobile.commonsdk.bean.ApiResult
import com.tortenor.mobile.gamesdk.frame.R
import com.tortenor.mobile.gamesdk.frame.api.callback.ApiResultCallback
import com.tortenor.mobile.gamesdk.frame.api.manager.ApiRequestManager
import com.tortenor.mobile.gamesdk.frame.api.request.CdkeyRequestBean
import com.tortenor.mobile.gamesdk.frame.controller.XfSdkInfoManager

/**
 * 兑换码页面
 */

class CdkeyDialog(  val activity: Activity,  val listener: CdkeyListener) : Dialog(activity, R.style.slgamesdk_dialog) {

    //关闭按钮
    private lateinit var closeBtn: ImageButton

    //输入框
    private lateinit var cdkeyEdit: EditText

    //兑换按钮
    private lateinit var cdkeyBtn: Button

    /**
     * Loading indicator shown during the verify request; it is created in initView and cancelled
     * on both success and failure.
     */
    private var dialog: SDKDialog? = null

    protected override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ScreenUtils.getInstance().hideNavigationBar(window)
        setCanceledOnTouchOutside(false)
        setContentView(R.layout.slgamesdk_activity_cdkey)
        initView()
        initEvent()
    }

    private fun initView() {
        closeBtn = findViewById(R.id.slgamesdk_cdkeyactivity_close_imgbtn_id)
        cdkeyEdit = findViewById(R.id.slgamesdk_cdkeyactivity_cdkey_edit_id)
        cdkeyBtn = findViewById(R.id.slgamesdk_cdkeyactivity_cdkey_btn_id)
        dialog = SDKDialog(activity)
    }

    private fun initEvent() {
        SingleClickUtils.onClick(closeBtn) { this@CdkeyDialog.cancel() }
        SingleClickUtils.onClick(cdkeyBtn) {
            // Only an empty field stops here with a hint toast; input made only of whitespace
            // passes and is sent as typed.
            if (cdkeyEdit.text == null || "" == cdkeyEdit.text.toString()) {
                ToastUtils.show(activity.getString(R.string.slgamesdk_input_cdkey_hint))
                return@onClick
            }
            handleActivate()
        }
    }

    private fun handleActivate() {
        val bean = CdkeyRequestBean()
        bean.code = cdkeyEdit.text.toString()
        // The user ID and the token are each null when no verified user info is present, and the
        // request is still sent.
        bean.userId = XfSdkInfoManager.get().getCurrentUserVerifyInfo()?.userInfo?.userId
        bean.token = XfSdkInfoManager.get().getCurrentUserVerifyInfo()?.token
        dialog?.showDialog()
        ApiRequestManager.get().cdkeyVerify(bean, object : ApiResultCallback<Any>(Any::class.java) {
            override fun onSuccess(apiResult: ApiResult<Any>) {
                ToastUtils.show("激活成功")
                dialog?.cancel()
                listener.success()
                this@CdkeyDialog.cancel()
            }

            override fun onError(apiResult: ApiResult<Any>) {
                // For example, a message "invalid" with code 1001 is shown as invalid(1001).
                ToastUtils.show(apiResult.msg + "(" + apiResult.code + ")")
                TortenorLogger.d("激活码校验失败：" + JsonBox.get().toJsonString(apiResult))
                dialog?.cancel()
            }
        })
    }
}

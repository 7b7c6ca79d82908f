/*
 * Lets the signed-in user confirm or reject a login started by scanning a QR code on another
 * device. The toolbar close, cancel and confirm buttons all call qrCodeLoginSure. It builds a
 * request from the current user id and the qrCodeToken and qrCode intent extras, then sends it
 * with SURE or CANCEL. A cancel always ends the screen, whether or not the server accepts it. A
 * failed confirm keeps the screen open unless the error code is one of three listed in
 * QrCodeLoginParam.
 */
package com.tortenor.mobile.calrorio.ui.activity

import android.os.Bundle
import com.tortenor.mobile.commonbase.logcat.TortenorLogger
import com.tortenor.mobile.commonbase.utils.SingleClickUtils
import com.tortenor.mobile.commonbase.widget.toast.ToastUtils
import com.tortenor.mobile.commonsdk.bean.ApiResult
import com.tortenor.mobile.calrorio.ui.R
import com.tortenor.mobile.calrorio.ui.activity.base.BaseRxActivity
import com.tortenor.mobile.calrorio.ui.databinding.CalrorioFragmentQrcodeloginsureBinding
import com.tortenor.mobile.calrorio.ui.static_.QrCodeLoginParam
import com.tortenor.mobile.calrorio.ui.static_.QrCodeLoginType
import com.tortenor.mobile.star.api.AccountInfoManager
import com.tortenor.mobile.star.api.ApiRequestManager
import com.tortenor.mobile.star.api.bean.QrCodeLoginSureRequestBean
import com.tortenor.mobile.star.api.observer.SwitchAccountHostObserver

class SlQrCodeLoginSureActivity : BaseRxActivity() {

    private lateinit var binding: CalrorioFragmentQrcodeloginsureBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = CalrorioFragmentQrcodeloginsureBinding.inflate(layoutInflater)
        setContentView(binding.root)

        initData()
        initEvent()
    }

    private fun initData() {
        binding.toolbar.titleviewId.showRightCloseBtn()
    }

    private fun initEvent() {
        // Closing from the toolbar is not a silent exit: it sends a CANCEL to the server, just
        // like the cancel button.
        SingleClickUtils.onClick(binding.toolbar.titleviewId.getRightCloseBtn()) {
            qrCodeLoginSure(QrCodeLoginType.CANCEL)
        }

        SingleClickUtils.onClick(binding.cancelBtn) {
            qrCodeLoginSure(QrCodeLoginType.CANCEL)

        }

        SingleClickUtils.onClick(binding.confirmBtn) {
            qrCodeLoginSure(QrCodeLoginType.SURE)
        }
    }

    private fun qrCodeLoginSure(loginType: QrCodeLoginType) {
        val qrCodeLoginSureRequestBean = QrCodeLoginSureRequestBean()
        qrCodeLoginSureRequestBean.userId = AccountInfoManager.get().userId
        // getStringExtra returns null when the extra is missing, and that null is placed in the
        // request as is.
        qrCodeLoginSureRequestBean.tempToken = intent.getStringExtra("qrCodeToken")
        qrCodeLoginSureRequestBean.qrCode = intent.getStringExtra("qrCode")
        qrCodeLoginSureRequestBean.loginType = loginType.type

        ApiRequestManager.get().qrCodeLoginSure(this,
            qrCodeLoginSureRequestBean,
            object : SwitchAccountHostObserver<Any>() {
                override fun onSuccess(apiResult: ApiResult<Any>) {
                    if (loginType === QrCodeLoginType.SURE) {
                        ToastUtils.show(getString(R.string.calrorio_pclogin_sure_success))
                    } else {
                        ToastUtils.show(getString(R.string.calrorio_pclogin_sure_channel))
                    }
                    finish()
                }

                override fun onFail(apiResult: ApiResult<*>) {
                    TortenorLogger.d("Scan code login result: code_${apiResult.code}\tmsg_${apiResult.msg}")

                    // A cancel finishes whether or not the server accepted it, and shows the same
                    // toast as a successful cancel.
                    if (loginType === QrCodeLoginType.CANCEL){
                        finish()
                        ToastUtils.show(getString(R.string.calrorio_pclogin_sure_channel))
                    } else {
                        ToastUtils.show(apiResult.msg.toString())
                        // For a failed confirm the server message is shown, and the screen closes
                        // only for these three codes. For example, a code equal to
                        // QR_CODE_LOGIN_SURE_ERROR_TOKEN_EXPIRE finishes, while any other code
                        // leaves the screen open so the user can press confirm again.
                        when (apiResult.code) {
                            QrCodeLoginParam.QR_CODE_LOGIN_SURE_ERROR_INVALID, QrCodeLoginParam.QR_CODE_LOGIN_SURE_ERROR_BAND_INFO_NULL,
                            QrCodeLoginParam.QR_CODE_LOGIN_SURE_ERROR_TOKEN_EXPIRE -> {
                                finish()
                            }
                        }
                    }
                }
            }
        )
    }

}

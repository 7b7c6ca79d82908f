/*
 * Opens a barcode scanner with SlCaptureActivity as its screen, sends the scanned text with the
 * current account's userId and token to the server, and on success opens SlQrCodeLoginSureActivity
 * with the scanned code and the returned token, then closes. The result callback is registered in
 * initData during onCreate, and the scanner is launched only on first creation. Cancelled scans,
 * scan failures and server failures show a toast and finish the activity.
 */
package com.tortenor.mobile.calrorio.ui.activity

import android.content.Intent
import android.os.Bundle

import androidx.activity.result.ActivityResultLauncher

import com.journeyapps.barcodescanner.ScanContract
import com.journeyapps.barcodescanner.ScanIntentResult
import com.journeyapps.barcodescanner.ScanOptions
import com.tortenor.mobile.commonbase.logcat.TortenorLogger
import com.tortenor.mobile.commonbase.widget.toast.ToastUtils
import com.tortenor.mobile.commonsdk.bean.ApiResult
import com.tortenor.mobile.calrorio.ui.R
import com.tortenor.mobile.star.api.AccountInfoManager
import com.tortenor.mobile.star.api.ApiRequestManager
import com.tortenor.mobile.star.api.bean.QrCodeLoginTokenRequestBean
import com.tortenor.mobile.star.api.observer.SwitchAccountHostObserver
import com.trello.rxlifecycle3.components.support.RxAppCompatActivity

/**
 * 深蓝PC登录-扫码登录activity
 */
class SlScanQrcodeActivity : RxAppCompatActivity() {
    private var scanOptions: ScanOptions? = null
    private var barcodeLauncher: ActivityResultLauncher<ScanOptions>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.calrorio_activity_scan_qrcode)
        initData()
        // initData must run first: it registers the result callback, and registration has to
        // happen before the activity is started. The scanner opens only on first creation;
        // after recreation the pending result returns through the same callback.
        if (savedInstanceState == null) {
            barcodeLauncher?.launch(scanOptions)
        }
    }

    private fun initData() {
        // The capture screen is replaced by SlCaptureActivity, and onCreate launches the scanner
        // with these options.
        scanOptions = ScanOptions().setCaptureActivity(SlCaptureActivity::class.java)
        // The launcher's callback gets a ScanIntentResult whose contents are non-null only when a
        // code was read.
        barcodeLauncher = registerForActivityResult(
            ScanContract()
        ) { result: ScanIntentResult ->
            if (result.contents != null) {
                TortenorLogger.d("PC登录，扫码结果：" + result.contents)
                //获取qrcodeToken
                getqrCodeLoginToken(result.contents)
            } else {
                // With no contents, originalIntent tells the causes apart: null counts as a user
                // cancel, an intent with the MISSING_CAMERA_PERMISSION extra as a refused camera,
                // and anything else as unknown.
                val originalIntent = result.originalIntent
                if (originalIntent == null) {
                    TortenorLogger.d("扫码失败，用户取消扫码")
                    ToastUtils.show(getString(R.string.calrorio_pclogin_scan_channel))
                } else if (originalIntent.hasExtra("MISSING_CAMERA_PERMISSION")) {
                    TortenorLogger.d("扫码失败，缺少摄像许可权限")
                    ToastUtils.show("未授予摄像许可权限")
                } else {
                    TortenorLogger.d("扫码失败，原因未知")
                    ToastUtils.show("未知原因，请检查摄像头好坏，若正常，请联系客服")
                }
                // Each scan failure closes the screen without a retry, so the user must open it
                // again to scan.
                finish()
            }

        }
    }

    //用扫到的二维码获取PC登录的qrCodeToken
    private fun getqrCodeLoginToken(qrCode: String) {
        // The request bundles the current account's userId and token with the raw scanned text.
        val userId = AccountInfoManager.get().userId
        val token = AccountInfoManager.get().token
        val bean: QrCodeLoginTokenRequestBean = QrCodeLoginTokenRequestBean()
        bean.userId = userId
        bean.token = token
        bean.qrCode = qrCode
        ApiRequestManager.get().qrCodeLoginToken(
            this,
            bean,
            object : SwitchAccountHostObserver<Any>() {
                override fun onSuccess(apiResult: ApiResult<Any>) {
                    // Data is cast straight to String as the qrCodeToken. When data is null
                    // nothing happens and the activity stays open.
                    if (apiResult.data != null) {
                        val qrCodeToken: String = apiResult.data as String
                        handleGetToken(qrCode, qrCodeToken)
                    }
                }

                override fun onFail(apiResult: ApiResult<*>) {
                    // Appending an empty string turns a null msg into the text "null" rather than
                    // passing null to the toast.
                    ToastUtils.show(apiResult.msg + "")
                    finish()
                }
            })
    }

    /**
     * The token and the scanned code go to the confirmation activity under the extra keys
     * "qrCodeToken" and "qrCode", which it has to read by the same names. Finishing here keeps the
     * scanner screen out of the back stack.
     */
    private fun handleGetToken(qrCode: String, qrCodeToken: String) {
        val intent = Intent(this, SlQrCodeLoginSureActivity::class.java)
        intent.putExtra("qrCodeToken", qrCodeToken)
        intent.putExtra("qrCode", qrCode)
        startActivity(intent)
        finish()
    }
}

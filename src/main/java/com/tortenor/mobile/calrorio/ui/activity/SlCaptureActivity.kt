/*
 * Hosts a barcode scanner screen built on the journeyapps CaptureManager, which reads its settings
 * from the launching intent and saved state and starts decoding in onCreate. Every lifecycle,
 * state-saving and permission callback shown is forwarded to the manager, and key presses go to
 * the scanner view first. The views must be looked up before the manager is created, because the
 * manager is given barcodeScannerView.
 */
package com.tortenor.mobile.calrorio.ui.activity

import android.app.Activity
import android.os.Bundle
import android.view.KeyEvent
import android.widget.ImageView
import android.widget.TextView
import com.journeyapps.barcodescanner.CaptureManager
import com.journeyapps.barcodescanner.DecoratedBarcodeView
import com.tortenor.mobile.commonbase.utils.SingleClickUtils
import com.tortenor.mobile.calrorio.ui.R

/**
 * @Description: 扫AG扫码登录页面
 */
open class SlCaptureActivity : Activity() {

    /**
     * 关闭按钮
     */
    private var closeIcon: ImageView? = null

    /**
     * Journeyapps的扫码管理类
     */
    private var capture: CaptureManager? = null
    private var barcodeScannerView: DecoratedBarcodeView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.calrorio_activity_capture)
        initView()
        initEvent()
        // Created only after initView so that it receives the scanner view found there. The later
        // callbacks use capture!! and rely on onCreate having reached this line.
        capture = CaptureManager(this, barcodeScannerView)
        capture!!.initializeFromIntent(intent, savedInstanceState)
        capture!!.decode()
    }

    private fun initView() {
        barcodeScannerView =
            findViewById(R.id.calrorio_captcha_scan_dbv_id)
        val view: TextView? = barcodeScannerView?.statusView
        view?.text = getString(R.string.calrorio_pclogin_scan_tip)
        closeIcon = findViewById(R.id.calrorio_captcha_scan_closebtn_id)
    }

    private fun initEvent() {
        // closeIcon!! relies on initView having run just before this.
        SingleClickUtils.onClick(closeIcon!!) {
            finish()
        }
    }

    override fun onResume() {
        super.onResume()
        capture!!.onResume()
    }

    override fun onPause() {
        super.onPause()
        capture!!.onPause()
    }

    override fun onDestroy() {
        super.onDestroy()
        capture!!.onDestroy()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        capture!!.onSaveInstanceState(outState)
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        capture!!.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // If the scanner view consumes the key, true is returned without calling super; otherwise
        // the default activity handling runs.
        return barcodeScannerView?.onKeyDown(keyCode, event)!! || super.onKeyDown(keyCode, event)
    }
}

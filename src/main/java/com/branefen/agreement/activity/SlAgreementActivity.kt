/*
 * Shows the service and privacy texts, taken from two string-resource urls, and collects the
 * player's answer. The mode is fixed by intent extras: start-up mode shows agree and refuse, and
 * review mode shows only sure. Taps go through SingleClickUtils handlers. In start-up mode with
 * the gamepad flag, dispatchKeyEvent takes pad keys and steers the focus field, which showFocus
 * paints onto the two buttons. Agree finishes directly, and every refusal path opens
 * SlAgreementConfirmDialog with the activity still open beneath it.
 */
package com.branefen.agreement.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.InputDevice
import android.view.KeyEvent
import android.view.View
import androidx.core.content.ContextCompat
import com.branefen.agreement.R
import com.branefen.agreement.databinding.SlActivityAgreementBinding
import com.branefen.agreement.dialog.SlAgreementConfirmDialog
import com.branefen.agreement.static_.ActivityExtra
import com.branefen.agreement.static_.MoveEnum
import com.branefen.agreement.utils.ProtocolUtils
import com.tortenor.mobile.commonbase.utils.DisplayUtils
import com.tortenor.mobile.commonbase.utils.ScreenUtils
import com.tortenor.mobile.commonbase.utils.SingleClickUtils

/**
 * 启动隐私协议页。同意以结果码 1000 和 is_agree_protocl="true" 结束；拒绝弹出确认框，
 * 确认框的退出以 "false" 结束。带 show_agreement 打开时只供查看，只有确定按钮。
 */
class SlAgreementActivity : Activity() {

    companion object {
        /**
         * This is the result code itself, not RESULT_OK, so callers must compare against this
         * value.
         */
        const val RESULT_CODE_AGREEMENT = 1000
        /**
         * The extra key is used exactly as spelled, and its value is the string "true", not a
         * boolean.
         */
        const val EXTRA_IS_AGREE = "is_agree_protocl"
    }

    private lateinit var binding: SlActivityAgreementBinding
    /**
     * Both flags default to false, which gives start-up mode without key handling.
     */
    private val isGamePad by lazy { intent.getBooleanExtra(ActivityExtra.TORTENOR_IS_GAMEPAD, false) }
    private val showAgreement by lazy { intent.getBooleanExtra(ActivityExtra.SHOW_AGREEMENT, false) }

    // gamepad 焦点所在按钮：左为拒绝，右为同意
    private var focus = MoveEnum.Right

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = SlActivityAgreementBinding.inflate(layoutInflater)
        setContentView(binding.root)
        DisplayUtils.setFullScreen(window)
        ScreenUtils.getInstance().hideNavigationBar(this)

        val urls = listOf(getString(R.string.sl_agreement_service_url), getString(R.string.sl_agreement_privacy_url))
        // The urls are passed in service-then-privacy order to ProtocolUtils, which fills the
        // detail text view.
        ProtocolUtils.setProtocolText(this, binding.calrorioAgreementactivityDetailTvId, urls, false)

        // Review mode only has the sure button; the start-up mode asks to agree or refuse.
        val askVisibility = if (showAgreement) View.GONE else View.VISIBLE
        binding.calrorioAgreementactivityAgreeBtnId.visibility = askVisibility
        binding.calrorioAgreementactivityRefusalBtnId.visibility = askVisibility
        binding.calrorioAgreementactivitySureBtnId.visibility =
            if (showAgreement) View.VISIBLE else View.GONE

        SingleClickUtils.onClick(binding.calrorioAgreementactivityAgreeBtnId) { agree() }
        SingleClickUtils.onClick(binding.calrorioAgreementactivityRefusalBtnId) { refuse() }
        SingleClickUtils.onClick(binding.calrorioAgreementactivitySureBtnId) { finish() }
        // Paints the initial focus on agree (Right), but only when keys will be handled; in review
        // mode agree and refuse are hidden.
        if (isGamePad && !showAgreement) {
            showFocus()
        }
    }

    private fun agree() {
        setResult(RESULT_CODE_AGREEMENT, Intent().putExtra(EXTRA_IS_AGREE, "true"))
        finish()
    }

    private fun refuse() {
        // Each refusal builds and shows a new dialog, and this activity does not finish here.
        SlAgreementConfirmDialog(this, isGamePad).show()
    }

    /**
     * Back in start-up mode refuses, so the start screen always gets an answer.
     */
    override fun onBackPressed() {
        if (showAgreement) {
            super.onBackPressed()
        } else {
            refuse()
        }
    }

    /**
     * Gamepad: left and right move the focus between refuse and agree, A presses the focused one.
     */
    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        // Infix and binds tighter than ==, so each test is (source and X) == X. A key counts as
        // from a pad only when its source has every bit of SOURCE_GAMEPAD or of SOURCE_DPAD.
        val fromPad = event.source and InputDevice.SOURCE_GAMEPAD == InputDevice.SOURCE_GAMEPAD ||
            event.source and InputDevice.SOURCE_DPAD == InputDevice.SOURCE_DPAD
        // Outside start-up gamepad mode, or for keys from other sources, events take the default
        // path, so touch and the normal back handling still work.
        if (!isGamePad || showAgreement || !fromPad) {
            return super.dispatchKeyEvent(event)
        }
        // Actions run on key up only. Down events are still consumed by the return below, so pad
        // back never reaches onBackPressed.
        if (event.action == KeyEvent.ACTION_UP) {
            when (event.keyCode) {
                KeyEvent.KEYCODE_DPAD_LEFT -> move(MoveEnum.Left)
                KeyEvent.KEYCODE_DPAD_RIGHT -> move(MoveEnum.Right)
                // Focus starts at Right, so pressing A before any move agrees.
                KeyEvent.KEYCODE_BUTTON_A -> if (focus == MoveEnum.Right) agree() else refuse()
                KeyEvent.KEYCODE_BACK, KeyEvent.KEYCODE_BUTTON_B -> refuse()
            }
        }
        // Every pad key is consumed, including those with no action here, so none of them reaches
        // the default key handling.
        return true
    }

    private fun move(direction: MoveEnum) {
        focus = direction
        showFocus()
    }

    private fun showFocus() {
        // Exactly one button wears its focus drawable: agree gets the blue one when focus is
        // Right, refuse the gray one when focus is Left, and the other button keeps its selector
        // background.
        binding.calrorioAgreementactivityAgreeBtnId.background = ContextCompat.getDrawable(this,
            if (focus == MoveEnum.Right) R.drawable.calrorio_bluebtn_focus_bg else R.drawable.calrorio_bluebtn_selector_bg)
        binding.calrorioAgreementactivityRefusalBtnId.background = ContextCompat.getDrawable(this,
            if (focus == MoveEnum.Left) R.drawable.calrorio_graybtn_focus_bg else R.drawable.calrorio_graybtn_selector)
    }
}

/*
 * Offers two buttons, one to leave and one to read again, that work by touch and, in gamepad mode,
 * by controller. Touch clicks go through SingleClickUtils. In gamepad mode the reread button
 * starts highlighted, hat-axis motion events flip a two-state focus held in nowFocusBtnTag, and
 * the A button acts on whichever button has focus. Leaving sets a result on the host activity and
 * finishes it, while reading again just cancels the dialog.
 */
package com.branefen.agreement.dialog

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.view.InputDevice
import android.view.InputEvent
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.widget.Button
import androidx.core.content.ContextCompat
import com.branefen.agreement.R
import com.tortenor.mobile.commonbase.logcat.TortenorLogger
import com.tortenor.mobile.commonbase.utils.ScreenUtils
import com.tortenor.mobile.commonbase.utils.SingleClickUtils

internal class SlAgreementConfirmDialog
/**
 * @param isGamePad 是否启用gamepad
 */
(private val activity: Activity, private val isGamePad: Boolean = false) :
  Dialog(activity, R.style.calrorio_dialog_transparent_fullscreen) {
  private lateinit var exitBtn: Button
  private lateinit var rereadBtn: Button

  // Holds only 0 or 1 and starts at 1, so reread is the first gamepad target, matching the
  // highlight that initData sets in gamepad mode.
  private var nowFocusBtnTag = 1//0退出按钮，1重新阅读按钮
  private val EXIT_BTN_TAG = 0
  private val REREAD_BTN_TAG = 1

  private var clickTime: Long = 0

  // gamepad
  private var directionPressed = -1
  // directionPressed keeps the last hat direction so that a centred hat can still report which
  // direction was let go; dpadAction is 0 for a press, 1 for a release and -1 when idle.
  private var dpadAction = -1

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setContentView(R.layout.sl_dialog_agreement_confirm)
      ScreenUtils.getInstance().hideNavigationBar(window)
    setCanceledOnTouchOutside(false)
    initView()
    initData()
    initEvent()
  }

  private fun initView() {
    exitBtn = findViewById<View>(R.id.calrorio_agreementconfirmdialog_exit_btn_id) as Button
    rereadBtn = findViewById<View>(R.id.calrorio_agreementconfirmdialog_reread_btn_id) as Button
  }

  private fun initData() {
    if (isGamePad) {
      rereadBtn.background = ContextCompat.getDrawable(activity,
        R.drawable.calrorio_bluebtn_focus_bg)
      clickTime = System.currentTimeMillis()
    }
  }

  private fun initEvent() {
    SingleClickUtils.onClick(exitBtn) {
      exit()
    }
    SingleClickUtils.onClick(rereadBtn) {
      cancel()
    }
  }

  private fun exit() {
    //关闭协议Activity
    val intent = Intent()
    // The activity gets result code 1000 with is_agree_protocl set to the string "false". The
    // result is set before finish so that it is delivered, and then the dialog is cancelled as
    // well.
    intent.putExtra("is_agree_protocl", "false")
    activity.setResult(1000, intent)
    activity.finish()

    cancel()
  }

  override fun dispatchKeyEvent(event: KeyEvent): Boolean {
    // Every key event from a gamepad source is consumed here and never reaches the default
    // handling; only A acts, and the other buttons are just logged by name.
    if (event.source and InputDevice.SOURCE_GAMEPAD == InputDevice.SOURCE_GAMEPAD) {
      var keyName = ""
      when (event.keyCode) {
        KeyEvent.KEYCODE_BUTTON_SELECT -> {
          keyName = "BUTTON_SELECT"
        }
        KeyEvent.KEYCODE_BUTTON_START -> {
          keyName = "BUTTON_START"
        }
        KeyEvent.KEYCODE_BUTTON_A -> {
          keyName = "BUTTON_A"
          // Acting only on ACTION_UP means one press triggers once, not on both down and up.
          if (event.action == KeyEvent.ACTION_UP) {
            if (nowFocusBtnTag == EXIT_BTN_TAG) {
              //退出
              exit()
            } else if (nowFocusBtnTag == REREAD_BTN_TAG) {
              //重新阅读
              cancel()
            }
          }
        }
        KeyEvent.KEYCODE_BUTTON_B -> {
          keyName = "BUTTON_B"
        }
        KeyEvent.KEYCODE_BUTTON_X -> {
          keyName = "BUTTON_X"
        }
        KeyEvent.KEYCODE_BUTTON_Y -> {
          keyName = "BUTTON_Y"
        }
        KeyEvent.KEYCODE_BUTTON_L1 -> {
          keyName = "BUTTON_L1"
        }
        KeyEvent.KEYCODE_BUTTON_L2 -> {
          keyName = "BUTTON_L2"
        }
        KeyEvent.KEYCODE_BUTTON_R1 -> {
          keyName = "BUTTON_R1"
        }
        KeyEvent.KEYCODE_BUTTON_R2 -> {
          keyName = "BUTTON_R2"
        }
        else -> {
          TortenorLogger.d("dispatchKeyEvent",
            "dispatchKeyEvent-other-KeyCode:" + event.keyCode)
        }
      }
      TortenorLogger.d("dispatchKeyEvent", "key code:" + event.keyCode + ";action:" + event.action
        + ";key name:" + keyName)
      return true
    }
    return super.dispatchKeyEvent(event)
  }

  override fun dispatchGenericMotionEvent(ev: MotionEvent): Boolean {
    if (isDpadDevice(ev)) {
      val direction = getDirectionPressed(ev)
      var string = ""
      // Every direction calls focusMove on a press, so with only two buttons up, down, left and
      // right all swap the focus the same way.
      when (direction) {
        KeyEvent.KEYCODE_DPAD_UP -> {
          string = "DPAD_UP"
          if (dpadAction == 0) {
            //触发控件
            focusMove()
          }
        }
        KeyEvent.KEYCODE_DPAD_DOWN -> {
          string = "DPAD_DOWN"
          if (dpadAction == 0) {
            //触发控件
            focusMove()
          }
        }
        KeyEvent.KEYCODE_DPAD_LEFT -> {
          string = "DPAD_LEFT"
          if (dpadAction == 0) {
            //触发控件
            focusMove()
          }
        }
        KeyEvent.KEYCODE_DPAD_RIGHT -> {
          string = "DPAD_RIGHT"
          if (dpadAction == 0) {
            //触发控件
            focusMove()
          }
        }
      }
      // An empty name means no known direction, for example a centred hat with no earlier press,
      // so the event falls through to super.
      if (string.isNotEmpty()) {
        TortenorLogger.d("dispatchGenericMotionEvent",
          "key code:" + direction + ";action:" + dpadAction
            + ";key name: " + string)
        // After a release is logged both fields reset to -1, so a later centred event with no new
        // press is not consumed again. For example, hat X at -1 gives DPAD_LEFT with action 0 and
        // moves the focus; the next event with X at 0 keeps DPAD_LEFT with action 1, logs it and
        // resets.
        if (dpadAction == 1) {
          directionPressed = -1
          dpadAction = -1
        }
        return true
      }
    }
    return super.dispatchGenericMotionEvent(ev)
  }

  private fun getDirectionPressed(event: MotionEvent): Int {
    if (!isDpadDevice(event)) {
      return -1
    }
    // Exact comparison with -1 or 1 picks a direction, checking X before Y, so a diagonal reports
    // left or right; any other value counts as a release and leaves directionPressed unchanged.
    val xaxis = event.getAxisValue(MotionEvent.AXIS_HAT_X)
    val yaxis = event.getAxisValue(MotionEvent.AXIS_HAT_Y)
    if (java.lang.Float.compare(xaxis, -1.0f) == 0) {
      directionPressed = KeyEvent.KEYCODE_DPAD_LEFT
      dpadAction = 0
    } else if (java.lang.Float.compare(xaxis, 1.0f) == 0) {
      directionPressed = KeyEvent.KEYCODE_DPAD_RIGHT
      dpadAction = 0
    } else if (java.lang.Float.compare(yaxis, -1.0f) == 0) {
      directionPressed = KeyEvent.KEYCODE_DPAD_UP
      dpadAction = 0
    } else if (java.lang.Float.compare(yaxis, 1.0f) == 0) {
      directionPressed = KeyEvent.KEYCODE_DPAD_DOWN
      dpadAction = 0
    } else {
      dpadAction = 1
    }
    return directionPressed
  }

  private fun isDpadDevice(event: InputEvent): Boolean {
    return event.source and InputDevice.SOURCE_DPAD != InputDevice.SOURCE_DPAD
  }

  /**
   * gamepad焦点事件
   */
  @Synchronized
  private fun focusMove() {
    // Toggles between 0 and 1, then swaps the drawables so the focused button gets the focus
    // background and the other gets its normal selector.
    if (nowFocusBtnTag == 0) {
      nowFocusBtnTag++
    } else {
      nowFocusBtnTag--
    }

    if (nowFocusBtnTag == EXIT_BTN_TAG) {
      exitBtn.background = ContextCompat.getDrawable(activity,
        R.drawable.calrorio_graybtn_focus_bg)
      rereadBtn.background = ContextCompat.getDrawable(activity,
        R.drawable.calrorio_bluebtn_selector_bg)
    } else if (nowFocusBtnTag == REREAD_BTN_TAG) {
      exitBtn.background = ContextCompat.getDrawable(activity,
        R.drawable.calrorio_graybtn_selector)
      rereadBtn.background = ContextCompat.getDrawable(activity,
        R.drawable.calrorio_bluebtn_focus_bg)
    }
  }

}

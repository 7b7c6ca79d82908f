/*
 * Full-screen landscape activity where the user enters a new name, which is returned to the caller
 * through setResult under ARG_NEW_NAME. processContent normalises the text by trimming it and
 * collapsing whitespace runs into one space. That normalised form both enables or disables the
 * done button and is the value returned. Tapping outside the editor closes the screen without a
 * result, while the IME done action or the button submits through done().
 */
package com.tortenor.mobile.video.activity

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import com.tortenor.mobile.commonbase.utils.DisplayUtils
import com.tortenor.mobile.commonbase.utils.ScreenUtils
import com.tortenor.mobile.commonbase.utils.SingleClickUtils
import com.tortenor.mobile.commonbase.widget.toast.ToastUtils
import com.tortenor.mobile.video.databinding.VideoActivityChangeNameBinding

class ChangeNameActivity : Activity() {

    companion object {

        const val ARG_NEW_NAME = "name"

        /**
         * With the default -1, startActivityForResult delivers no result to the caller, so pass a
         * non-negative code to receive the name.
         */
        fun launch(activity: Activity, requestCode: Int = -1) {
            val intent = Intent(activity, ChangeNameActivity::class.java)
            activity.startActivityForResult(intent, requestCode)
        }
    }

    private lateinit var binding: VideoActivityChangeNameBinding

    @SuppressLint("ClickableViewAccessibility")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = VideoActivityChangeNameBinding.inflate(layoutInflater)
        setContentView(binding.root)

        DisplayUtils.setFullScreen(window)
        ScreenUtils.getInstance().hideNavigationBar(this)
        // Sensor landscape is only requested from Android P (API 28) upward.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
        }

        // Finishing here calls no setResult, so the caller sees RESULT_CANCELED.
        binding.root.setOnTouchListener { _, _ ->
            finish()
            true
        }
        // Consumes every touch on the editor so the touch is not passed to the root listener,
        // which would close the screen.
        binding.editor.setOnTouchListener { v, event -> true }
        showKeyBoard()

        // Only the IME done action submits; returning false for other actions leaves them to
        // default handling.
        binding.editText.setOnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                done()
                true
            } else {
                false
            }
        }
        SingleClickUtils.onClick(binding.done) {
            done()
        }
        binding.editText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable) {
                val content = s.toString()
                val s1 = processContent(content)
                // The button is enabled when the normalised length is 8 or less. For example, "
                // ab   cd " becomes "ab cd" (length 5) and passes. Empty input also passes with
                // length 0.
                binding.done.isEnabled = s1.length <= 8
            }

        })
        binding.editText.requestFocus()
        showKeyBoard()
    }

    /**
     * Shared by the IME done action and the button. The length check repeats the button rule
     * because the IME path ignores the button's enabled state.
     */
    private fun done() {
        val name = processContent(binding.editText.text.toString())
        val length = name.length
        // Counts the trimmed, collapsed text, which is also what gets returned.
        if (length > 8) {
            ToastUtils.show("最多允许输入8字符")
            return
        }
        val data = Intent()
        data.putExtra(ARG_NEW_NAME, name)
        setResult(RESULT_OK, data)
        finish()
    }

    private fun processContent(content: String): String {
        val s = content.trim()
        // Trimming first means no leading or trailing space is left. Then each run of whitespace,
        // newlines included, becomes one space, e.g. "a \n\n b" gives "a b".
        return s.replace("[\n\\s]+".toRegex(), " ")
    }


    private fun showKeyBoard() {
        val inputMethodManager = getSystemService(INPUT_METHOD_SERVICE) as? InputMethodManager
        // If the service is not an InputMethodManager, the cast yields null and no keyboard is
        // shown.
        inputMethodManager?.showSoftInput(binding.editText, InputMethodManager.SHOW_FORCED)
    }

    private fun hiddenKeyBord() {
        val inputMethodManager = getSystemService(INPUT_METHOD_SERVICE) as? InputMethodManager
        inputMethodManager?.hideSoftInputFromWindow(binding.editText.windowToken, 0)
    }
}

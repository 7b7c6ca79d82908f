/*
 * Lets a signed-in user set a password by typing it twice, or skip that step. Both entries are
 * validated, compared and sent to the account service as an MD5 hash. Typing in the first field
 * updates a live strength label through checkPwdStrong. On server success the account is flagged
 * as having a password, and a modal dialog then calls handleLoginSuccessToShowFragment, the same
 * step the skip button takes. Views are bound in onSubCreateView, so the other methods rely on it
 * having run first.
 */
package com.tortenor.mobile.calrorio.ui.fragment

import android.app.AlertDialog
import android.content.DialogInterface
import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Button
import android.widget.CheckBox
import android.widget.TextView
import com.tortenor.mobile.commonbase.password.CheckStrength
import com.tortenor.mobile.commonbase.utils.ContextUtils
import com.tortenor.mobile.commonbase.utils.MD5Utils
import com.tortenor.mobile.commonbase.widget.toast.ToastUtils
import com.tortenor.mobile.commonsdk.bean.ApiResult
import com.tortenor.mobile.crashreport.manager.CrashReportManager
import com.tortenor.mobile.calrorio.ui.R
import com.tortenor.mobile.calrorio.ui.static_.FragmentId
import com.tortenor.mobile.calrorio.ui.utils.EditTextCheckUtils
import com.tortenor.mobile.calrorio.ui.widget.CustomEditText
import com.tortenor.mobile.star.api.AccountInfoManager
import com.tortenor.mobile.star.api.ApiRequestManager
import com.tortenor.mobile.star.api.bean.CellPhoneCreatePWdBean
import com.tortenor.mobile.star.api.observer.SwitchAccountHostObserver
import com.trello.rxlifecycle3.components.support.RxFragmentActivity

class CreatePwdFragment : BaseFragment() {
    private lateinit var skipBtn: Button
    private lateinit var createPwdBtn: Button
    private lateinit var pwdEditText1: CustomEditText
    private lateinit var pwdEditText2: CustomEditText
    private lateinit var pwdHideCheckBox1: CheckBox
    private lateinit var pwdHideCheckBox2: CheckBox
    private lateinit var pwdLevelText: TextView

    override fun onSubCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.calrorio_fragment_createpwd, container, false)
        skipBtn = view.findViewById(R.id.calrorio_fragment_createpwd_skip_id)
        createPwdBtn = view.findViewById(R.id.calrorio_fragment_createpwd_loginbtn_id)
        pwdEditText1 = view.findViewById(R.id.calrorio_fragment_createpwd_pwdone_edit_id)
        pwdEditText2 = view.findViewById(R.id.calrorio_fragment_createpwd_pwdtwo_edit_id)
        pwdLevelText = view.findViewById(R.id.calrorio_fragment_createpwd_pwdstrong_tv_id)
        // Only the first field is watched, so edits to the confirmation field never change the
        // strength label.
        pwdEditText1.inputLayout.addTextChangedListener(textChangedListener())
        pwdHideCheckBox1 = pwdEditText1.findViewById(R.id.calrorio_customedittext_checkbox_id)
        pwdHideCheckBox2 = pwdEditText2.findViewById(R.id.calrorio_customedittext_checkbox_id)

        createPwdBtn.setOnClickListener {
            createPwd()
        }

        skipBtn.setOnClickListener {
            handleLoginSuccessToShowFragment()
        }

        return view
    }

    /**
     * Checks run in a fixed order and stop at the first failure: first entry, then second entry,
     * then equality, each showing one toast. For example, two valid but different entries pass
     * both checkPassword calls and then get the mismatch toast.
     */
    private fun createPwd() {
        val pwd1 = pwdEditText1.text
        var checkRet = EditTextCheckUtils.checkPassword(pwd1)
        if (!checkRet.isSuccess) {
            ToastUtils.show(checkRet.msg)
            return
        }

        val pwd2 = pwdEditText2.text
        checkRet = EditTextCheckUtils.checkPassword(pwd2)
        if (!checkRet.isSuccess) {
            ToastUtils.show(checkRet.msg)
            return
        }
        // Kotlin's != on strings compares content, and this line is only reached when both entries
        // have passed validation on their own.
        if(pwd1!=pwd2) {
            ToastUtils.show(resources.getString(R.string.calrorio_edittext_error_rule_towpwdmatch))
            return;
        }

        // The hash is taken from pwd2, which equals pwd1 here; token and userId come from the
        // current AccountInfoManager session.
        val data = CellPhoneCreatePWdBean().also {
            it.token = AccountInfoManager.get().token
            it.userId = AccountInfoManager.get().userId.toString()
            it.pwd = MD5Utils.getMD5(pwd2)
        }
        // The host activity must be an RxFragmentActivity, otherwise the cast throws before any
        // request is sent.
        ApiRequestManager.get().cellPhoneCreatePwd(activity as RxFragmentActivity, data, object : SwitchAccountHostObserver<Any>() {
            override fun onSuccess(apiResult: ApiResult<Any>) {
                // The account's password flag is set before the dialog is shown, so it stays set
                // even if the dialog then fails.
                AccountInfoManager.get().updateCipherMark(true)
                showCreatePwdSuccessDialog()
            }
        })
    }

    private fun showCreatePwdSuccessDialog() {
        try {
            // The dialog is attached to the activity held by ContextUtils, not to this fragment's
            // activity. If that activity is null, the !! throws and the catch block below handles
            // it.
            val builder = AlertDialog.Builder(ContextUtils.get().activity!!, android.R.style.Theme_DeviceDefault_Light_Dialog_Alert)
            builder.setTitle(getString(R.string.calrorio_dialog_title))
            builder.setMessage(getString(R.string.calrorio_createpwd_pwdcreate_success_tips))
            builder.setPositiveButton(getString(R.string.calrorio_dialog_yes)) { _: DialogInterface?, _: Int ->
                handleLoginSuccessToShowFragment()
            }
            val dialog = builder.create()
            // Back presses and outside taps are both disabled, so the positive button is the only
            // way out of the dialog.
            dialog.setCancelable(false)
            dialog.setCanceledOnTouchOutside(false)
            dialog.window?.setFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND, WindowManager.LayoutParams.FLAG_DIM_BEHIND)
            dialog.show()
        } catch (e: Exception) {
            // On any failure the error is reported and printed, no dialog appears and the user
            // stays on this screen.
            CrashReportManager.postSdkUIJavaException(e.message, e.stackTraceToString())
            e.printStackTrace()
        }
    }

    override fun getFragmentId (): FragmentId{
        return FragmentId.CreatePwd
    }

    private fun textChangedListener (): TextWatcher {
        return object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                // Reads the field's current text rather than the Editable passed in.
                checkPwdStrong (pwdEditText1.text)
            }
        }
    }

    /**
     * An entry that fails validation shows the validation message in red and returns without a
     * level. A valid entry shows the CheckStrength level description in black.
     */
    private fun checkPwdStrong (pwd: String?) {
        pwdLevelText.visibility = View.VISIBLE
        val ret = EditTextCheckUtils.checkPassword(pwd)
        if (!ret.isSuccess) {
            pwdLevelText.setTextColor(Color.RED)
            pwdLevelText.text = ret.msg
            return
        }

        val level = CheckStrength.getPasswordLevel(pwd)
        requireActivity().resources?.getColor(R.color.calrorio_black_111111, null)?.let {
            pwdLevelText.setTextColor(it)
        }
        val levelDesc = level.desc()
        var text = resources.getString(R.string.calrorio_createpwd_pwdstrong_text)
        // Fills the level description into the template string taken from resources.
        text = String.format(text, levelDesc)
        pwdLevelText.text = text
    }

    override fun onResume() {
        super.onResume()
        // Title buttons are hidden again on every resume, not only on first display.
        hideTitleBtn()
    }

    companion object {
       const val MonthDays = 30
    }
}

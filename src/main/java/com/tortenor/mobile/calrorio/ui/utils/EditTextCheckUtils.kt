/*
 * Checks form input and returns an ApiResult that is either a success result or carries a code and
 * a message. Every check first rejects null or empty text with code 10001; the phone and password
 * checks then apply a RegexUtils rule and report 10002 when it fails. Messages are read through
 * ContextUtils with safe calls, so the message is null when no context is available, while the
 * code is still set.
 */
package com.tortenor.mobile.calrorio.ui.utils

import android.text.TextUtils

import com.tortenor.mobile.commonbase.utils.ContextUtils
import com.tortenor.mobile.commonbase.utils.RegexUtils
import com.tortenor.mobile.commonsdk.bean.ApiResult
import com.tortenor.mobile.calrorio.ui.R

class EditTextCheckUtils {

    companion object {

        /**
         * Shared by every check for null or empty input, so callers can tell a missing value apart
         * from a format failure.
         */
        private const val TEXT_EMPTY_ERROR = 10001
        /**
         * Returned only by checkPhoneNumber and checkPassword when the text is present but fails
         * its RegexUtils rule.
         */
        private const val TEXT_RULE_ERROR = 10002

        /**
         * Only rejects empty names; any non-empty text passes, including whitespace, since
         * TextUtils.isEmpty tests only for null or zero length.
         */
        fun checkAccountName(accountName: String?): ApiResult<Void> {
            if (TextUtils.isEmpty(accountName)) {
                return ApiResult<Void>(
                    TEXT_EMPTY_ERROR,
                    ContextUtils.get().context?.resources?.getString(R.string.calrorio_toast_error_empty_account)
                )
            }
            return ApiResult<Void>().initSuccessResult()
        }

        /**
         * An empty string returns 10001, a non-empty string failing assertPhoneNumber returns
         * 10002, and only text passing both returns a success result.
         */
        fun checkPhoneNumber(phoneNumber: String?): ApiResult<Void> {
            if (TextUtils.isEmpty(phoneNumber)) {
                return ApiResult<Void>(
                    TEXT_EMPTY_ERROR,
                    ContextUtils.get().context?.resources?.getString(R.string.calrorio_toast_error_emtpy_phone)
                )
            }else if(!RegexUtils.assertPhoneNumber(phoneNumber)){
                return ApiResult<Void>(
                    TEXT_RULE_ERROR,
                    ContextUtils.get().context?.resources?.getString(R.string.calrorio_toast_error_phonenumber)
                )
            }
            return ApiResult<Void>().initSuccessResult()
        }

        /**
         * Takes a non-null String, unlike the other checks, and applies no format rule beyond
         * emptiness.
         */
        fun checkEmail(email: String): ApiResult<Void> {
            if (TextUtils.isEmpty(email)) {
                return ApiResult<Void>(
                    TEXT_EMPTY_ERROR,
                    ContextUtils.get().context?.resources?.getString(R.string.calrorio_toast_error_empty_email)
                )
            }
            return ApiResult<Void>().initSuccessResult()
        }

        /**
         * The !! in the second branch cannot throw: TextUtils.isEmpty returns true for null, so
         * reaching that branch means the text is non-null.
         */
        fun checkPassword(password: String?): ApiResult<Void> {
            if(TextUtils.isEmpty(password)){
                return ApiResult<Void>(
                    TEXT_EMPTY_ERROR,
                    ContextUtils.get().context?.resources?.getString(R.string.calrorio_toast_error_emtpy_pwd)
                )
            }else if(!RegexUtils.assertPassword(password!!)){
                return ApiResult<Void>(
                    TEXT_RULE_ERROR,
                    ContextUtils.get().context?.resources?.getString(R.string.calrorio_toast_error_rule_pwd)
                )
            }
            return ApiResult<Void>().initSuccessResult()
        }

        /**
         * Same empty check and message as checkPassword without the pattern rule, so any non-empty
         * password passes.
         */
        fun checkPasswordIsEmpty(password: String?): ApiResult<Void> {
            if(TextUtils.isEmpty(password)){
                return ApiResult<Void>(
                    TEXT_EMPTY_ERROR,
                    ContextUtils.get().context?.resources?.getString(R.string.calrorio_toast_error_emtpy_pwd)
                )
            }
            return ApiResult<Void>().initSuccessResult()
        }

        /**
         * Empty check only, with its own message resource.
         */
        fun checkIdCardName(idCardName: String?): ApiResult<Void> {
            if(TextUtils.isEmpty(idCardName)){
                return ApiResult<Void>(
                    TEXT_EMPTY_ERROR,
                    ContextUtils.get().context?.resources?.getString(R.string.calrorio_edittext_error_emtpy_idcardname)
                )
            }
            return ApiResult<Void>().initSuccessResult()
        }

        /**
         * Empty check only; the number's format is not examined here.
         */
        fun checkIdCardNo(idcardNo: String?): ApiResult<Void> {
            if(TextUtils.isEmpty(idcardNo)){
                return ApiResult<Void>(
                    TEXT_EMPTY_ERROR,
                    ContextUtils.get().context?.resources?.getString(R.string.calrorio_edittext_error_emtpy_idcardno)
                )
            }
            return ApiResult<Void>().initSuccessResult()
        }
    }
}

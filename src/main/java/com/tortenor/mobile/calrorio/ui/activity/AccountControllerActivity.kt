/*
 * Hosts the account login screens in one container and picks the first screen from an int fragment
 * id in the launching intent, or from stored account history when that id matches none of the
 * direct cases. Account lookups run on the IO dispatcher, and fragments are then shown on the main
 * thread through showFragment and showBaseFragment. onActivityResult handles the web view's return
 * for account migration and starts the authorization flow or the bind-account screen.
 * onBackPressed uses the fragmentCannotBack tags and the back stack depth to decide between
 * ignoring the press, popping the stack or finishing.
 */
package com.tortenor.mobile.calrorio.ui.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.WindowManager
import androidx.fragment.app.Fragment
import com.bytedance.ttgame.tob.common.host.api.GBCommonSDK
import com.bytedance.ttgame.tob.optional.aweme.api.IAwemeService
import com.tortenor.mobile.commonbase.logcat.TortenorLogger
import com.tortenor.mobile.commonbase.widget.SDKDialog
import com.tortenor.mobile.commonbase.widget.toast.ToastUtils
import com.tortenor.mobile.commonsdk.extensions.CalrorioScope
import com.tortenor.mobile.crashreport.manager.CrashReportManager
import com.tortenor.mobile.calrorio.ui.R
import com.tortenor.mobile.calrorio.ui.UiManagerImpl
import com.tortenor.mobile.calrorio.ui.activity.base.BaseRxFragmentActivity
import com.tortenor.mobile.calrorio.ui.databinding.CalrorioActivityAccountControllerBinding
import com.tortenor.mobile.calrorio.ui.extensions.showBaseFragment
import com.tortenor.mobile.calrorio.ui.fragment.AutoLoginFragment
import com.tortenor.mobile.calrorio.ui.fragment.BaseFragment
import com.tortenor.mobile.calrorio.ui.fragment.IndexFragment
import com.tortenor.mobile.calrorio.ui.fragment.ManualLoginFragment
import com.tortenor.mobile.calrorio.ui.fragment.MigrateBindAccountFragment
import com.tortenor.mobile.calrorio.ui.fragment.MinorLimitLoginTimeFragment
import com.tortenor.mobile.calrorio.ui.fragment.MinorLoginTipFragment
import com.tortenor.mobile.calrorio.ui.fragment.MinorPlayTimeOutFragment
import com.tortenor.mobile.calrorio.ui.fragment.RealNameFragment
import com.tortenor.mobile.calrorio.ui.fragment.UserHistoryFragment
import com.tortenor.mobile.calrorio.ui.static_.FragmentId
import com.tortenor.mobile.calrorio.ui.static_.LoginType
import com.tortenor.mobile.calrorio.ui.utils.MigrateAccountUtils
import com.tortenor.mobile.star.api.AccountInfoManager
import com.tortenor.mobile.star.common.eneity.StarUserInfo
import java.util.LinkedList
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class AccountControllerActivity : BaseRxFragmentActivity() {
    private lateinit var binding: CalrorioActivityAccountControllerBinding

    private var sdkDialog: SDKDialog? = null

    /**
     * Starts with one entry, the CreatePwd id; the private setter stops outside code from
     * replacing the list, but callers can still add or remove entries.
     */
    var fragmentInterceptorLink: LinkedList<Int> = object : LinkedList<Int>() {
        init {
            add(FragmentId.CreatePwd.id)
        }
    }
        private set

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = CalrorioActivityAccountControllerBinding.inflate(
            layoutInflater
        )
        setContentView(binding.root)
        // A missing intent or missing extra both give 0, which then runs through the same checks
        // as any other id.
        val fragmentId = intent?.getIntExtra(FRAGMENTID_KEYNAME, 0) ?: 0
        if (fragmentId == FragmentId.Index.id) {
            showFragment(IndexFragment())
            return
        } else if (fragmentId == FragmentId.MinorLoginTip.id) {
            showFragment(MinorLoginTipFragment())
            return
        } else if (fragmentId == FragmentId.MinorPlayTimeOut.id) {
            // This case expects the caller to put a timeOutHour string extra; the non-null
            // assertion throws if it is absent.
            val timeOutHour = intent.getStringExtra("timeOutHour")
            showFragment(MinorPlayTimeOutFragment.new_(timeOutHour!!))
            return
        } else if (fragmentId == FragmentId.MinorLimitLoginTime.id) {
            showFragment(MinorLimitLoginTimeFragment())
            return
        }else if (fragmentId == FragmentId.RealName.id) {
            showFragment(RealNameFragment())
            return
        }
        // Reaching this point means the id matched none of the five direct screens, so the first
        // screen comes from stored accounts: auto-login first, then history, then captcha or index
        // login.
        CalrorioScope.launch(Dispatchers.IO) {
            // 获取账号信息
            val lastLoginAccount: StarUserInfo? = AccountInfoManager.get().getLastLoginAccount()
            val history3: List<StarUserInfo>? = AccountInfoManager.get().getLastThreeAccontList()

            // Fragment transactions must run on the main thread, so the results read on IO are
            // used only after switching to Main.
            withContext(Dispatchers.Main) {
                if (lastLoginAccount != null && lastLoginAccount.autoLogin) {
                    // The auto-login screen is not added to the back stack, so with an empty stack
                    // a back press finishes the activity at once.
                    showFragment(AutoLoginFragment(lastLoginAccount), false)
                } else if (history3 != null && history3.isNotEmpty()) {
                    showFragment(UserHistoryFragment())
                } else {
                    // 不支持一键登录时使用验证码登录
                    if (!UiManagerImpl.get().getOnekeySupport()) {
                        showFragment(ManualLoginFragment.new_(LoginType.CaptchaCode))
                    } else {
                        showFragment(IndexFragment())
                    }
                }

            }
        }
    }

    fun showFragment(fragment: BaseFragment, isAddToBackStack: Boolean = true) {
        showBaseFragment(
            fragment,
            isAddToBackStack,
            false
        )
    }


    override fun onResume() {
        super.onResume()
        // The fullscreen flag is added on every resume, not only once in onCreate.
        window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
    }

    override fun finish() {
        // Zero animation resources turn off the exit transition; this has to be called around
        // finish to apply to it.
        overridePendingTransition(0, 0)
        super.finish()
    }

    override fun onDestroy() {

        // The dialog is hidden and cancelled before super.onDestroy so it is not left attached to
        // a window that is being destroyed.
        if (this.sdkDialog != null) {
            if (this.sdkDialog != null) {
                this.sdkDialog?.hide()
            }
            if (this.sdkDialog != null) {
                this.sdkDialog?.cancel()
            }
        }
        super.onDestroy()
        // isFinishing tells a real close apart from a destroy caused by a configuration change.
        TortenorLogger.dInModule("calrorio-ui", "after onDestroy,isFinishing=${isFinishing}")
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        TortenorLogger.dInModule(
            "calrorio-ui",
            ("ActivityResult : requestCode = " + requestCode
                + " "
                + " , resultCode = " + resultCode + " ")
        )

        // Only request code 17 is handled, and only when the result is RESULT_OK with data; any
        // other result is logged and dropped.
        if (requestCode == 17) {
            if (resultCode == Activity.RESULT_OK && data != null) {
                val returnUrlFromWebView = data.getStringExtra("url")
                if (returnUrlFromWebView == MigrateAccountUtils.DOUYIN_MIGRATE_PROTOCOL_1) {
                    val service =
                        GBCommonSDK.getService(
                            IAwemeService::class.java
                        )
                    // If the service cannot be found, isCanAutoAuth is null and nothing further
                    // happens; a cancelled response is also ignored.
                    val isCanAutoAuth = service?.authorize(this@AccountControllerActivity, "user_info"
                    ) { response ->
                        if (response.isCancel) {
                        } else if (response.isSuccess()) {
                            // Work on success is handed to runOnResume, and a null auth code is
                            // sent as an empty string.
                            this@AccountControllerActivity.runOnResume {
                                val authCode = response.authCode.orEmpty()
                                UiManagerImpl.get().notifyGetMigrateUserInfo(
                                    this@AccountControllerActivity,
                                    authCode,
                                    "107"
                                )
                            }

                        } else {
                            val errorCode = response.errorCode
                            val errorMsg = response.errorMsg
                            ToastUtils.show("抖音授权失败($errorCode)")

                            // Each failure both shows a toast with the error code and sends the
                            // code and message as a reported exception.
                            CrashReportManager.postAccountJavaException(
                                "抖音授权失败($errorCode)",
                                errorMsg
                            )
                        }
                    }
                    // 返回 1 表示抖音授权能力已关闭
                    if (isCanAutoAuth == 1) {
                        this@AccountControllerActivity.runOnResume {
                            ToastUtils.show("抖音授权能力已关闭")
                        }
                    }
                } else if (returnUrlFromWebView == MigrateAccountUtils.DOUYIN_MIGRATE_PROTOCOL_2) {
                    // This goes through showBaseFragment with its defaults instead of
                    // showFragment.
                    showBaseFragment(MigrateBindAccountFragment.new_())
                }
            }
        }


    }

    override fun onBackPressed() {
        val mFragment: Fragment? = supportFragmentManager.findFragmentById(R.id.calrorio_fragment_container_id)
        // A null tag never matches, so only fragments shown with one of the listed tags block the
        // press.
        if (null != mFragment && fragmentCannotBack.contains(mFragment.tag)) {
            return
        }
        // Example: Index then manual login leaves two entries, so back pops to Index; back again
        // sees one entry and finishes.
        if (supportFragmentManager.backStackEntryCount <= 1) {
            finish()
        } else {
            supportFragmentManager.popBackStack()
        }
    }

    companion object {
        /**
         * Launchers put the int fragment id under this key; onCreate reads it with a default of 0.
         */
        const val FRAGMENTID_KEYNAME: String = "fragmentId"
    }

    /**
     * The tags listed here are the screens where back presses are ignored; the two minor limit
     * screens close only through their confirm, which exits the game.
     */
    private val fragmentCannotBack: ArrayList<String> = object : ArrayList<String>() {
        init {
            add(FragmentId.WelcomePage.tag)
            add(FragmentId.CreatePwd.tag)
            add(FragmentId.MinorPlayTimeOut.tag)
            add(FragmentId.MinorLimitLoginTime.tag)
        }
    }
}

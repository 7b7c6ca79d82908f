/*
 * Base class for the account fragments: it inflates the subclass layout, sets up the shared title
 * bar's back and close buttons, and picks the next screen after login. onCreate makes the loading
 * dialog, then onCreateView records the fragment id, inflates the subclass view, finds the title
 * bar and runs onSubInitView. After login, the next screen is one of three: the real-name page,
 * the next id queued in the hosting activity's interceptor list, or the welcome page. The last
 * logon time is kept per user in shared preferences. exit() sets a flag that onDestroy later uses
 * to remove the app's tasks and end the process.
 */
package com.tortenor.mobile.calrorio.ui.fragment

import android.app.ActivityManager
import android.content.Context
import android.os.Bundle
import android.os.Process
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment

import com.tortenor.mobile.commonbase.logcat.TortenorLogger
import com.tortenor.mobile.commonbase.utils.DateUtils
import com.tortenor.mobile.commonbase.utils.SharedPreferencesUtils
import com.tortenor.mobile.commonbase.utils.SingleClickUtils
import com.tortenor.mobile.commonbase.widget.SDKDialog
import com.tortenor.mobile.commonbase.widget.toast.ToastUtils
import com.tortenor.mobile.crashreport.manager.CrashReportManager
import com.tortenor.mobile.calrorio.ui.R
import com.tortenor.mobile.calrorio.ui.activity.AccountControllerActivity
import com.tortenor.mobile.calrorio.ui.extensions.FragmentDestroyableLazy
import com.tortenor.mobile.calrorio.ui.extensions.showBaseFragment
import com.tortenor.mobile.calrorio.ui.static_.FragmentId
import com.tortenor.mobile.calrorio.ui.view.TitleViewRelativeLayout
import com.tortenor.mobile.star.api.AccountInfoManager

/**
 * 统一的用户操作响应效果
 */
abstract class BaseFragment : Fragment() {

    //标题布局
    private var titleViewRelativeLayout: TitleViewRelativeLayout? = null
    /**
     * The returned view should contain R.id.titleview_id. Without it the title field stays null
     * and every title-bar helper below does nothing.
     */
    abstract fun onSubCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View
    abstract fun getFragmentId(): FragmentId
    private var currentfragmentId = 0
    private var isExit = false
    private var loadingDialog: SDKDialog? = null
    /**
     * Maps FragmentId ids to classes that handleLoginSuccessToShowFragment creates by reflection.
     * Any id it pops must be a key here; otherwise the cast of the null lookup throws and is
     * caught there.
     */
    private var fragmenrClassMap = object : HashMap<Int, Any>() {
        init {
            put(FragmentId.CreatePwd.id, CreatePwdFragment::class.java)
            put(FragmentId.RealName.id, RealNameFragment::class.java)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        loadingDialog = SDKDialog(activity)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        currentfragmentId = this@BaseFragment.getFragmentId().id
        val subCreateView = onSubCreateView(inflater, container, savedInstanceState)
        titleViewRelativeLayout = subCreateView.findViewById(R.id.titleview_id)
        // Runs after the title view lookup, so overrides that call super can rely on the buttons
        // being wired.
        onSubInitView()
        return subCreateView
    }

    protected open fun onSubInitView() {
        titleViewRelativeLayout?.let {
            SingleClickUtils.onClick(it.getLeftGoBackBtn()) {
                goback()
            }
            SingleClickUtils.onClick(it.getRightCloseBtn()) {
                close()
            }
        }
        initLeftGoBackBtn()
    }

    private fun initLeftGoBackBtn() {
        if (titleViewRelativeLayout == null) {
            return
        }
        // A count of one or less means this fragment is the root entry, so only close is offered.
        // For example, a count of 2 shows the back button and hides close.
        val backStackEntryCount = activity?.supportFragmentManager?.backStackEntryCount!!
        TortenorLogger.dInModule(
            "calrorio-ui",
            "fragmenttag - backStackEntryCount: $backStackEntryCount"
        )
        if (backStackEntryCount <= 1) {
            showRightCloseBtn()
        } else {
            showLeftGoBackBtn()
        }
    }

    protected fun showLeftGoBackBtn() {
        titleViewRelativeLayout?.apply {
            showLeftGoBackBtn()
            hideRightCloseBtn()
        }
    }

    protected fun showRightCloseBtn() {
        titleViewRelativeLayout?.apply {
            hideLeftGoBackBtn()
            showRightCloseBtn()
        }
    }

    protected fun hideTitleBtn() {
        titleViewRelativeLayout?.apply {
            hideLeftGoBackBtn()
            hideRightCloseBtn()
        }
    }

    protected fun showFragment(fragment: BaseFragment) {
        activity.showBaseFragment(fragment)
    }

    protected open fun goback() {
        requireActivity().onBackPressed()
    }

    protected open fun close() {
        activity?.finish()
    }

    protected fun toastAgreeWithProtocol() {
        ToastUtils.show(R.string.calrorio_toast_agreewith_protocol)
    }

    /**
     * Chooses the post-login destination in priority order: real-name page first, then the head of
     * the activity's interceptor list, then the welcome page.
     */
    fun handleLoginSuccessToShowFragment() {
        try {
            val fragmentList = (activity as AccountControllerActivity).fragmentInterceptorLink
            // When the logon time is due, it is restamped and the create-password step stays
            // queued. Otherwise that step is dropped from the list.
            if (isNeedChangeLogonTime()) {
                setLogonTime()
            } else {
                fragmentList.remove(FragmentId.CreatePwd.id)
            }

            val userInfo = AccountInfoManager.get().currentUserInfo
            //首次登录则不显示修改密码页面
            if (userInfo != null && userInfo.firstJoin) {
                fragmentList.remove(FragmentId.CreatePwd.id)
            }
            // The real-name branch does not consume the list, so the queued entries stay for a
            // later call.
            if (isNeedRealName()) {
                val clazz = fragmenrClassMap[FragmentId.RealName.id] as Class<*>
                showFragment(clazz.newInstance() as BaseFragment)
            } else if (fragmentList.isNotEmpty()) {
                val clazz = fragmenrClassMap[fragmentList.pop()] as Class<*>
                showFragment(clazz.newInstance() as BaseFragment)
            } else {
                showFragment(WelcomeFragment.new())
            }
        } catch (e: Exception) {
            CrashReportManager.postSdkUIJavaException("统一处理登录完成后的跳转失败\n" + e.message, e.stackTraceToString())
            e.printStackTrace()
        }
    }

    private fun isNeedRealName(): Boolean {
        val userInfo = AccountInfoManager.get().currentUserInfo
        val realNameInfo = userInfo?.realNameInfo
        return if (realNameInfo != null && realNameInfo.needRealName && !realNameInfo.realNameStatus) {
            true
        } else false
    }

    /**
     * A set cipherMark returns false. A first join returns true. Otherwise the result is true when
     * no time is stored (0) or the stored time is at least 30 days old. For example, a stamp 31
     * days old gives true and one 5 days old gives false.
     */
    private fun isNeedChangeLogonTime(): Boolean {
        val userInfo = AccountInfoManager.get().currentUserInfo
        if (userInfo?.cipherMark!!) {
            return false
        }
        if (userInfo!!.firstJoin) {
            return true
        }
        return if (getLogonTime() == 0L || DateUtils.blockDayFromPassToNow(getLogonTime()) >= 30) {
            true
        } else false
    }

    /**
     * The key is the user id as a string, so each account keeps its own timestamp in the same
     * preferences file.
     */
    private fun setLogonTime() {
        SharedPreferencesUtils.setLong(
            context,
            "star_sp_cache",
            AccountInfoManager.get().userId.toString(), System.currentTimeMillis()
        )
    }

    private fun getLogonTime(): Long {
        return SharedPreferencesUtils.getLong(
            context,
            "star_sp_cache",
            AccountInfoManager.get().userId.toString()
        )
    }

    open fun exit() {
        isExit = true
        activity?.finish()
    }

    private fun openOnekeyAuthPage() {
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases every lazy registered in destroyableLazyRefs, so view-bound values do not
        // outlive the view and are rebuilt after the next onCreateView.
        for (ref in destroyableLazyRefs) {
            ref.destroy()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        loadingDialog?.cancel()
        loadingDialog = null
        // Set only by exit(). The dialog is cancelled first, then every app task is finished and
        // removed before the process kills itself.
        if (isExit) {
            val activityManager =
                requireContext().applicationContext.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
            for (i in activityManager.appTasks) {
                i.finishAndRemoveTask()
            }
            Process.killProcess(Process.myPid())
        }
    }

    /**
     * Each entry added here has destroy() called on every onDestroyView.
     */
    val destroyableLazyRefs = mutableListOf<FragmentDestroyableLazy>()
}

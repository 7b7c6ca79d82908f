/*
 * Shows the accounts that logged in before on this device and lets the user log back in as one of
 * them. onSubCreateView copies the stored accounts into historyAccountList. If none exist, the
 * screen hands over to IndexFragment; otherwise initView builds a ListPopupWindow backed by
 * PhoneListAdapter, and initEvent wires the clicks. The login button runs refreshToken, whose
 * success passes the new token to autoLogin, whose success ends in handleLoginSuccess.
 * nowHistoryUser is the account that chain acts on, and isRefreshing blocks the login button, the
 * other-login area and the dropdown while a token refresh is running.
 */
package com.tortenor.mobile.calrorio.ui.fragment

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.ListPopupWindow
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.nirvana.tools.core.AppUtils
import com.tortenor.mobile.commonbase.logcat.TortenorLogger
import com.tortenor.mobile.commonbase.utils.SingleClickUtils
import com.tortenor.mobile.commonbase.widget.toast.ToastUtils
import com.tortenor.mobile.commonsdk.bean.ApiResult
import com.tortenor.mobile.crashreport.manager.CrashReportManager
import com.tortenor.mobile.calrorio.ui.R
import com.tortenor.mobile.calrorio.ui.UiManagerImpl
import com.tortenor.mobile.calrorio.ui.adapter.PhoneListAdapter
import com.tortenor.mobile.calrorio.ui.static_.ErrorCode
import com.tortenor.mobile.calrorio.ui.static_.FragmentId
import com.tortenor.mobile.calrorio.ui.static_.LoginType
import com.tortenor.mobile.star.api.AccountInfoManager
import com.tortenor.mobile.star.api.ApiRequestManager
import com.tortenor.mobile.star.api.bean.AutoLoginApiRequestBean
import com.tortenor.mobile.star.api.bean.TokenRefreshApiRequestBean
import com.tortenor.mobile.star.api.bean.resp.RefreshTokenResp
import com.tortenor.mobile.star.api.observer.LoginStarUserObserver
import com.tortenor.mobile.star.api.observer.SwitchAccountHostObserver
import com.tortenor.mobile.star.common.eneity.StarUserInfo
import com.tortenor.mobile.star.common.eneity.VerifyType
import com.trello.rxlifecycle3.components.support.RxFragmentActivity

class UserHistoryFragment : BaseFragment() {
    /**
     * Account the login chain acts on. It starts as the first list entry and changes when a
     * dropdown row is picked or when the current entry is deleted.
     */
    private var nowHistoryUser: StarUserInfo? = null
    private lateinit var otherLoginWay: ConstraintLayout
    private lateinit var listDownImage: ImageView
    private lateinit var loginBtn: Button
    private lateinit var adapter: PhoneListAdapter
    lateinit var loginhistoryView: ConstraintLayout
    lateinit var loginhistoryText: TextView
    /**
     * Local copy of the stored history, handed to the adapter itself. deleteHistoryAccount removes
     * entries from it directly, so the list and the adapter rows stay in step.
     */
    private val historyAccountList: MutableList<StarUserInfo> = mutableListOf()
    lateinit var popupWindow: ListPopupWindow
    /**
     * Popup height in dp, converted to pixels in initView. The popup uses this fixed height rather
     * than sizing itself to its rows.
     */
    private val POPUP_WINDOW_MAX_HEIGHT = 153f
    /**
     * Set when refreshToken starts and cleared in both of its callbacks. While it is true, taps on
     * the login button, the other-login area and the dropdown arrow are ignored.
     */
    private var isRefreshing = false

    //快速点击区域，点击之后，全屏不可点击
    private lateinit var coverArea: View

    override fun getFragmentId() = FragmentId.UserHistory

    override fun onSubCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val root = inflater.inflate(R.layout.calrorio_fragment_userhistory, container, false)
        listDownImage = root.findViewById(R.id.calrorio_historylogin_pulldown_icon_id)
        listDownImage.alpha = 0.7f
        loginhistoryView = root.findViewById(R.id.calrorio_historylogin_account_cl_id)
        loginhistoryText = root.findViewById(R.id.calrorio_historylogin_account_tv_id)
        //其他登录方式点击
        otherLoginWay = root.findViewById(R.id.calrorio_historylogin_otherlogin_cl_id)
        //立即按钮
        loginBtn = root.findViewById(R.id.calrorio_historylogin_sure_btn_id)


        // coverArea swallows every touch (see initEvent). It is only made visible for the 1500 ms
        // wait before the switch to captcha-code login.
        coverArea = root.findViewById(R.id.calrorio_cover_area)

        // A null stored list is treated the same as an empty history.
        AccountInfoManager.get().lastAllAccontList?.let { historyAccountList.addAll(it) }
        // initView and initEvent only run when there is at least one account. So the lateinit
        // popup and adapter exist only in that case, and historyAccountList[0] in initView cannot
        // be out of range.
        if (historyAccountList.isEmpty()) {
            showFragment(IndexFragment())
        } else {
            initView()
            initEvent()
        }
        return root
    }


    private fun initView() {
        // context!! throws if the fragment is not attached. initView is only reached from
        // onSubCreateView, where it is attached.
        popupWindow = ListPopupWindow(context!!)
        popupWindow.height = AppUtils.dp2px(activity, POPUP_WINDOW_MAX_HEIGHT)
        popupWindow.setBackgroundDrawable(
            ContextCompat.getDrawable(
                requireActivity(),
                R.color.calrorio_transparent
            )
        )

        // The adapter must exist before the item listeners read adapter.date.
        attachDataSource()
        popupWindow.setOnItemClickListener { _, _, position, _ ->
            val starUserInfo = adapter.date[position]
            loginhistoryText.text = starUserInfo.displayLoginAccount
            loginhistoryText.setTextColor(
                ContextCompat.getColor(
                    requireActivity(),
                    R.color.calrorio_gray_9D9D9D
                )
            )
            popupWindow.dismiss()
        }
        // Modal mode keeps outside touches from reaching the screen beneath while the list is
        // open.
        popupWindow.isModal = true
        // Preselects the first stored account so the login button works without opening the list.
        nowHistoryUser = historyAccountList[0]
        loginhistoryText.text = nowHistoryUser?.displayLoginAccount
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun initEvent() {

        // SingleClickUtils handles repeated taps on the button. isRefreshing also blocks new taps
        // until the refresh request answers.
        SingleClickUtils.onClick(loginBtn) {
            if (!isRefreshing) {
                refreshToken()
            }
        }
        listDownImage.setOnClickListener(listDownOnClick())
        otherLoginWay.setOnClickListener {
            if (!isRefreshing) {
                skipOtherLogin()
            }
        }
        // This replaces the listener set in initView, so picking a row updates nowHistoryUser as
        // well as the label.
        popupWindow.setOnItemClickListener { _, _, position, _ ->
            nowHistoryUser = adapter.date[position]
            loginhistoryText.text = nowHistoryUser?.displayLoginAccount
            loginhistoryText.setTextColor(
                ContextCompat.getColor(
                    requireActivity(),
                    R.color.calrorio_gray_9D9D9D
                )
            )
            popupWindow.dismiss()
        }
        // listDownOnClick darkens the text while the list is open. Every dismissal, by a pick or
        // an outside tap, turns it back to gray.
        popupWindow.setOnDismissListener {
            loginhistoryText.setTextColor(
                ContextCompat.getColor(
                    requireActivity(),
                    R.color.calrorio_gray_9D9D9D
                )
            )
        }
        // Returning true consumes all touches on the cover, so nothing under it can be clicked
        // while it is visible.
        coverArea.setOnTouchListener { _, _ -> true }
    }


    private fun skipOtherLogin() {
        // If one-key login is supported, the user goes to IndexFragment; otherwise straight to
        // manual login with a captcha code.
        if (UiManagerImpl.get().getOnekeySupport()) {
            showFragment(IndexFragment())
        } else {
            showFragment(ManualLoginFragment.new(LoginType.CaptchaCode))
        }
    }

    /**
     * 刷新token
     */
    private fun refreshToken() {
        // Set before the request goes out, so repeated taps during the network call are ignored.
        isRefreshing = true
        val refreshTokenRequestBean = TokenRefreshApiRequestBean().apply {
            // userId!! throws if no account is selected. nowHistoryUser is set in initView before
            // the button is wired.
            userId = nowHistoryUser?.userId!!
            refreshToken = nowHistoryUser?.refreshToken
        }
        ApiRequestManager.get()
            .refreshToken(
                (activity as RxFragmentActivity),
                "/token/refresh",
                refreshTokenRequestBean,
                object : SwitchAccountHostObserver<RefreshTokenResp>() {
                    override fun onSuccess(t: ApiResult<RefreshTokenResp>) {
                        try {
                            TortenorLogger.dInModule("common-http", "token刷新成功")
                            nowHistoryUser?.token = t.data?.token
                            // A missing expiresIn is stored as 0.
                            nowHistoryUser?.expiresIn = t.data?.expiresIn ?: 0
                            // The refreshed token is stored before autoLogin reads it back from
                            // the same object.
                            AccountInfoManager.get().updateUserToken(nowHistoryUser!!)
                            autoLogin(nowHistoryUser!!)
                            // Cleared right after autoLogin sends its request, so the controls
                            // unlock before the login answer arrives.
                            isRefreshing = false
                        } catch (e: Exception) {
                            // Any exception while handling the response unlocks the controls and
                            // shows a server-error toast. The exception is also posted to the
                            // crash reporter.
                            isRefreshing = false
                            ToastUtils.show(getString(R.string.calrorio_serverinfo_error))
                            CrashReportManager.postAccountJavaException(
                                e.message,
                                e.stackTraceToString()
                            )
                            e.printStackTrace()
                        }
                    }

                    override fun onFail(t: ApiResult<*>) {
                        isRefreshing = false
                        // Code 4117 opens the account-delete tip activity without calling
                        // super.onFail. All other codes go to super.onFail first.
                        when (t.code) {
                            //账号删除提示
                            4117 -> {
                                UiManagerImpl.get().showAccountDeleteTipActivity()
                            }
                            //稍后跳转验证码登录
                            ErrorCode.ACCOUNT_REFRESH_TOKEN_OVERDUE -> {
                                super.onFail(t)
                                // For ACCOUNT_REFRESH_TOKEN_OVERDUE, coverArea blocks the screen
                                // for 1500 ms. It is then hidden and the screen is replaced with
                                // captcha-code manual login. View.postDelayed runs that step on
                                // the main thread.
                                coverArea.visibility = View.VISIBLE
                                listDownImage.postDelayed({
                                    coverArea.visibility = View.GONE
                                    showFragment(
                                        ManualLoginFragment.new(
                                            LoginType.CaptchaCode
                                        )
                                    )
                                }, 1500)
                            }
                            else -> {
                                super.onFail(t)
                            }
                        }
                    }
                })
    }

    override fun onResume() {
        super.onResume()
        // Shows the close button each time the fragment returns to the foreground.
        showRightCloseBtn()
    }

    /**
     * 登录接口
     */
    private fun autoLogin(starUserInfo: StarUserInfo) {
        // Uses the token that refreshToken's success path has just saved on the same object.
        val autoLoginApiRequestBean = AutoLoginApiRequestBean().apply {
            token = starUserInfo.token
            userId = starUserInfo.userId
        }
        ApiRequestManager.get()
            .autoUserLogin(
                (activity as RxFragmentActivity),
                "/login/autologin",
                autoLoginApiRequestBean,
                object : LoginStarUserObserver() {
                    override fun onSuccess(t: ApiResult<StarUserInfo>) {
                        try {
                            val loginStarUserInfo = t.data as StarUserInfo
                            // The server reply becomes the stored user, so the verify type of the
                            // history entry is copied over. handleLoginSuccess uses it to detect
                            // an email login.
                            loginStarUserInfo.loginVerifyType = starUserInfo.loginVerifyType
                            handleLoginSuccess(loginStarUserInfo)
                        } catch (e: Exception) {
                            ToastUtils.show(getString(R.string.calrorio_serverinfo_error))
                            CrashReportManager.postAccountJavaException(
                                e.message,
                                e.stackTraceToString()
                            )
                            e.printStackTrace()
                        }
                    }

                    override fun onFail(t: ApiResult<*>) {
                        // Same failure handling as refreshToken, but isRefreshing is left alone
                        // because it was already cleared.
                        when (t.code) {
                            //账号删除提示
                            4117 -> {
                                UiManagerImpl.get().showAccountDeleteTipActivity()
                            }
                            //稍后跳转验证码登录
                            ErrorCode.ACCOUNT_REFRESH_TOKEN_OVERDUE -> {
                                super.onFail(t)
                                coverArea.visibility = View.VISIBLE
                                listDownImage.postDelayed({
                                    coverArea.visibility = View.GONE
                                    showFragment(
                                        ManualLoginFragment.new(
                                            LoginType.CaptchaCode
                                        )
                                    )
                                }, 1500)
                            }
                            else -> {
                                super.onFail(t)
                            }
                        }
                    }
                })
    }


    /**
     * 注册成功（登录成功）
     */
    private fun handleLoginSuccess(userInfo: StarUserInfo) {
        // Records whether this login used email verification by comparing against
        // VerifyType.EMAIL.id.
        WelcomeFragment.loginByEmail = userInfo.loginVerifyType == VerifyType.EMAIL.id
        //更新token
        TortenorLogger.dInModule("common-http", "自动登录成功后的用信息：$userInfo")
        // Saves the user with the Auto login type id, then starts the token refresh in
        // AccountInfoManager before the screen changes.
        userInfo.let { AccountInfoManager.get().updateUserInfo(it, LoginType.Auto.id) }
        AccountInfoManager.get().startRefreshToken()


        handleLoginSuccessToShowFragment()
    }


    private fun listDownOnClick(): View.OnClickListener {
        return object : View.OnClickListener {
            override fun onClick(v: View?) {
                // The list opens only when it is not already showing and no refresh is running, so
                // a second tap while it is open does nothing.
                if (!popupWindow.isShowing && !isRefreshing) {
                    TortenorLogger.d("phonelist popdown")
                    // Anchored to the account row so the list drops down below it.
                    popupWindow.anchorView = loginhistoryView
                    // listView can be null before the first show, so the scrollbar and fade
                    // settings only apply once it exists.
                    popupWindow.listView?.run {
                        isVerticalScrollBarEnabled = false
                        isHorizontalScrollBarEnabled = false
                        isVerticalFadingEdgeEnabled = false
                        isHorizontalFadingEdgeEnabled = false
                    }
                    loginhistoryText.setTextColor(
                        ContextCompat.getColor(
                            requireActivity(),
                            R.color.calrorio_black_111111
                        )
                    )
                    popupWindow.show()
                }
            }
        }
    }

    private fun attachDataSource() {
        // The adapter is given historyAccountList itself, and a removal tap on a row is routed to
        // deleteHistoryAccount.
        adapter = PhoneListAdapter(historyAccountList, object : PhoneListAdapter.OnRemoveItemListener {
            override fun removeItem(position: Int, userInfo: StarUserInfo) {
                deleteHistoryAccount(position, userInfo)
            }
        })
        popupWindow.setAdapter(adapter)
    }

    /**
     * 删除历史账户
     */
    private fun deleteHistoryAccount(position: Int, userInfo: StarUserInfo) {
        //删除集合中user
        historyAccountList.remove(userInfo)
        // Also removes the account from storage, so it is gone the next time the screen is built.
        AccountInfoManager.get().deleteUserInfo(userInfo)

        //没有历史账号时返回首页
        if (historyAccountList.size == 0) {
            // With no accounts left, the popup closes and the screen returns to IndexFragment.
            popupWindow.dismiss()
            this.showFragment(IndexFragment())
            return
        }
        //默认登录删除第一个
        if (position == 0 || userInfo === nowHistoryUser) {
            nowHistoryUser = historyAccountList[0]
            loginhistoryText.text = nowHistoryUser?.displayLoginAccount.toString()
        }
        // Redraws the rows after the list has changed in place.
        adapter.notifyDataSetChanged()
    }
}

/*
 * Runs a three-step account deletion flow inside one activity. The first step fetches and lists
 * the user's game roles, the second checks a real name and ID number, and the third shows a notice
 * page and sends the final delete confirmation. The current step is kept in viewTag, and the
 * single sure button dispatches on it, so each view swap sets viewTag before the next click
 * arrives. Each step advances only from a request's onSuccess callback, and the first step also
 * needs isVerify, which is set only after the role list is parsed without error. On final success
 * the stored user is removed and the activity finishes with a success result code.
 */
package com.tortenor.mobile.calrorio.ui.activity

import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.widget.Button
import android.widget.ProgressBar
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.branefen.agreement.utils.ProtocolUtils
import com.branefen.agreement.view.CommonWebLayout
import com.tortenor.mobile.commonbase.logcat.TortenorLogger
import com.tortenor.mobile.commonbase.thread.ThreadProxy
import com.tortenor.mobile.commonbase.utils.ContextUtils
import com.tortenor.mobile.commonbase.utils.DisplayUtils
import com.tortenor.mobile.commonbase.utils.ScreenUtils
import com.tortenor.mobile.commonbase.utils.SingleClickUtils
import com.tortenor.mobile.commonbase.widget.toast.ToastUtils
import com.tortenor.mobile.commonsdk.bean.ApiResult
import com.tortenor.mobile.crashreport.manager.CrashReportManager
import com.tortenor.mobile.calrorio.ui.R
import com.tortenor.mobile.calrorio.ui.UiManagerImpl
import com.tortenor.mobile.calrorio.ui.activity.base.BaseRxActivity
import com.tortenor.mobile.calrorio.ui.adapter.UserGameAccountListAdapter
import com.tortenor.mobile.calrorio.ui.entity.UserDeleteGameAccountInfo
import com.tortenor.mobile.calrorio.ui.static_.AccountState
import com.tortenor.mobile.calrorio.ui.static_.ActivityResultCode
import com.tortenor.mobile.calrorio.ui.utils.EditTextCheckUtils
import com.tortenor.mobile.calrorio.ui.widget.CustomEditText
import com.tortenor.mobile.star.api.AccountInfoManager
import com.tortenor.mobile.star.api.ApiRequestManager
import com.tortenor.mobile.star.api.bean.AccountDeleteConfrimApiRequestBean
import com.tortenor.mobile.star.api.bean.GameAccountInfoApiRequestBean
import com.tortenor.mobile.star.api.bean.RealNameApiRequestBean
import com.tortenor.mobile.star.api.observer.SwitchAccountHostObserver
import com.tortenor.mobile.star.common.eneity.UserGameAccountInfo
import com.tortenor.mobile.star.common.eneity.UserGameInfo

/**
 * 身份验证界面
 */
class SlAccountDeleteInfoVerify: BaseRxActivity() {
    /**
     * Current step, one of the three VIEW_ constants below. It is 0 until initData sets the first
     * step, and the sure button ignores any value it does not match.
     */
    private var viewTag = 0
    /**
     * Gate for leaving the first step. It becomes true only after a role list is parsed fully, and
     * any fetch failure or parse error resets it to false.
     */
    private var isVerify = false
    /**
     * Rows shown by the role list. The list is cleared at the start of each successful fetch, so a
     * retry does not append duplicates.
     */
    private val userDeleteGameAccountInfoList = ArrayList<UserDeleteGameAccountInfo>()
    /**
     * Stays null until the first role is parsed. If the fetch returns no roles, it stays null and
     * the list shows nothing.
     */
    private var userGameAccountListAdapter: UserGameAccountListAdapter?=null
    //用户游戏账号信息
    private lateinit var gameAccountView: ConstraintLayout
    private lateinit var gameAccountTv: TextView
    private lateinit var gameAccountDetailsRv:  RecyclerView
    //相关服务器错误
    private lateinit var errorText: TextView
    //加载进度条
    private lateinit var progressBar: ProgressBar
    //真实姓名实名验证
    private lateinit var realNameView: ConstraintLayout
    private lateinit var idCardName: CustomEditText
    private lateinit var idCardNo: CustomEditText
    //最终注销确认
    private lateinit var lastProtocolSureView: CommonWebLayout

    //页面底部按钮
    private lateinit var sureBtn: Button
    private lateinit var returnBtn: Button

    //主要标题
    private lateinit var titleTv: TextView
    /**
     * Step values for viewTag, in the order the flow moves through them: 1 lists roles, 2 is the
     * real-name check, 3 is the final confirmation.
     */
    private val VIEW_SHOW_LOGOUT_ACCOUTN = 1
    private val VIEW_IDENTITY_VERIFICATION = 2
    private val VIEW_LAST_LOGOUT_SURE = 3

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        this.setContentView(R.layout.calrorio_activity_accountdelete_infoverify)
        // initView must run first because initData and initEvent use the lateinit views it
        // assigns. Touching them earlier throws UninitializedPropertyAccessException.
        initView()
        initData()
        initEvent()
    }

    override fun onStart() {
        super.onStart()

        //隐藏导航栏
        ScreenUtils.getInstance().hideNavigationBar(this@SlAccountDeleteInfoVerify)
    }

    /**
     * 初始化控件
     */
    private fun initView() {
        titleTv = findViewById(R.id.calrorio_activity_infoverify_title_tv_id)
        returnBtn = findViewById(R.id.calrorio_activity_infoverify_return_btn_id)
        sureBtn = findViewById(R.id.calrorio_activity_infoverify_next_btn_id)

        gameAccountView = findViewById(R.id.calrorio_infoverify_gameaccount_view_id)
        // The account text, list, error text and progress bar are all looked up inside
        // gameAccountView, so hiding that container in step 2 hides them all.
        gameAccountTv = gameAccountView.findViewById(R.id.calrorio_userlogoutgameaccountview_tv_id)
        gameAccountDetailsRv = gameAccountView.findViewById(R.id.calrorio_userlogoutgameaccountview_detail_rv_id)
        errorText = gameAccountView.findViewById(R.id.calrorio_userlogoutgameaccountview_error_text_id)
        progressBar = gameAccountView.findViewById(R.id.calrorio_userlogoutgameaccountview_progressbar_id)

        realNameView = findViewById(R.id.calrorio_infoverify_realname_view_id)
        idCardName = realNameView.findViewById(R.id.calrorio_userlogoutrealnametview_idcardname_edittext_id)
        idCardNo = realNameView.findViewById(R.id.calrorio_userlogoutrealnametview_idcardno_edittext_id)

        lastProtocolSureView = findViewById(R.id.calrorio_infoverify_lastprotocolsure_view_id)

        val webView = lastProtocolSureView.webView
        if (null != webView) {
            // Both the color and the drawable alpha are cleared so the layout behind shows through
            // the web page; a WebView's colour leaves it without a background drawable.
            webView.setBackgroundColor(Color.TRANSPARENT)
            webView.background?.setAlpha(0)
        }

        DisplayUtils.setFullScreen(this@SlAccountDeleteInfoVerify.window)
    }

    /**
     * 初始化数据
     */
    private fun initData() {
        gameAccountDetailsRv.layoutManager = LinearLayoutManager(this@SlAccountDeleteInfoVerify)

        // Starts on the first step and requests the role list right away.
        viewTag = VIEW_SHOW_LOGOUT_ACCOUTN
        gameAccountTv.text = getString(R.string.calrorio_gameaccount, AccountInfoManager.get().getLastLoginAccount()?.account)

        ThreadProxy.getInstance()
        handleGameAccountInfo()

        val contract = object : CommonWebLayout.Contract {
            override fun interceptOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
                // Each link tapped in the notice page is handed to ProtocolUtils and opened with
                // the current activity. If ContextUtils has no activity, the link is only logged.
                // When request is null, request?.url.toString() yields the text "null".
                val context = ContextUtils.get().getActivity()
                if (null != context) {
                    val urlStr = request?.url.toString().trim()

                    ProtocolUtils.Companion.openWebView(context, urlStr, true)
                }

                TortenorLogger.d("SlFAQActivity 加载的url：${request?.url.toString().trim()}")

                // Returning true for every URL keeps the notice page itself from navigating away.
                return true
            }
        }

        // The contract is registered once here. The page is loaded only later, in
        // changeViewToLastLogoutSure.
        lastProtocolSureView.init(contract = contract)
    }

    /**
     * 初始化监听事件
     */
    private fun initEvent() {
        SingleClickUtils.onClick(returnBtn) {
            // The back button leaves at any step with the channel result code and hands back the
            // launching intent as is. Nothing here cancels a pending request.
            this@SlAccountDeleteInfoVerify.setResult(ActivityResultCode.ACCOUNT_DELETE_CHANNEL_RESULT_CODE, intent)
            this@SlAccountDeleteInfoVerify.finish()
        }

        SingleClickUtils.onClick(sureBtn) {
            // The same button does different work per step. For example, with viewTag 2 a click
            // runs the ID check, and only that check's success moves viewTag to 3.
            when(viewTag) {
                VIEW_SHOW_LOGOUT_ACCOUTN -> {
                    // If the fetch is still running, has failed, or threw while parsing, isVerify
                    // is false and the click only shows a tip.
                    if (isVerify) {
                        changeViewToIdCardVerify()
                    } else {
                        ToastUtils.show(getString(R.string.calrorio_gameaccountinfo_errortip))
                    }
                }
                VIEW_IDENTITY_VERIFICATION -> handleIdCardVerify()

                //最终确认注销账号
                VIEW_LAST_LOGOUT_SURE -> handleAccountLogout()
            }
        }

        // Tapping the error text retries the fetch; handleGameAccountInfo itself hides the text
        // and shows the progress bar again.
        SingleClickUtils.onClick(errorText) {
            handleGameAccountInfo()
        }
    }

    /**
     * 更改界面为实名验证布局
     */
    private fun changeViewToIdCardVerify() {
        viewTag = VIEW_IDENTITY_VERIFICATION

        titleTv.text = resources.getString(R.string.calrorio_accountdelete_realnameinfoverify)
        sureBtn.text = getString(com.tortenor.mobile.calrorio.ui.R.string.calrorio_verift)

        // Hiding gameAccountView here is what keeps it hidden in step 3, since
        // changeViewToLastLogoutSure does not touch it.
        gameAccountView.visibility = View.GONE
        lastProtocolSureView.visibility = View.GONE
        realNameView.visibility = View.VISIBLE
    }

    /**
     * 更改界面为最终注销确认布局
     */
    private fun changeViewToLastLogoutSure() {
        viewTag = VIEW_LAST_LOGOUT_SURE
        titleTv.text = resources.getString(com.tortenor.mobile.calrorio.ui.R.string.calrorio_accountdelete_sure_again)
        sureBtn.text = getString(com.tortenor.mobile.calrorio.ui.R.string.calrorio_accountdelete_sure)

        lastProtocolSureView.visibility = View.VISIBLE
        realNameView.visibility = View.GONE
        // The notice page URL comes from a string resource and is loaded each time this step is
        // entered.
        val importantNotifyUrl = resources.getString(R.string.calrorio_accountdelete_agreement_important_notification_url)
        lastProtocolSureView.loadUrl(importantNotifyUrl)
    }

    /**
     * 获取存在的游戏账号以及相关信息
     */
    private fun handleGameAccountInfo() {
        // Progress is shown and the error hidden up front. The finally block, onError and onFail
        // hide the progress bar again, and the catch block, onError and onFail show the error
        // text.
        progressBar.visibility = View.VISIBLE
        errorText.visibility = View.GONE

        val gameAccountRequestBean = GameAccountInfoApiRequestBean()
        // userId and token are null if there is no current user, and the request is still sent
        // with them.
        gameAccountRequestBean.userId = AccountInfoManager.get().getCurrentUserInfo()?.userId
        gameAccountRequestBean.token = AccountInfoManager.get().getCurrentUserInfo()?.token

        ApiRequestManager.get().gameAccountInfo(this@SlAccountDeleteInfoVerify,
            "/user/usergameinfo", gameAccountRequestBean, object : SwitchAccountHostObserver<List<UserGameAccountInfo>>(){
                public override fun onSuccess(apiResult: ApiResult<List<UserGameAccountInfo>>) {
                    // The parse runs inside runOnMainThread because it touches views and the
                    // adapter.
                    ThreadProxy.getInstance().runOnMainThread {
                        try {
                            //通过data获取到内容
                            val userAccountList = apiResult.data as List<UserGameAccountInfo>
                            userDeleteGameAccountInfoList.clear()
                            // Notifying right after the clear keeps the old adapter in step with
                            // the emptied list until a new adapter is set.
                            userGameAccountListAdapter?.notifyDataSetChanged()
                            for (userGameInfo in userAccountList) {

                                if (null != userGameInfo.userGameInfo) {
                                    // Each element is cast to UserGameInfo. An element of another
                                    // type throws ClassCastException, which lands in the catch
                                    // below and leaves the step locked.
                                    for (it in userGameInfo?.userGameInfo as List<*>) {
                                        val userGameAccountInfo = it as UserGameInfo

                                        val deleteGameInfo = UserDeleteGameAccountInfo()
                                        deleteGameInfo.roleId = userGameAccountInfo.roleId
                                        deleteGameInfo.roleName = userGameAccountInfo.roleName
                                        deleteGameInfo.gameName = userGameInfo.gameName
                                        deleteGameInfo.currentLevel = userGameAccountInfo.currentLevel
                                        deleteGameInfo.serverName = userGameAccountInfo.serverName

                                        userDeleteGameAccountInfoList.add(deleteGameInfo)

                                        // A new adapter over the same list is built and set for
                                        // each role, so after the loop the list view shows every
                                        // row added.
                                        userGameAccountListAdapter = UserGameAccountListAdapter(userDeleteGameAccountInfoList)

                                        gameAccountDetailsRv.adapter = userGameAccountListAdapter

                                        TortenorLogger.d("注销的游戏账号信息：" + "\n"
                                                + "角色ID：" + userGameAccountInfo.roleId + "\t"
                                                + "昵称：" + userGameAccountInfo.roleName + "\t"
                                                + "游戏：" + userGameInfo.gameName + "\t"
                                                + "等级：" + userGameAccountInfo.currentLevel + "\t"
                                                + "所属服务器：" + userGameAccountInfo.serverName + "\n")
                                    }
                                } else {
                                    // An entry with a null game list has no roles to show, so it
                                    // is skipped and the remaining entries are still processed.
                                    continue
                                }
                            }

                            // Reached only when nothing threw; this is the sole place that unlocks
                            // the step after the account list.
                            isVerify = true

                        } catch (e: Exception) {
                            // A parse failure is reported to the crash manager and shows the retry
                            // text and a data-error toast. The finally block hides the progress
                            // bar in both outcomes.
                            CrashReportManager.postAccountJavaException(e.message, e.stackTraceToString())
                            e.printStackTrace()
                            errorText.visibility = View.VISIBLE
                            isVerify = false

                            ToastUtils.show(getString(R.string.calrorio_gameaccountinfo_dataerrortip))
                        } finally {
                            progressBar.visibility = View.GONE
                        }
                    }
                }

                override fun onError(e: Throwable) {
                    // Both failure callbacks leave the same state: progress hidden, retry text
                    // visible and the first step locked. The base observer's own handling runs
                    // first.
                    super.onError(e)
                    progressBar.visibility = View.GONE
                    errorText.visibility = View.VISIBLE

                    //服务器内部错误
                    isVerify = false
                }

                override fun onFail(apiResult: ApiResult<*>) {
                    super.onFail(apiResult)
                    progressBar.visibility = View.GONE
                    errorText.visibility = View.VISIBLE

                    //服务器返回错误
                    isVerify = false

                }
            })

    }

    /**
     * 进行身份证验证
     */
    private fun handleIdCardVerify() {
        val name = idCardName.getText()
        val no = idCardNo.getText()
        // The name is checked before the number, so when both are wrong only the name toast shows.
        // No request goes out until both checks pass.
        if (!EditTextCheckUtils.checkIdCardName(name).isSuccess()) {
            ToastUtils.show("请输入真实姓名")
            return
        }
        if (!EditTextCheckUtils.checkIdCardNo(no).isSuccess()) {
            ToastUtils.show("请输入正确身份证号")
            return
        }

        val realNameApiRequest = RealNameApiRequestBean()
        // The !! requires a current user here; with none, the click throws before any request is
        // sent.
        realNameApiRequest.userId = AccountInfoManager.get().currentUserInfo!!.userId
        realNameApiRequest.token = AccountInfoManager.get().currentUserInfo!!.token
        realNameApiRequest.idCardName = name
        realNameApiRequest.idCardNo = no

        // Only onSuccess is overridden, so on any other outcome viewTag stays 2 and the user can
        // edit the fields and press again.
        ApiRequestManager.get().idcardVerify(
            this,
            "/user/delete/idcardvalidate", realNameApiRequest,
            object : SwitchAccountHostObserver<Any>(){
                public override fun onSuccess(apiResult: ApiResult<Any>) {
                    //身份验证成功后，更改界面显示
                    changeViewToLastLogoutSure()
                }
            }
        )

    }

    /**
     * 进行最后的注销确认
     */
    private fun handleAccountLogout() {
        // This has the same current-user requirement as the ID check. It runs only after viewTag
        // reached 3 through a successful ID check.
        val logoutConfrimApi = AccountDeleteConfrimApiRequestBean()
        logoutConfrimApi.userId = AccountInfoManager.get().currentUserInfo!!.userId
        logoutConfrimApi.token = AccountInfoManager.get().currentUserInfo!!.token

        ApiRequestManager.get().accountDeleteConfrim(
            this,
            "/user/delete/confirm", logoutConfrimApi,
            object : SwitchAccountHostObserver<Any>(){
                public override fun onSuccess(apiResult: ApiResult<Any>) {
                    //退出成功后
                    handleAccountLogoutSuccess()
                }
            }
        )

    }

    /**
     * 退出账号成功，退出相关页面显示
     */
    private fun handleAccountLogoutSuccess() {
        ToastUtils.show("注销成功")

        // Logs out through the UI manager before clearing the stored user info. The result is set
        // before finish so the caller receives the success code, and the deletion is also recorded
        // in AccountState.isDelete.
        UiManagerImpl.get().logout()
        AccountInfoManager.get().deleteCurrentUserInfo()

        setResult(ActivityResultCode.ACCOUNT_DELETE_SUCCESS_RESULT_CODE, intent)
        AccountState.isDelete = true
        finish()
    }
}

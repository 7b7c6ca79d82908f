/*
 * Shows the signed-in account's user center: a two-column grid of feature tiles built from the
 * server config, plus account-info, real-name and policy panels, with changeView deciding which
 * one is visible. currentViewId records the visible panel, so the back button returns to the grid
 * from a panel and finishes the page from the grid. Account actions either send a pre-check
 * request or launch a child activity directly. Their outcomes come back through onActivityResult,
 * which shows the shared tip dialog, updates the email labels or finishes the page. Account
 * deletion runs from a confirmation dialog to an explanation screen, and a finished deletion
 * closes the page through a result code or through AccountState.isDelete in onResume.
 */
package com.tortenor.mobile.calrorio.ui.activity

import android.app.AlertDialog
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.branefen.agreement.utils.ProtocolUtils
import com.tortenor.mobile.commonbase.utils.ContextUtils
import com.tortenor.mobile.commonbase.utils.SingleClickUtils
import com.tortenor.mobile.commonbase.widget.toast.ToastUtils
import com.tortenor.mobile.commonsdk.bean.ApiResult
import com.tortenor.mobile.costumerservice.manager.XfCostumerServiceManager
import com.tortenor.mobile.crashreport.manager.CrashReportManager
import com.tortenor.mobile.calrorio.ui.R
import com.tortenor.mobile.calrorio.ui.UiManagerImpl
import com.tortenor.mobile.calrorio.ui.activity.base.BaseRxActivity
import com.tortenor.mobile.calrorio.ui.adapter.UserCenterItemListAdapter
import com.tortenor.mobile.calrorio.ui.adapter.UserCentetOnItemClickListen
import com.tortenor.mobile.calrorio.ui.databinding.CalrorioActivityUsercenterBinding
import com.tortenor.mobile.calrorio.ui.databinding.CalrorioDialogAccountdeleteTipBinding
import com.tortenor.mobile.calrorio.ui.databinding.CalrorioDialogBinding
import com.tortenor.mobile.calrorio.ui.entity.UserCenterItem
import com.tortenor.mobile.calrorio.ui.static_.AccountState
import com.tortenor.mobile.calrorio.ui.static_.ActivityResultCode
import com.tortenor.mobile.calrorio.ui.static_.UserCenterEnum
import com.tortenor.mobile.calrorio.ui.static_.UserCenterItemEnum
import com.tortenor.mobile.star.api.AccountInfoManager
import com.tortenor.mobile.star.api.ApiRequestManager
import com.tortenor.mobile.star.api.bean.EmailUnbindPreCheckApiRequestBean
import com.tortenor.mobile.star.api.bean.UserCenterCheckCanbeChangeAccountBean
import com.tortenor.mobile.star.api.observer.SwitchAccountHostObserver

class SlUserCenterActivity : BaseRxActivity() {

    /**
     * Holds the root layout and the included index, accountInfo, realnameInfo and privacyPolicy
     * panels; initView reads every child view from it, so it must be inflated first.
     */
    private lateinit var binding: CalrorioActivityUsercenterBinding
    private lateinit var recyclerView: RecyclerView
    private lateinit var userCenterTopCl: ConstraintLayout

    // 记录当前展示的功能模块id, 用于点击返回按钮时返回用户中心页还是直接finish
    private var currentViewId: Int = 0

    private lateinit var userCenterTopTv: TextView

    /**
     * The grid and the account-info panel include the same header layout; only the grid's copy
     * shows its switch-account button.
     */
    private lateinit var userCenterSwitchAccountBtn: Button

    // bind button
    private lateinit var accountInfoChangeAccountBtn: Button
    private lateinit var accountInfoChangePwdBtn: Button
    private lateinit var accountInfoChangeEmailBtn: Button

    private lateinit var accountInfoTopCl: ConstraintLayout
    private lateinit var accountInfoTopTv: TextView
    private lateinit var accountInfoSwitchAccountBtn: Button

    private lateinit var userIdCardNameTv: TextView
    private lateinit var userIdCardNoTv: TextView

    private lateinit var userAgreementBtn: Button
    private lateinit var privacyPolicyBtn: Button
    private lateinit var childrenPolicyBtn: Button
    private lateinit var collectInfoListBtn: Button
    private lateinit var thirdPartListBtn: Button

    /**
     * Filled from string resources in initData; the click handlers check for null and do nothing
     * when a URL is not set.
     */
    private var userAgreementUrl: String? = null
    private var privacyPolicyUrl: String? = null
    private var childrenPolicyUrl: String? = null
    private var collectInfoListUrl: String? = null
    private var thirdPartListUrl: String? = null

    // 用户中心页面点击事件
    private var userCentetOnItemClickListen: UserCentetOnItemClickListen? = null




    /**
     * Filled in place by addUserCenterItemList and then handed to the adapter, so tiles appear in
     * the order of the server config.
     */
    private val userCenterItemList:ArrayList<UserCenterItem> = arrayListOf()

    // user center recycle view
    private var userCenterItemListAdapter: UserCenterItemListAdapter? = null

    // 弹窗
    private var slDialog: AlertDialog? = null
    /**
     * One tip dialog serves the password-change, account-change and email-unbind results;
     * onActivityResult sets the tip text before showing it.
     */
    private var slDialogViewBinding: CalrorioDialogBinding? = null

    /**
     * Holds the account-deletion confirmation dialog, which is built only the first time it is
     * needed.
     */
    private var logoutTipDialog: AlertDialog? = null

    /**
     * Views are bound before data and click handlers use them, and the tip dialog is built before
     * any child activity can return a result that shows it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A new user center shows a signed-in account: a deletion begun from the game left the flag set.
        AccountState.isDelete = false
        // The binding must exist before setContentView and before initView reads the panels from
        // it.
        binding = CalrorioActivityUsercenterBinding.inflate(layoutInflater)
        setContentView(binding.root)

        initView()
        initData()
        initEvent()
        initTipDialog()
        // Runs last because it fills recyclerView, which initView assigns.
        initUserCenterRecycleView()
    }

    override fun onRestart() {
        super.onRestart()
        // intent带有finish标记时关闭页面
        if (intent.getBooleanExtra("finish",false)){
            // The extra is read from the intent held by the activity each time it restarts after
            // being stopped.
            this.finish()
        }

    }

    private fun initView() {
        recyclerView = binding.index.usercenterList
        // The feature tiles are laid out two per row.
        recyclerView.layoutManager = GridLayoutManager(this, 2)
        userCenterTopCl = binding.index.userInfoContainer.root
        userCenterTopTv = binding.index.userInfoContainer.accountText
        userCenterSwitchAccountBtn = binding.index.userInfoContainer.switchAccountButton
        userCenterSwitchAccountBtn.visibility = View.VISIBLE

        // bind button
        accountInfoChangeAccountBtn = binding.accountInfo.changeAccountButton
        accountInfoChangePwdBtn = binding.accountInfo.changePwdButton
        accountInfoChangeEmailBtn = binding.accountInfo.emailButton

        accountInfoTopCl = binding.accountInfo.userInfoContainer.root
        accountInfoTopTv = binding.accountInfo.userInfoContainer.accountText
        accountInfoSwitchAccountBtn = binding.accountInfo.userInfoContainer.switchAccountButton
        // Hidden because this header sits inside the account-info panel, where switching accounts
        // is offered only from the grid.
        accountInfoSwitchAccountBtn.visibility = View.GONE

        userIdCardNameTv = binding.realnameInfo.name
        userIdCardNoTv = binding.realnameInfo.idCard

        userAgreementBtn = binding.privacyPolicy.userAgreementbutton
        privacyPolicyBtn = binding.privacyPolicy.privacyProtectionbutton
        childrenPolicyBtn = binding.privacyPolicy.childrenPrivacyProtectionbutton

        collectInfoListBtn = binding.privacyPolicy.collectInfoListButton
        thirdPartListBtn = binding.privacyPolicy.thirdPartListButton
    }

    private fun initData() {
        // The page always opens on the grid, which matches the visible panel in the layout.
        currentViewId = UserCenterEnum.USER_CENTER.id
        // When there is no current user info the text is set to null, so the views show nothing.
        userCenterTopTv.text = AccountInfoManager.get().currentUserInfo?.account
        accountInfoTopTv.text = AccountInfoManager.get().currentUserInfo?.account

        userIdCardNameTv.text = AccountInfoManager.get().currentUserInfo?.realNameInfo?.idCardName
        var rawCardNo = AccountInfoManager.get().currentUserInfo?.realNameInfo?.idCardNo
        userIdCardNoTv.text = rawCardNo

        privacyPolicyUrl = resources.getString(R.string.calrorio_privacypolicy_url)
        userAgreementUrl = resources.getString(R.string.calrorio_serviceagreement_url)
        childrenPolicyUrl = resources.getString(R.string.calrorio_childrenpolicy_url)
        collectInfoListUrl = resources.getString(R.string.calrorio_collect_info_list_url)
        thirdPartListUrl = resources.getString(R.string.calrorio_third_part_list_url)

        // The stored email decides whether the email row offers binding or unbinding.
        updateEmailBindState(AccountInfoManager.get().currentUserInfo?.email)
    }

    private fun initEvent() {
        // From any panel, back returns to the grid and resets the title. From the grid, it closes
        // the page.
        SingleClickUtils.onClick(binding.back) {
            if (currentViewId == UserCenterEnum.USER_CENTER.id) {
                finish()
            } else {
                // 标题设置"用户中心"
                changeView(UserCenterEnum.USER_CENTER.id, getString(R.string.calrorio_usercenter))
            }
        }

        // The five policy buttons each open their resource URL in the protocol WebView with the
        // same arguments.
        SingleClickUtils.onClick(userAgreementBtn) {
            userAgreementUrl?.let {
                ProtocolUtils.openWebView(
                    this,
                    it,
                    false
                )
            }
        }

        SingleClickUtils.onClick(privacyPolicyBtn) {
            privacyPolicyUrl?.let {
                ProtocolUtils.openWebView(
                    this,
                    it,
                    false
                )
            }
        }

        SingleClickUtils.onClick(childrenPolicyBtn) {
            childrenPolicyUrl?.let {
                ProtocolUtils.openWebView(
                    this,
                    it,
                    false
                )
            }
        }

        SingleClickUtils.onClick(collectInfoListBtn) {
            collectInfoListUrl?.let {
                ProtocolUtils.openWebView(
                    this,
                    it,
                    false
                )
            }
        }

        SingleClickUtils.onClick(thirdPartListBtn) {
            thirdPartListUrl?.let {
                ProtocolUtils.openWebView(
                    this,
                    it,
                    false
                )
            }
        }

        SingleClickUtils.onClick(accountInfoChangeAccountBtn) {
            changeAccountPreCheck()
        }

        SingleClickUtils.onClick(accountInfoChangePwdBtn) {
            changePwd()
        }

        SingleClickUtils.onClick(accountInfoChangeEmailBtn) {
            // Only an explicit true counts as bound; false or missing user info leads to the bind
            // flow.
            if (AccountInfoManager.get().currentUserInfo?.bindEmail == true) {
                // 解邮箱前先预校验一次
                unbindEmailPreCheck()
            } else {
                // Binding needs no pre-check and passes no unbind interval.
                bindEmail(true)
            }
        }

        SingleClickUtils.onClick(userCenterSwitchAccountBtn) {
            // Logs out through the UI manager before closing the page.
            UiManagerImpl.get().logout()
            finish()
        }
    }

    private fun updateEmailBindState(email: String?) {
        // A null or empty address shows the bind labels. Otherwise the unbind title is formatted
        // with the address, for example inserting the stored address into the title's placeholder.
        if (email.isNullOrEmpty()) {
            binding.accountInfo.emailTitle.text =
                getString(R.string.calrorio_usercenter_bind_email_title)
            binding.accountInfo.emailButton.text =
                getString(R.string.calrorio_usercenter_bind_email_action)
        } else {
            binding.accountInfo.emailTitle.text = String.format(
                getString(R.string.calrorio_usercenter_unbind_email_title),
                email
            )
            binding.accountInfo.emailButton.text =
                getString(R.string.calrorio_usercenter_unbind_email_action)
        }
    }

    private fun initUserCenterRecycleView() {
        val sdkServerConfig = UiManagerImpl.get().getSdkServerConfig()
        // 从UiManagerImpl的sdkServerConfig.userCenterItems可获取展示的功能，若列表为空则直接返回
        if (sdkServerConfig?.userCenterItems != null && sdkServerConfig.userCenterItems!!.isEmpty()) {
            return
        } else {
            // 从sdkServerConfig获取的列表，逐条取出，从UserCenterItemEnum获取icon和id，itemName取labTitle
            var userCenterItemEnum: UserCenterItemEnum?
            try {
                sdkServerConfig?.userCenterItems!!.forEach {
                    // Reset for each entry so a match from the previous entry is not carried over.
                    userCenterItemEnum = null
                    // A linear scan matches the server type against each enum id. Entries with no
                    // matching id add no tile, so server types [ACCOUNT_INFO, unknown, FAQ] give
                    // two tiles.
                    for (value in UserCenterItemEnum.values()) {
                        if (it.type == value.id) {
                            userCenterItemEnum = value
                            break
                        }
                    }
                    if (userCenterItemEnum != null) {
                        addUserCenterItemList(
                            userCenterItemEnum!!.icon,
                            it.labTitle!!,
                            userCenterItemEnum!!.id
                        )
                    }
                }
            } catch (e: Exception) {
                CrashReportManager.postSdkUIJavaException(e.message, e.stackTraceToString())
                e.printStackTrace()
            }
        }

        // Maps the type of a tapped tile to an action: switching panel, opening customer service
        // or the robot, showing the deletion dialog or starting the FAQ page. Types with no branch
        // do nothing.
        userCentetOnItemClickListen = object : UserCentetOnItemClickListen {
            override fun onItemClick(type: Int) {
                if (type == UserCenterItemEnum.ACCOUNT_INFO.id) {
                    changeView(
                        UserCenterEnum.ACCOUNT_INFO.id,
                        getString(R.string.calrorio_usercenter_accountinfo)
                    )
                } else if (type == UserCenterItemEnum.REALNAME_INFO.id) {
                    changeView(
                        UserCenterEnum.REALNAME_INFO.id,
                        getString(R.string.calrorio_usercenter_realnameinfo)
                    )
                } else if (type == UserCenterItemEnum.USER_HELP.id) {
                    // Passes the context held by ContextUtils rather than this activity.
                    XfCostumerServiceManager.get().openConsultService(ContextUtils.get().context!!,"")
                } else if (type == UserCenterItemEnum.PRIVACY_POLICY.id) {
                    changeView(
                        UserCenterEnum.PRIVACY_POLICY.id,
                        getString(R.string.calrorio_privacypolicy)
                    )
                } else if (type == UserCenterItemEnum.SELF_HELP.id) {
                    XfCostumerServiceManager.get().openRobot(this@SlUserCenterActivity, "")
                } else if (type == UserCenterItemEnum.ACCOUNT_DELETE.id) {
                    showAccountDeleteTipDialog()

                } else if (type == UserCenterItemEnum.FAQ.id) {
                    var intent= Intent(this@SlUserCenterActivity,SlFAQActivity::class.java)
                    startActivity(intent);
                }
            }
        }
        // The adapter shares userCenterItemList, which is complete by this point.
        userCenterItemListAdapter =
            UserCenterItemListAdapter(userCenterItemList, userCentetOnItemClickListen!!)
        recyclerView.adapter = userCenterItemListAdapter
    }

    private fun addUserCenterItemList(icon: Int, itemName: String, type: Int) {
        val userCenterItem = UserCenterItem()
        userCenterItem.icon = icon
        userCenterItem.itemName = itemName
        userCenterItem.type = type
        userCenterItemList.add(userCenterItem)
    }


    /**
     * Sets the title and currentViewId, then shows exactly the panel whose id matches; an id
     * matching none of the four hides them all.
     */
    private fun changeView(viewId: Int, title: String) {
        binding.titleText.text = title
        currentViewId = viewId
        binding.index.root.visibility = if (viewId == UserCenterEnum.USER_CENTER.id) View.VISIBLE else View.GONE
        binding.accountInfo.root.visibility = if (viewId == UserCenterEnum.ACCOUNT_INFO.id) View.VISIBLE else View.GONE
        binding.realnameInfo.root.visibility = if (viewId == UserCenterEnum.REALNAME_INFO.id) View.VISIBLE else View.GONE
        binding.privacyPolicy.root.visibility = if (viewId == UserCenterEnum.PRIVACY_POLICY.id) View.VISIBLE else View.GONE
    }

    private fun changeAccountPreCheck() {
        // Without a user id or token the check returns silently, with no request and no message.
        val userId: Long = AccountInfoManager.get().userId ?: return
        val token: String = AccountInfoManager.get().token ?: return
        val bean = UserCenterCheckCanbeChangeAccountBean(userId, token);

        ApiRequestManager.get().userCenterCheckCanbeChangeAccount(
            this,
            "/user/v2/changemobilecheckbefore",
            bean,
            object : SwitchAccountHostObserver<Any>(){
                override fun onSuccess(apiResult: ApiResult<Any>) {
                    // The response data is passed on as a String to the change-account screen.
                    changeAccount(apiResult.data as String)
                }
            }
        )
    }

    private fun unbindEmailPreCheck() {
        val userId: Long = AccountInfoManager.get().userId ?: return
        val token: String = AccountInfoManager.get().token ?: return
        val bean = EmailUnbindPreCheckApiRequestBean(userId, token);
        ApiRequestManager.get().requestEmailUnbindPreCheck(
            this, bean,
            object :SwitchAccountHostObserver<Any>(){
                override fun onSuccess(apiResult: ApiResult<Any>) {
                    // Gson reads a JSON number into Any as a Double; a non-number gives a null
                    // interval rather than an exception.
                    bindEmail(false, (apiResult.data as? Number)?.toInt())
                }
            }
        )
    }

    /**
     * Launches the change-account screen for a result with the pre-check's data, so success
     * returns CHANGE_ACCOUNT_SUCCESS_RESULT_CODE here.
     */
    private fun changeAccount(date: String) {
        SlChangeAccountActivity.launch(
            this,
            date, ActivityResultCode.CHANGE_ACCOUNT_REQUEST_CODE)
    }

    /**
     * The interval is only given on the unbind path after its pre-check. Request code 4000 goes to
     * the email screen with the bind flag.
     */
    private fun bindEmail(isBind: Boolean, unbindDateInterval: Int? = null) {
        SlEmailBindActivity.launch(
            this, isBind,
            unbindDateInterval, 4000
        )
    }

    /**
     * Started for a result, so a successful change returns here with
     * CHANGE_PWD_SUCCESS_RESULT_CODE.
     */
    private fun changePwd() {
        SlChangePwdActivity.launch(
            this,
            ActivityResultCode.CHANGE_PWD_REQUEST_CODE
        )
    }

    /**
     * Built once in onCreate. It cannot be cancelled by back or an outside touch, so its confirm
     * button is the only way out, and that button logs out and closes the page.
     */
    private fun initTipDialog() {
        var context = this
        slDialogViewBinding = CalrorioDialogBinding.inflate(
            LayoutInflater.from(context),
            null,
            false
        )
        slDialog = AlertDialog.Builder(
            context,
            R.style.calrorio_authsdk_activity_dialog
        ).setView(slDialogViewBinding!!.root).create()
        // A transparent window background leaves only the dialog layout's own drawing visible.
        slDialog?.window?.setBackgroundDrawableResource(android.R.color.transparent)
        slDialog?.setCanceledOnTouchOutside(false)
        slDialog?.setCancelable(false)
        slDialogViewBinding?.title?.text = getString(R.string.calrorio_tip)
        slDialogViewBinding?.confirm?.setOnClickListener {
            UiManagerImpl.get().logout()
            slDialog?.dismiss()
            finish()
        }
    }

    /**
     * Close and cancel only dismiss. Confirm dismisses and opens the explanation screen for a
     * result.
     */
    private fun initAccountDeleteTipDialog(){
        var context = this
        val binding =
            CalrorioDialogAccountdeleteTipBinding.inflate(
                LayoutInflater.from(context),
                null,
                false
            )
        logoutTipDialog = AlertDialog.Builder(
            context,
            R.style.calrorio_authsdk_activity_dialog
        ).setView(binding.root).create()
        logoutTipDialog?.window?.setBackgroundDrawableResource(android.R.color.transparent)
        logoutTipDialog?.setCanceledOnTouchOutside(false)
        logoutTipDialog?.setCancelable(false)
        // 关闭按钮
        binding.close.setOnClickListener {
            logoutTipDialog?.dismiss()
        }
        // 不注销
        binding.cancel.setOnClickListener {
            logoutTipDialog?.dismiss()
        }
        // 确认注销
        binding.confirm.setOnClickListener {
            logoutTipDialog?.dismiss()
            // 打开账号注销说明页
            startActivityForResult(Intent(ContextUtils.get().activity,SlAccountDeleteExplain::class.java), ActivityResultCode.ACCOUNT_DELETE_REQUEST_CODE)
        }
    }
    /**
     * The dialog is built on first use and reused on later taps.
     */
    private fun showAccountDeleteTipDialog(){
        if (logoutTipDialog == null) {
            initAccountDeleteTipDialog()
        }
        // Any exception from show is reported to the crash manager instead of propagating.
        try {
            logoutTipDialog?.show()
        }catch (e: Exception){
            CrashReportManager.postAccountJavaException(e.message, e.stackTraceToString())
            e.printStackTrace()
        }

    }

    /**
     * Branches on resultCode alone and never checks requestCode, so the same result code from any
     * child activity takes the same branch.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (resultCode) {
            ActivityResultCode.CHANGE_PWD_SUCCESS_RESULT_CODE -> {
                slDialogViewBinding?.tip?.text = getString(R.string.calrorio_changgepwd_success_tip)
                // Returns after showing; the tip dialog's confirm then logs out and finishes.
                slDialog?.show()
                return
            }
            ActivityResultCode.CHANGE_ACCOUNT_SUCCESS_RESULT_CODE -> {
                slDialogViewBinding?.tip?.text =
                    getString(R.string.calrorio_changgeaccount_success_tip)
                slDialog?.show()
                return
            }
            ActivityResultCode.ACCOUNT_DELETE_SUCCESS_RESULT_CODE -> {
                this.finish()
                return
            }
            4000 -> {
                // Without a non-empty "email" extra the branch returns before the toast, and the
                // labels stay unchanged.
                val email = data?.getStringExtra("email")
                    ?.takeIf { it.isNotEmpty() } ?: return
                ToastUtils.show(getString(R.string.calrorio_usercenter_bind_email_success))
                // Switches the email row to its unbind labels with the new address.
                updateEmailBindState(email)
            }
            4001 -> {
                slDialogViewBinding?.tip?.text = getString(R.string.calrorio_usercenter_unbind_email_success)
                // Shows the unbind success text in the tip dialog, whose confirm logs out.
                slDialog?.show()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        if(AccountState.isDelete){
            // 该账号已注销，关闭页面
            AccountState.isDelete = false
            finish()

        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Dismisses both dialogs so neither window outlives the activity, then drops the
        // references.
        logoutTipDialog?.dismiss()
        slDialog?.dismiss()
        logoutTipDialog = null
        slDialogViewBinding = null
        slDialog = null
    }
}

/*
 * Shows a scan-to-login QR code and moves it through a small state machine of INIT, CODE, INVALID,
 * SCANNED and LOGIN. show() resets to INIT and requests a code, and the create reply sets the code
 * id and the countdown. The CODE state then draws the bitmap and starts a once-per-second
 * countdown and a once-per-second status poll. Each assignment that changes state goes through
 * updatePageUi, which first cancels both loops and then starts only the ones the new state needs.
 * All coroutines run in coroutineScope, which is cancelled on detach and recreated on reattach.
 */
package com.tortenor.mobile.calrorio.ui.view

import android.animation.Animator
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.drawable.RotateDrawable
import android.os.SystemClock.elapsedRealtime
import android.text.SpannableStringBuilder
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.annotation.UiThread
import androidx.constraintlayout.widget.ConstraintLayout
import com.tortenor.mobile.commonbase.utils.SingleClickUtils
import com.tortenor.mobile.commonsdk.bean.ApiResult
import com.tortenor.mobile.commonsdk.extensions.dp2px
import com.tortenor.mobile.commonsdk.util.EncodingUtils
import com.tortenor.mobile.calrorio.ui.R
import com.tortenor.mobile.calrorio.ui.databinding.CalrorioViewQrCodeLoginBinding
import com.tortenor.mobile.calrorio.ui.static_.LoginType
import com.tortenor.mobile.calrorio.ui.static_.QrCodeLoginParam
import com.tortenor.mobile.calrorio.ui.utils.ManualLoginContract
import com.tortenor.mobile.star.api.AccountInfoManager
import com.tortenor.mobile.star.api.ApiRequestManager
import com.tortenor.mobile.star.api.bean.QrCodeQueryBean
import com.tortenor.mobile.star.api.observer.SwitchAccountHostObserver
import com.tortenor.mobile.star.common.eneity.QrCodeCreateInfo
import com.tortenor.mobile.star.common.eneity.QrCodeQueryInfo
import com.tortenor.mobile.star.common.eneity.StarUserInfo
import com.trello.rxlifecycle3.components.support.RxFragmentActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.async
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * 扫码登录界面
 */
@SuppressLint("ClickableViewAccessibility")
class QrCodeLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Inflated into this layout itself on first access; the init block touches it, so the child
     * views exist once construction ends.
     */
    private val binding: CalrorioViewQrCodeLoginBinding by lazy {
        CalrorioViewQrCodeLoginBinding.inflate(LayoutInflater.from(context), this)
    }
    private var loginContract: ManualLoginContract? = null
    /**
     * Spins the refresh icon while a create request is in flight. RotateDrawable maps level 0 to
     * 10000 onto its configured angles, so each 500 ms cycle sweeps that range and repeats until
     * end(). The icon's drawable must be a RotateDrawable, or the cast throws on first use.
     */
    private val refreshAnimator: Animator by lazy {
        val drawable = binding.refreshIcon.drawable as RotateDrawable
        ObjectAnimator.ofInt(drawable, "level", 0, 10000).apply {
            duration = 500L
            repeatCount = -1
            repeatMode = ValueAnimator.RESTART
        }
    }

    /**
     * Id of the code currently shown and polled; null stops the poll from sending requests and
     * means no valid code is held.
     */
    private var qrCodeId: String? = null
    /**
     * Expiry moment on the elapsedRealtime clock; for example, a reply with expiresIn 60 received
     * at 1000 ms gives 61000 ms. It is reset to the current time whenever no code is held.
     */
    private var qrCodeInvalidTimeMillis: Long = elapsedRealtime()
    private var jobQuery: Job? = null
    private var jobCountDown: Job? = null
    private var userInfo: StarUserInfo ?= null
    private var coroutineScope: CoroutineScope = MainScope()
    /**
     * Seconds left on the current code; a changed value redraws the note text, while an equal
     * value does nothing.
     */
    private var countDown: Int = 0
        set(value) {
            if (field == value) {
                return
            }
            updateCountDownText(value)
            field = value
        }

    enum class PageState {
        INIT, CODE, INVALID, SCANNED, LOGIN
    }

    /**
     * Only a change of value triggers updatePageUi, so re-entering the same state needs an
     * explicit call, as fetchQrCode does. The field is assigned before the launched UI update
     * runs.
     */
    private var state: PageState = PageState.INIT
        set(value) {
            if (field == value) {
                return
            }
            updatePageUi(value)
            field = value
        }

    init {
        // Manual refresh after expiry; it fetches a new code without the loading dialog.
        SingleClickUtils.onClick(binding.refreshAnchor) { fetchQrCode(false) }
        // Consumes every touch on the scanned overlay so taps do not reach the QR views beneath
        // it.
        binding.scanSuccessBg.setOnTouchListener { v, event ->
            return@setOnTouchListener true
        }
    }

    fun setLoginContract(contract: ManualLoginContract) {
        this.loginContract = contract
    }

    fun show() {
        // Empties the code area before the request, which shows the loading dialog.
        state = PageState.INIT
        fetchQrCode(true)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Each attach starts without a code, so polling stays idle until a create reply arrives.
        qrCodeId = null
        qrCodeInvalidTimeMillis = elapsedRealtime()
        // A scope cancelled on detach cannot launch again, so a new one is made for this attach.
        if (!coroutineScope.isActive) {
            coroutineScope = MainScope()
        }
    }

    override fun onDetachedFromWindow() {
        // Stops the spinner, then both loops, then the scope, so no work or UI update outlives the
        // window.
        refreshAnimator.end()
        cancelJobs()
        coroutineScope.cancel()
        super.onDetachedFromWindow()
    }

    /**调扫码登录创建接口**/
    private fun fetchQrCode(showLoading: Boolean) {
        refreshAnimator.start()
        // The view's context must be an RxFragmentActivity, or this cast throws.
        ApiRequestManager.get().qrCodeCreate(
            activity = context as RxFragmentActivity,
            isShowDialog = showLoading,
            observer = object : SwitchAccountHostObserver<QrCodeCreateInfo>() {
                override fun onSuccess(apiResult: ApiResult<QrCodeCreateInfo>) {
                    // A missing expiresIn gives 0 seconds. The countdown's first tick then drops
                    // to -1 and marks the code invalid at once.
                    val expiredSeconds = apiResult.data?.expiresIn ?: 0
                    qrCodeId = apiResult.data?.qrCode
                    qrCodeInvalidTimeMillis = elapsedRealtime() + expiredSeconds * 1000L
                    countDown = expiredSeconds
                    refreshAnimator.end()
                    // When the state is already CODE the setter ignores the assignment, so the
                    // update is forced here to draw the new code and restart both loops.
                    if (state == PageState.CODE) {
                        updatePageUi(PageState.CODE)
                    }
                    state = PageState.CODE
                }

                override fun onFail(apiResult: ApiResult<*>) {
                    super.onFail(apiResult)
                    refreshAnimator.end()
                    // A failed create leaves no code, stops the countdown text and shows the
                    // refresh control.
                    qrCodeId = null
                    countDown = 0
                    state = PageState.INVALID
                }
            })
    }

    /**
     * 扫码登录倒计时
     */
    private fun generateCountDownJob(): Job {
        // Runs on the main thread, and each tick lowers countDown by one before sleeping. For
        // example, expiresIn 60 shows 59 at once and reaches 0 about 59 seconds later. At 0 or
        // below it clears the code and switches to INVALID, whose UI update cancels this loop.
        return coroutineScope.async(context = Dispatchers.Main) {
            while (true) {
                countDown--
                if (countDown <= 0) {
                    qrCodeId = null
                    state = PageState.INVALID
                }
                delay(1000L)
            }
        }
    }

    /**
     * 扫码登录状态查询轮询
     */
    private fun generateQueryJob(): Job {
        // Runs off the main thread and sends one status query per second while a code id is held;
        // replies arrive through the observer. lastAppliedQueryTimeMillis is shared by every reply
        // of this loop.
        return coroutineScope.async(context = Dispatchers.Default) {
            var lastAppliedQueryTimeMillis = 0L
            while (true) {
                qrCodeId?.let {
                    // Send time of this request, captured by both callbacks for the ordering
                    // check.
                    val currentQueryTimeMillis = elapsedRealtime()
                    val source = QrCodeQueryBean().also {
                        it.qrCode = qrCodeId
                    }
                    ApiRequestManager.get().qrCodeQuery(
                        activity = context as RxFragmentActivity,
                        qrCodeQueryBean = source,
                        observer = object : SwitchAccountHostObserver<QrCodeQueryInfo>() {
                            override fun onSuccess(apiResult: ApiResult<QrCodeQueryInfo>) {
                                // A reply older than the newest one already applied is dropped,
                                // so a late reply from an earlier round cannot overwrite it.
                                if (currentQueryTimeMillis < lastAppliedQueryTimeMillis) {
                                    return
                                }
                                lastAppliedQueryTimeMillis = currentQueryTimeMillis
                                // Kept for showLogin, which acts only when this is non-null.
                                userInfo = apiResult.data?.loginResponse
                                when (apiResult.data?.status) {
                                    //已生成
                                    0 -> state = PageState.CODE
                                    //已扫码
                                    1 -> state = PageState.SCANNED
                                    //登录成功
                                    2 -> state = PageState.LOGIN
                                    // Status 3 requests a fresh code with the loading dialog; any
                                    // other status changes nothing.
                                    3 -> fetchQrCode(true)
                                }
                            }

                            override fun onFail(apiResult: ApiResult<*>) {
                                // Same ordering check as onSuccess; an applied failure also
                                // advances the mark, so an earlier success that arrives later is
                                // dropped.
                                if (currentQueryTimeMillis < lastAppliedQueryTimeMillis) {
                                    return
                                }
                                lastAppliedQueryTimeMillis = currentQueryTimeMillis
                                // Only the invalid-code error clears the id and stops polling.
                                // Other failures leave the state alone and keep the poll running.
                                when {
                                    //二维码失效
                                    apiResult.code == QrCodeLoginParam.QR_CODE_MANUAL_LOGIN_ERROR_INVALID -> {
                                        qrCodeId = null
                                        countDown = 0
                                        state = PageState.INVALID
                                    }
                                }
                            }
                        })
                }
                // The wait runs even without a code, so the loop idles until an id appears or the
                // loop is cancelled.
                delay(1000L)
            }
        }
    }

    /**
     * Cancels both loops and drops their references; called on every state change and on detach.
     */
    private fun cancelJobs() {
        jobCountDown?.cancel()
        jobQuery?.cancel()
        jobCountDown = null
        jobQuery = null
    }

    /**
     * 更新倒计时文案
     */
    private fun updateCountDownText(value: Int): Job {
        // Takes the new value as a parameter because the countDown setter calls this before
        // assigning the field. With 0 or less, only the first line is shown.
        return coroutineScope.launch(context = Dispatchers.Main) {
            binding.qrCodeNote.text = SpannableStringBuilder().also {
                it.append(resources.getString(R.string.calrorio_qr_code_login_count_down_1))
                if (value > 0) {
                    it.append("\n")
                    it.append(resources.getString(R.string.calrorio_qr_code_login_count_down_2, value))
                }
            }
        }
    }

    /**
     * 更新各页面状态UI
     */
    private fun updatePageUi(state: PageState): Job {
        return coroutineScope.launch(context = Dispatchers.Main) {
            // Cancelling first means each state runs at most one countdown and one poll.
            cancelJobs()
            when (state) {
                PageState.INIT -> {
                    showInit()
                }
                PageState.CODE -> {
                    showQrCode()
                    // The countdown resumes from the current countDown rather than resetting, so
                    // returning from SCANNED keeps the remaining time.
                    jobCountDown = generateCountDownJob()
                    jobCountDown?.start()
                    jobQuery = generateQueryJob()
                    jobQuery?.start()
                }
                // INVALID starts no loop, so the refresh control is the only way to get a new
                // code.
                PageState.INVALID -> {
                    showQrCodeInvalid()
                }
                PageState.SCANNED -> {
                    showScanSuccess()
                    // Only the poll restarts here, so the countdown stays stopped while the code
                    // is in the scanned state.
                    jobQuery = generateQueryJob()
                    jobQuery?.start()
                }
                PageState.LOGIN -> {
                    showLogin()
                }
            }
        }
    }

    @UiThread
    private fun showInit() {
        // Clears the previous code image and note text.
        binding.qrCode.setImageDrawable(null)
        binding.qrCodeNote.text = ""
        binding.refreshGroup.visibility = View.GONE
        binding.scanSuccessGroup.visibility = View.GONE
        binding.qrCodeGroup.visibility = View.VISIBLE
    }

    @UiThread
    private fun showQrCode() {
        binding.refreshGroup.visibility = View.GONE
        binding.scanSuccessGroup.visibility = View.GONE
        binding.qrCodeGroup.visibility = View.VISIBLE
        // The bitmap is built off the main thread as a 140 dp square from qrCodeId, read when this
        // block runs, and then set on the main thread.
        coroutineScope.launch(context = Dispatchers.IO) {
            val size = resources.dp2px(140)
            val qrCode = EncodingUtils.createQRCode(qrCodeId, size, size, null)
            withContext(Dispatchers.Main) {
                binding.qrCode.setImageBitmap(qrCode)
            }
        }
    }

    @UiThread
    private fun showQrCodeInvalid() {
        binding.qrCodeGroup.visibility = View.VISIBLE
        binding.refreshGroup.visibility = View.VISIBLE
        binding.scanSuccessGroup.visibility = View.GONE
    }

    @UiThread
    private fun showScanSuccess() {
        binding.qrCodeGroup.visibility = View.GONE
        binding.refreshGroup.visibility = View.GONE
        binding.scanSuccessGroup.visibility = View.VISIBLE
    }

    private fun showLogin() {
        // Without user info from the latest poll reply nothing happens, and the contract is not
        // notified.
        userInfo?.let {
            AccountInfoManager.get().updateUserInfo(it, LoginType.QRCode.id)
            AccountInfoManager.get().startRefreshToken()
            // Clearing the id stops any further status queries for this code before the caller is
            // told.
            qrCodeId = null
            qrCodeInvalidTimeMillis = elapsedRealtime()
            loginContract?.onLoginSuccess()
        }
    }
}

/*
 * Shows a "migrating" screen and checks the shared flag MigrateAccountUtils.isMigrateSuccess once
 * per second in a coroutine. When the flag becomes true, the polling stops and the screen switches
 * to the success state, which also reveals the footer button. The polling job starts in
 * onViewCreated and is cancelled in onDestroyView. That button then logs in with the stored
 * migrate account info once, and falls back to manual captcha login after that.
 */
package com.tortenor.mobile.calrorio.ui.fragment

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.tortenor.mobile.commonbase.utils.SingleClickUtils
import com.tortenor.mobile.commonsdk.extensions.binding
import com.tortenor.mobile.calrorio.ui.R
import com.tortenor.mobile.calrorio.ui.databinding.CalrorioFragmentMigrateProgressBinding
import com.tortenor.mobile.calrorio.ui.static_.FragmentId
import com.tortenor.mobile.calrorio.ui.static_.LoginType
import com.tortenor.mobile.calrorio.ui.utils.MigrateAccountUtils
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/** 迁移中 */
class MigrateProgressFragment : BaseFragment() {

    private val binding: CalrorioFragmentMigrateProgressBinding by binding(CalrorioFragmentMigrateProgressBinding::bind)

    // 轮询协程
    private val coroutineScope = MainScope()
    /**
     * The job is lazy, so nothing polls until start() is called; a cancelled Job cannot be
     * restarted, which is why newQueryJob exists.
     */
    private var jobQuery = newQueryJob()

    private fun newQueryJob(): Job = coroutineScope.launch(start = CoroutineStart.LAZY) {
        // Each loop checks first and then waits. For example, if the flag turns true at 2.5 s, it
        // is seen at the 3 s check. The loop only ends through cancellation, which delay observes.
        while (true) {
            getMigrateProgress()
            delay(1000)
        }
    }

    override fun getFragmentId(): FragmentId {
        return FragmentId.MigrateProgress
    }

    override fun onSubCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.calrorio_fragment_migrate_progress, container, false)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        SingleClickUtils.onClick(binding.footButton) {

            // 返回登录 用迁移绑定时的账号登录
            // 不可再次触发登录消息
            val accountUserInfo = MigrateAccountUtils.migrateAccountUserInfo
            // Without stored info, the button falls back to manual login using the captcha code
            // type.
            if (accountUserInfo == null) {
                showFragment(ManualLoginFragment.new_(LoginType.CaptchaCode))
            }
            else {
                showFragment(AutoLoginFragment(accountUserInfo))
                // The info is cleared after use, so a second tap finds null and goes to manual
                // login; this keeps the login from being triggered twice.
                MigrateAccountUtils.migrateAccountUserInfo = null
            }
        }

        // hide title views
        binding.icon.titleviewId.hideLeftGoBackBtn()
        binding.icon.titleviewId.hideRightCloseBtn()

        binding.root.setOnTouchListener { _, _ ->
            true
        }

        showMigrating()
        // After a view re-creation, the old job has been cancelled, so a new one replaces it. If
        // success was already reached, the first check shows success again at once.
        if (jobQuery.isCancelled) jobQuery = newQueryJob()
        jobQuery.start()
    }

    override fun onDestroyView() {
        // Cancelling before super stops the polling before the view is torn down.
        jobQuery.cancel()
        super.onDestroyView()
    }

    private fun showMigrating() {
        binding.migrating.visibility = View.VISIBLE
        binding.migrateSuccess.visibility = View.INVISIBLE
        // The button stays GONE while migrating, so it can only be pressed after success.
        binding.footButton.visibility = View.GONE
        binding.msg.text = getString(R.string.calrorio_migrating)
    }

    private fun showMigrateSuccess() {
        binding.migrating.visibility = View.INVISIBLE
        binding.migrateSuccess.visibility = View.VISIBLE
        binding.footButton.visibility = View.VISIBLE
        binding.msg.text = getString(R.string.calrorio_migrate_success)
    }

    private fun getMigrateProgress() {
        // Any value other than true keeps the loop polling.
        if (MigrateAccountUtils.isMigrateSuccess == true) {
            // This cancels the running job from inside itself: showMigrateSuccess still runs, and
            // the following delay then throws a CancellationException that ends the loop.
            jobQuery.cancel()
            showMigrateSuccess()
        }
    }

    companion object {
        fun new(): MigrateProgressFragment {
            return MigrateProgressFragment()
        }
    }
}

/*
 * Shows the logged-in user's name while an enter animation plays, waits, plays an exit animation,
 * then reports a successful login and finishes the host activity. Control passes from
 * onSubCreateView to startlayoutAnimIn, and that animation's end calls delayToAnimOut. After the
 * pause, startlayoutAnimOut runs, and its end calls finishWelcomePage. loginByEmail is a companion
 * flag shared by every instance: it is read once in setWelcomeText and reset in onDestroyView, so
 * it only affects the showing during which it was set.
 */
package com.tortenor.mobile.calrorio.ui.fragment

import android.view.View
import android.view.LayoutInflater
import android.view.ViewGroup
import android.os.Bundle
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.tortenor.mobile.commonbase.thread.ThreadProxy
import com.tortenor.mobile.commonbase.utils.ContextUtils
import com.tortenor.mobile.commonsdk.bean.ApiResult
import com.tortenor.mobile.calrorio.ui.R
import com.tortenor.mobile.calrorio.ui.UiManagerImpl
import com.tortenor.mobile.calrorio.ui.static_.FragmentId
import com.tortenor.mobile.star.api.AccountInfoManager

class WelcomeFragment : BaseFragment() {

    private lateinit var welcomeText: TextView
    private lateinit var welcomeLayout: ConstraintLayout
    private lateinit var backView: ConstraintLayout
    private lateinit var pb: ProgressBar

    override fun onSubCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val dialogView = inflater.inflate(R.layout.calrorio_fragment_welcome, container, false)
        welcomeText = dialogView.findViewById(R.id.calrorio_welcome_account_tv)
        welcomeLayout = dialogView.findViewById(R.id.calrorio_welcome_fragment_welcome_cl_id)
        backView = dialogView.findViewById(R.id.calrorio_welcome_fragment_backview_id)
        // The back view is made non-clickable and disabled for the whole welcome sequence.
        backView.isClickable = false
        backView.isEnabled = false
        pb = dialogView.findViewById(R.id.calrorio_welcome_fragment_pb_id)
        // The progress bar starts hidden, and it is set hidden again when the exit animation
        // starts.
        pb.visibility = View.GONE
        setWelcomeText()
        startlayoutAnimIn()
        return dialogView
    }

    override fun getFragmentId(): FragmentId {
        return FragmentId.WelcomePage
    }

    private fun setWelcomeText() {
        val currentUserInfo = AccountInfoManager.get().currentUserInfo
        if (loginByEmail && !currentUserInfo?.email.isNullOrEmpty()) {
            welcomeText.text = currentUserInfo!!.email
        } else {
            welcomeText.text = currentUserInfo?.account
        }
    }

    private fun startlayoutAnimIn() {
        val anim = AnimationUtils.loadAnimation(activity, R.anim.calrorio_welcomefragment_layout_in)
        anim.setAnimationListener(object : Animation.AnimationListener{
            override fun onAnimationStart(animation: Animation?) {
            }

            override fun onAnimationEnd(animation: Animation?) {
                // The exit sequence starts only from this callback, so the pause is measured from
                // the end of the enter animation.
                delayToAnimOut()
            }

            override fun onAnimationRepeat(animation: Animation?) {
            }
        })
        welcomeLayout.startAnimation(anim)
    }

    private fun delayToAnimOut() {
        // The pause between the two animations comes from the integer resource
        // calrorio_welcome_anim_time.
        ThreadProxy.getInstance().runOnMainThread({
            startlayoutAnimOut()
        }, resources.getInteger(R.integer.calrorio_welcome_anim_time))
    }

    private fun startlayoutAnimOut() {
        val anim = AnimationUtils.loadAnimation(ContextUtils.get().context, R.anim.calrorio_welcomefragment_layout_out)
        anim.setAnimationListener(object : Animation.AnimationListener{
            override fun onAnimationStart(animation: Animation?) {
                pb.visibility = View.GONE
                // When the exit animation starts, the back view's background switches to the
                // transparent color resource, so only the sliding layout stays visible.
                // requireActivity throws if the fragment has already been detached.
                backView.setBackgroundColor(ContextCompat.getColor(requireActivity(), R.color.calrorio_transparent))
            }

            override fun onAnimationEnd(animation: Animation?) {
                finishWelcomePage()
            }

            override fun onAnimationRepeat(animation: Animation?) {
            }

        })
        welcomeLayout.startAnimation(anim)
    }

    private fun finishWelcomePage() {
        // 欢迎页动效完成后才关闭欢迎页
        welcomeLayout.visibility = View.GONE
        // The success result is sent before the activity is finished, so listeners hear of the
        // login only after both animations have run.
        UiManagerImpl.get().notifyLoginResult(ApiResult<Any>().initSuccessResult())
        activity?.finish()
    }

    companion object {

        fun new(): WelcomeFragment {
            return WelcomeFragment()
        }

        /**
         * Mutable shared state. It has to be set before the fragment's view is created, because
         * setWelcomeText reads it there.
         */
        var loginByEmail = false
    }

    override fun onDestroyView() {
        // The flag is reset when the view is torn down, so the next welcome page defaults to
        // showing the account unless the flag is set again.
        loginByEmail = false
        super.onDestroyView()
    }
}

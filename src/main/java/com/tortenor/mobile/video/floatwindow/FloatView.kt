/*
 * A floating recording indicator that inflates its own layout and switches between an idle look
 * and a recording look. startRecording starts an endless blink on the icon, shows the time label
 * and swaps in the stop icon. stopRecording cancels the blink, hides the label and restores the
 * start icon. updateTime sets the label to an already formatted string from the caller.
 */
package com.tortenor.mobile.video.floatwindow

import android.animation.Animator
import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat

import com.tortenor.mobile.video.R
import com.tortenor.mobile.video.databinding.VideoFloatViewBinding

/**
 * 浮动视图
 * */
class FloatView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {
    // view binding
    private val binding: VideoFloatViewBinding by lazy {
        // The layout is inflated and attached to this view on first access, which the init block
        // triggers.
        VideoFloatViewBinding.inflate(LayoutInflater.from(context), this, true)
    }

    // 骚气的气泡动画，录制时图标不停的闪
    private val bubbleAnimator: ObjectAnimator by lazy {
        // Alpha runs from 1 to 0.2 over one second and reverses forever, so it ends only through
        // cancel.
        ObjectAnimator.ofFloat(binding.icon, "alpha", 1f, 0.2f).apply {
            duration = 1000
            repeatMode = ObjectAnimator.REVERSE
            repeatCount = ObjectAnimator.INFINITE
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animator: Animator) {}

                // cancel() also delivers onAnimationEnd, so stopRecording leaves the icon fully
                // opaque instead of at a mid-fade value.
                override fun onAnimationEnd(animator: Animator) {
                    binding.icon.alpha = 1f
                }

                override fun onAnimationCancel(animator: Animator) {}

                override fun onAnimationRepeat(animator: Animator) {}
            })
        }
    }

    init {
        binding.root.background = ContextCompat.getDrawable(context, R.drawable.video__bg_record)
    }


    /**
     * 开始录制
     * */
    fun startRecording() {
        bubbleAnimator.start()
        binding.time.visibility = View.VISIBLE
        binding.icon.setImageResource(R.drawable.video__icon_stop_record)
    }

    /**
     * 停止录制
     * */
    fun stopRecording() {
        bubbleAnimator.cancel()
        // 结束录制，隐藏时间
        binding.time.visibility = View.GONE
        binding.icon.setImageResource(R.drawable.video__icon_start_record)
    }

    /**
     * 更新时间
     * */
    fun updateTime(time: String) {
        binding.time.text = time
    }
}

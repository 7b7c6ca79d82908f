/*
 * Shows one recorded video behind a cover image, with a large and a small play button and a
 * full-screen button, and keeps its own playback state. The caller must call init before anything
 * plays. init sets the video path, loads the cover file through Glide, writes the duration label,
 * wires the click handlers and keeps the contract that full-screen taps go to. Every tap on the
 * player or on either play icon runs togglePlay, which switches between playVideo and a pause that
 * shows the idle icons. When the video ends, the completion listener marks COMPLETED and brings
 * the cover back.
 */
package com.tortenor.mobile.video.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import android.widget.VideoView

import com.bumptech.glide.Glide
import com.tortenor.mobile.video.R
import com.tortenor.mobile.video.contract.VideoPlayerContract
import com.tortenor.mobile.video.utils.TimeUtils

import java.io.File

/**
 * 录屏视频播放器：封面、播放/暂停和全屏按钮
 * */
class VideoPlayerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * IDLE is only the starting value and is never set again. Only togglePlay sets PAUSED, and
     * only the completion listener sets COMPLETED.
     */
    enum class State { IDLE, PLAYING, PAUSED, COMPLETED }

    private val videoView: VideoView
    private val coverImage: ImageView
    private val timeText: TextView
    val largePlayIcon: ImageView
    val smallPlayIcon: ImageView
    val fullScreenIcon: ImageView

    private var state = State.IDLE
    private var contract: VideoPlayerContract? = null

    init {
        LayoutInflater.from(context).inflate(R.layout.video_view_player, this, true)
        videoView = findViewById(R.id.video_player_video)
        coverImage = findViewById(R.id.video_player_cover)
        timeText = findViewById(R.id.video_player_time)
        largePlayIcon = findViewById(R.id.video_player_large_play)
        smallPlayIcon = findViewById(R.id.video_player_small_play)
        fullScreenIcon = findViewById(R.id.video_player_full_screen)
    }

    fun init(path: String, cover: String?, durationMs: Long, contract: VideoPlayerContract) {
        this.contract = contract
        videoView.setVideoPath(path)
        // cover is a local file path, not a URL, so it is wrapped in a File before Glide loads it.
        Glide.with(coverImage.context).load(cover?.let { File(it) }).into(coverImage)
        timeText.text = TimeUtils.formatDuration(durationMs)
        videoView.setOnCompletionListener {
            state = State.COMPLETED
            // The state is set before showIdle, because showIdle shows the cover only when the
            // state is already COMPLETED.
            showIdle()
        }
        // A tap anywhere on the player plays or pauses, and does not reach the screen behind it.
        setOnClickListener { togglePlay() }
        // The icons need their own listeners: a clickable child takes the tap for itself, so the
        // player's listener would not fire for taps on them.
        largePlayIcon.setOnClickListener { togglePlay() }
        smallPlayIcon.setOnClickListener { togglePlay() }
        // This reads the field, not the parameter, so a later init with another contract sends
        // full-screen taps to the new one.
        fullScreenIcon.setOnClickListener { this.contract?.onFullScreenClick() }
    }

    fun getState(): State = state

    fun playVideo() {
        videoView.start()
        state = State.PLAYING
        coverImage.visibility = View.GONE
        largePlayIcon.visibility = View.GONE
        smallPlayIcon.setImageResource(R.drawable.video__icon_pause)
    }

    /**
     * Pauses the picture only: the state is kept, so a screen paused while playing calls
     * playVideo again when it resumes.
     */
    fun pauseVideo() {
        videoView.pause()
    }

    private fun togglePlay() {
        // Any state other than PLAYING, including IDLE and COMPLETED, starts playback.
        if (state == State.PLAYING) {
            pauseVideo()
            state = State.PAUSED
            showIdle()
        } else {
            playVideo()
        }
    }

    /**
     * After a pause the cover stays hidden, so the paused frame remains on screen.
     */
    private fun showIdle() {
        largePlayIcon.visibility = View.VISIBLE
        smallPlayIcon.setImageResource(R.drawable.video__icon_play)
        if (state == State.COMPLETED) {
            coverImage.visibility = View.VISIBLE
        }
    }
}

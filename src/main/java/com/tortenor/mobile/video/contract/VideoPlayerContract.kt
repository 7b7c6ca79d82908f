package com.tortenor.mobile.video.contract

/**
 * 视频播放器交互协议
 * */
interface VideoPlayerContract {
    /**
     * 全屏
     * */
    fun onFullScreenClick()
}

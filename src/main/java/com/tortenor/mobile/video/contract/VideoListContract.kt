package com.tortenor.mobile.video.contract

import com.tortenor.mobile.video.db.RecordVideo

/**
 * 查看已录制视频的协议
 * */
interface VideoListContract {
    /**
     * 需要播放该视频
     * */
    fun onLaunchVideo(video: RecordVideo)
}

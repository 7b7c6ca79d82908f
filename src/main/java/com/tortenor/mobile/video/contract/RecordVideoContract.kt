package com.tortenor.mobile.video.contract

/**
 * 编码、录屏控制相关协议
 * */
interface RecordVideoContract {
    /**
     * 当前或者是否采用模拟器录制
     * */
    fun isEmulator(): Boolean

    /**
     * 获取用户id
     * */
    fun getUserId(): String?

    /**
     * 录制状态回调
     * */
    fun recordStateCallBack(code: Int, msg: String)

}

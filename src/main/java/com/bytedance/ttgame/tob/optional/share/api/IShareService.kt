package com.bytedance.ttgame.tob.optional.share.api

import android.app.Activity
import com.bytedance.ttgame.tob.framework.service.annotation.IService

/**
 * DESC：分享到抖音；结果经 TTShareModel 的回调返回
 */
interface IShareService : IService {
    fun share(activity: Activity?, model: TTShareModel)

    /** -1 when no Douyin client can take a share. */
    fun isDouYinInstall(activity: Activity): Int
}

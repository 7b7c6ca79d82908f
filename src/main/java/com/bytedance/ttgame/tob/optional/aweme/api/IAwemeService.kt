package com.bytedance.ttgame.tob.optional.aweme.api

import android.app.Activity
import com.bytedance.ttgame.tob.framework.service.annotation.IService
import com.bytedance.ttgame.tob.optional.aweme.api.callback.AwemeAuthCallback

/**
 * DESC：抖音授权
 */
interface IAwemeService : IService {

    /**
     * Asks the Douyin app for an auth code of [scope]. Returns 1 when the capability is switched
     * off, in which case the callback is not called.
     */
    fun authorize(activity: Activity, scope: String, callback: AwemeAuthCallback): Int
}

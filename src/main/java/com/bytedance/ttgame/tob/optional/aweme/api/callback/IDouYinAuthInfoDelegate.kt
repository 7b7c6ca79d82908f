/*
 * Implemented by the CP; both methods are marked for worker threads and answer through the
 * callback instead of returning.
 */
package com.bytedance.ttgame.tob.optional.aweme.api.callback

import jaldalix.android.support.annotation.WorkerThread

/**
 * DESC：CP设置的抖音授权信息提供委托
 */
interface IDouYinAuthInfoDelegate {

    @WorkerThread
    fun getDouYinAuthInfo(getDouYinAuthCallback: IGetDouYinAuthCallback)

    /**
     * 更新token
     */
    @WorkerThread
    fun updateDouYinAuthInfo(getDouYinAuthCallback: IGetDouYinAuthCallback)
}

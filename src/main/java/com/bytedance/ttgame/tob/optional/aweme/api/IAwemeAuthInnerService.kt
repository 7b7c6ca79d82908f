/*
 * Declares the internal service that gets the Douyin access token and open id, either
 * synchronously or through the delegate the CP registered. It can also refresh that info and
 * exchange an auth code. The asynchronous calls pass their outcome to a block that receives either
 * the info or an AwemeAuthException; the deprecated variants hand over a single value instead.
 */
package com.bytedance.ttgame.tob.optional.aweme.api

import android.app.Activity
import com.bytedance.ttgame.tob.framework.service.annotation.IService
import com.bytedance.ttgame.tob.optional.aweme.api.callback.AwemeAuthCallback
import com.bytedance.ttgame.tob.optional.aweme.api.callback.AwemeAuthException
import com.bytedance.ttgame.tob.optional.aweme.api.callback.DouYinAuthInfo
import com.bytedance.ttgame.tob.optional.aweme.api.callback.IDouYinAuthInfoDelegate

interface IAwemeAuthInnerService : IService {

    /**
     * 获取抖音authInfo
     */
    fun getDouYinAuthInfoSync(): DouYinAuthInfo

    /**
     * 获取CP设置的抖音授权信息委托
     */
    fun getCpSetAuthDelegate(): IDouYinAuthInfoDelegate?

    /**
     * 异步调用CP设置的委托获取抖音authInfo
     */
    fun runWithDouYinAuthInfo(block: (DouYinAuthInfo?, AwemeAuthException?) -> Unit)

    @Deprecated("replace with runWithDouYinAuthInfo")
    fun runWithCpDouYinAccessToken(block: (String) -> Unit)

    @Deprecated("replace with runWithDouYinAuthInfo")
    fun runWithCpDouYinOpenId(block: (String) -> Unit)

    /**
     * 异步调用CP设置的委托更新抖音authInfo
     */
    fun runWithUpdateDouYinAuthInfo(block: (DouYinAuthInfo?, AwemeAuthException?) -> Unit)

    /**
     * Overloads the method above by lambda arity alone: a one-argument lambda selects this
     * deprecated form, which never sees an error.
     */
    @Deprecated("replace with runWithUpdateDouYinAuthInfo")
    fun runWithUpdateDouYinAuthInfo(block: (DouYinAuthInfo) -> Unit)

    /**
     * 交换code
     */
    fun verifiedExchange(
        activity: Activity,
        clientKey: String,
        clientAccessToken: String,
        awemeAuthCallback: AwemeAuthCallback,
    )
}

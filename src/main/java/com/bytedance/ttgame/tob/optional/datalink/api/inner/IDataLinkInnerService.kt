/*
 * Declares hooks for account and role registration and login, game activation, payments and named
 * custom events. Each returns a Boolean, and most take an optional extraInfo map that defaults to
 * null so callers may omit it.
 */
package com.bytedance.ttgame.tob.optional.datalink.api.inner

import com.bytedance.ttgame.tob.framework.service.annotation.ILifecycleService

import jaldalix.android.support.annotation.Keep

import org.json.JSONObject

@Keep
interface IDataLinkInnerService : ILifecycleService {

    fun onAccountRegister(gameUserId: String, registerMethod: String,
                          extraInfo: Map<String, Any>? = null): Boolean

    fun onAccountLogin(gameUserId: String, loginMethod: String,
                       gameUserLastLoginTime: Long,
                       extraInfo: Map<String, Any>? = null): Boolean

    fun onRoleRegister(gameUserId: String, gameRoleId: String,
                       extraInfo: Map<String, Any>? = null): Boolean

    fun onRoleLogin(gameUserId: String, gameRoleId: String,
                    gameRoleLastLoginTime: Long,
                    extraInfo: Map<String, Any>? = null): Boolean

    fun onGameActive(extraInfo: Map<String, Any>? = null): Boolean

    fun onPay(gameUserId: String, gameRoleId: String?, gameOrderId: String,
              totalAmount: Long, paymentChannel: String?, productId: String?,
              productName: String?, productDesc: String?,
              extraInfo: Map<String, Any>? = null): Boolean

    /**
     * Unlike onPay, the amount is a range from payRangeMin to payRangeMax with a payType, and the
     * order id may be null.
     */
    fun onPaySpecial(gameUserId: String, gameRoleId: String?,
                     gameOrderId: String?, payType: String?,
                     payRangeMin: Long, payRangeMax: Long,
                     productId: String?, productName: String?,
                     productDesc: String?,
                     extraInfo: Map<String, Any>? = null): Boolean

    /**
     * This is the only hook that takes its data as a JSONObject, and it has no default extra info.
     */
    fun customEvent(eventName: String, params: JSONObject): Boolean
}

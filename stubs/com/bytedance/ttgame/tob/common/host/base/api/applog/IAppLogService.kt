// Stand-in for the partner SDK's AppLog service interface (not served by any registry).
package com.bytedance.ttgame.tob.common.host.base.api.applog

import com.bytedance.ttgame.tob.framework.service.annotation.IService
import org.json.JSONObject

interface IAppLogService : IService {
    val did: String
    val iid: String
    val ssid: String
    val aid: String
    val udid: String
    val clientUdid: String
    var userUniqueID: String
    val openUdid: String
    val userID: String
    fun setUserID(id: Long)
    fun setHeaderInfo(map: HashMap<String, Any>)
    fun onEventV3(name: String, params: JSONObject)
    fun onEventV3(event: String, jsonObject: JSONObject, eventType: Int)
    fun putCommonParams(params: Map<String, String>, isApi: Boolean)
    fun addCommonParams(url: String, isApi: Boolean): String
    fun flush()
    fun getAppId(): String
    fun setEncryptAndCompress(encryptAndCompress: Boolean)
    fun onEventRegister(method: String, isSuccess: Boolean)
    fun onEventLogin(method: String, isSuccess: Boolean)
    fun onEventAccessAccount(accountType: String, isSuccess: Boolean)
    fun onEventAccessPaymentChannel(paymentChannel: String, isSuccess: Boolean)
    fun onEventPurchase(contentType: String, contentName: String, contentId: String, contentNumber: Int,
                        paymentChannel: String, currency: String, isSuccess: Boolean, currencyAmount: Int)
    fun onEventCreateGameRole(gameRoleId: String)
    fun onEventViewContent(contentType: String, contentName: String, contentId: String)
    fun onEventAddToFavorite(contentType: String, contentName: String, contentId: String, contentNumber: Int,
                             isSuccess: Boolean)
    fun onEventAddCart(contentType: String, contentName: String, contentId: String, contentNumber: Int,
                       isSuccess: Boolean)
    fun onEventQuest(questId: String, questType: String, questName: String, questNo: Int, isSuccess: Boolean,
                     description: String)
    fun onEventUpdateLevel(level: Int)
    fun onEventCheckOut(contentType: String, contentName: String, contentId: String, contentNumber: Int,
                        isVirtualCurrency: Boolean, virtualCurrency: String, currency: String, isSuccess: Boolean,
                        currencyAmount: Int)
    fun levelUp(lev: Int, getExp: Int, method: String, aflev: Int, otherParams: HashMap<String, Any>?)
    fun startPlay(ectypeName: String, otherParams: HashMap<String, Any>?)
    fun endPlay(ectypeName: String, result: String, duration: Int, otherParams: HashMap<String, Any>?)
    fun getCoins(coinType: String, method: String, coinNum: Int, otherParams: HashMap<String, Any>?)
    fun costCoins(coinType: String, method: String, coinNum: Int, otherParams: HashMap<String, Any>?)
}

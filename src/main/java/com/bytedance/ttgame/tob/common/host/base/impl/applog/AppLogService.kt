/*
 * Forwards identity queries, event reports and common-parameter requests to the host's
 * AppLogDelegate, which it gets from ServiceManager's HostService. Every member reads the delegate
 * through the caching getter, so the lookup runs on first use and runs again on later calls for as
 * long as it returns null. With no delegate, string getters return an empty string and the other
 * calls do nothing. Only the two onEventV3 overloads catch failures: they rethrow in debug mode
 * and log a warning otherwise. The common-parameter methods also need CommonCoreData's instance to
 * exist, because they read its appContext.
 */
package com.bytedance.ttgame.tob.common.host.base.impl.applog

import com.bytedance.applog.Level
import com.bytedance.ttgame.tob.common.host.base.api.applog.IAppLogService
import com.bytedance.ttgame.tob.common.host.base.api.core.ICoreDataService
import com.bytedance.ttgame.tob.common.host.base.impl.core.CommonCoreData
import com.bytedance.ttgame.tob.common.host.delegate.api.HostService
import com.bytedance.ttgame.tob.common.host.delegate.api.delegate.AppLogDelegate
import com.bytedance.ttgame.tob.common.host.framework.alog.ALogger
import com.bytedance.ttgame.tob.framework.service.common.ServiceManager
import org.json.JSONObject

class AppLogService : IAppLogService {
    /**
     * Backing cache for the getter below. It stays null until HostService supplies a non-null
     * delegate, so a missing delegate is looked up again on the next access.
     */
    private var appLogDelegate: AppLogDelegate? = null

    // Resolves the host delegate on first use and caches it
    private val lazyAppLogDelegate: AppLogDelegate?
        private get() {
            // Only an empty cache triggers a lookup. Once a delegate is stored, a different
            // delegate later set on HostService is not picked up.
            if (appLogDelegate == null) {
                appLogDelegate = ServiceManager.getService(HostService::class.java).appLogDelegate
            }
            return appLogDelegate
        }

    override val did: String
        get() {
            val delegate = lazyAppLogDelegate
            return if (delegate != null) {
                // A null from the delegate is mapped to an empty string, so callers never receive
                // null. A delegate that returns null for did looks the same to callers as no
                // delegate at all.
                delegate.did ?: ""
            } else {
                ""
            }
        }

    override val iid: String
        get() {
            val delegate = lazyAppLogDelegate
            return if (delegate != null) {
                delegate.iid ?: ""
            } else {
                ""
            }
        }

    override val ssid: String
        get() {
            val delegate = lazyAppLogDelegate
            return if (delegate != null) {
                delegate.ssid ?: ""
            } else {
                ""
            }
        }

    override val aid: String
        get() {
            val delegate = lazyAppLogDelegate
            return if (delegate != null) {
                delegate.appId ?: ""
            } else {
                ""
            }
        }

    override val udid: String
        get() {
            val delegate = lazyAppLogDelegate
            return if (delegate != null) {
                delegate.udid ?: ""
            } else {
                ""
            }
        }

    override val clientUdid: String
        get() {
            val delegate = lazyAppLogDelegate
            return if (delegate != null) {
                delegate.clientUdid ?: ""
            } else {
                ""
            }
        }

    /**
     * Reads and writes both go through the delegate, and nothing is stored here. A write made
     * while no delegate is available is dropped, so a later read still gives an empty string.
     */
    override var userUniqueID: String
        get() {
            val delegate = lazyAppLogDelegate
            return if (delegate != null) {
                delegate.userUniqueID ?: ""
            } else {
                ""
            }
        }
        set(id) {
            val delegate = lazyAppLogDelegate
            delegate?.setUserUniqueID(id)
        }

    override val openUdid: String
        get() {
            val delegate = lazyAppLogDelegate
            return if (delegate != null) {
                delegate.openUdid ?: ""
            } else {
                ""
            }
        }

    /**
     * Takes a Long, while userID below reads the value back from the delegate as a String.
     */
    override fun setUserID(id: Long) {
        val delegate = lazyAppLogDelegate
        delegate?.setUserID(id)
    }

    override val userID: String
        get() {
            val delegate = lazyAppLogDelegate
            return if (delegate != null) {
                delegate.userID ?: ""
            } else {
                ""
            }
        }

    /**
     * The map is handed to the delegate as is; no copy is made here.
     */
    override fun setHeaderInfo(map: HashMap<String, Any>) {
        val delegate = lazyAppLogDelegate
        delegate?.setHeaderInfo(map)
    }

    override fun onEventV3(name: String, params: JSONObject) {
        // The delegate lookup sits inside the try, so a failure while resolving HostService is
        // handled the same way as a failure in the event call itself.
        try {
            val delegate = lazyAppLogDelegate
            delegate?.onEventV3(name, params)
        } catch (throwable: Throwable) {
            // In debug mode the throwable is wrapped in a RuntimeException whose message includes
            // it, so the failure reaches the caller. Otherwise it is logged as a warning under the
            // tag AppLogService and does not propagate.
            if (ServiceManager.getService(ICoreDataService::class.java).isDebugMode) {
                throw RuntimeException("onEventV3 exception: $throwable", throwable)
            } else {
                ALogger.w("AppLogService", "onEventV3 exception: $throwable", throwable)
            }
        }
    }

    override fun putCommonParams(params: Map<String, String>, isApi: Boolean) {
        val delegate = lazyAppLogDelegate
        if (delegate != null) {
            // Reached only when a delegate exists. A null CommonCoreData instance at this point
            // throws NullPointerException through the !!, so CommonCoreData must be set up before
            // this call.
            val instance = CommonCoreData.getInstance()
            // Both common-parameter methods pass the same fixed Level.L0.
            delegate.putCommonParams(instance!!.appContext, params, isApi, Level.L0)
        }
    }

    /**
     * Returns the url rewritten by the delegate. When there is no delegate, or it returns null,
     * the result is an empty string, not the url that was passed in, so callers must check for it
     * before using the result.
     */
    override fun addCommonParams(url: String, isApi: Boolean): String {
        val delegate = lazyAppLogDelegate
        if (delegate != null) {
            val instance = CommonCoreData.getInstance()
            val newUrl = delegate.addNetCommonParams(instance!!.appContext, url, isApi, Level.L0)
            if (newUrl != null) {
                return newUrl
            }
        }
        return ""
    }

    override fun onEventRegister(method: String, isSuccess: Boolean) {
        val delegate = lazyAppLogDelegate
        delegate?.onEventRegister(method, isSuccess)
    }

    /**
     * Does nothing when no delegate is available.
     */
    override fun flush() {
        val delegate = lazyAppLogDelegate
        delegate?.flush()
    }

    /**
     * Gives the same value as the aid property; both read the delegate's appId.
     */
    override fun getAppId(): String {
        val delegate = lazyAppLogDelegate
        return if (delegate != null) delegate.appId ?: "" else ""
    }

    /**
     * The flag goes to the delegate unchanged and is not remembered here, so it is lost if no
     * delegate exists yet.
     */
    override fun setEncryptAndCompress(encryptAndCompress: Boolean) {
        val delegate = lazyAppLogDelegate
        delegate?.setEncryptAndCompress(encryptAndCompress)
    }

    /**
     * 上报事件
     */
    override fun onEventV3(event: String, jsonObject: JSONObject, eventType: Int) {
        // Uses the same debug-dependent guard as the two-argument overload and passes eventType
        // through unchanged.
        try {
            val delegate = lazyAppLogDelegate
            delegate?.onEventV3(event, jsonObject, eventType)
        } catch (throwable: Throwable) {
            if (ServiceManager.getService(ICoreDataService::class.java).isDebugMode) {
                throw RuntimeException("onEventV3 exception: $throwable", throwable)
            } else {
                ALogger.w("AppLogService", "onEventV3 exception: $throwable", throwable)
            }
        }
    }

    /**
     * Like the other report methods below, this one is not guarded: an exception from the delegate
     * reaches the caller.
     */
    override fun onEventLogin(method: String, isSuccess: Boolean) {
        val delegate = lazyAppLogDelegate
        delegate?.onEventLogin(method, isSuccess)
    }

    override fun onEventAccessPaymentChannel(paymentChannel: String, isSuccess: Boolean) {
        val delegate = lazyAppLogDelegate
        delegate?.onEventAccessPaymentChannel(paymentChannel, isSuccess)
    }

    /**
     * Arguments are forwarded in declared order. Several neighbours share a type, such as
     * contentType and contentName or contentNumber and currencyAmount, so a reordering here would
     * swap values in the report without a compile error.
     */
    override fun onEventPurchase(
        contentType: String,
        contentName: String,
        contentId: String,
        contentNumber: Int,
        paymentChannel: String,
        currency: String,
        isSuccess: Boolean,
        currencyAmount: Int
    ) {
        val delegate = lazyAppLogDelegate
        delegate?.onEventPurchase(
            contentType,
            contentName,
            contentId,
            contentNumber,
            paymentChannel,
            currency,
            isSuccess,
            currencyAmount
        )
    }

    override fun onEventAccessAccount(accountType: String, isSuccess: Boolean) {
        val delegate = lazyAppLogDelegate
        delegate?.onEventAccessAccount(accountType, isSuccess)
    }

    /**
     * The role id is forwarded unchanged; it is not checked for empty here.
     */
    override fun onEventCreateGameRole(gameRoleId: String) {
        val delegate = lazyAppLogDelegate
        delegate?.onEventCreateGameRole(gameRoleId)
    }

    override fun onEventViewContent(
        contentType: String,
        contentName: String,
        contentId: String
    ) {
        val delegate = lazyAppLogDelegate
        delegate?.onEventViewContent(contentType, contentName, contentId)
    }

    override fun onEventAddToFavorite(
        contentType: String,
        contentName: String,
        contentId: String,
        contentNumber: Int,
        isSuccess: Boolean
    ) {
        val delegate = lazyAppLogDelegate
        // The argument order matches onEventAddCart below; the two differ only in which delegate
        // method receives them.
        delegate?.onEventAddToFavorite(
            contentType,
            contentName,
            contentId,
            contentNumber,
            isSuccess
        )
    }

    override fun onEventAddCart(
        contentType: String,
        contentName: String,
        contentId: String,
        contentNumber: Int,
        isSuccess: Boolean
    ) {
        val delegate = lazyAppLogDelegate
        delegate?.onEventAddCart(
            contentType,
            contentName,
            contentId,
            contentNumber,
            isSuccess
        )
    }

    override fun onEventQuest(
        questId: String,
        questType: String,
        questName: String,
        questNo: Int,
        isSuccess: Boolean,
        description: String) {
        val delegate = lazyAppLogDelegate
        // description is forwarded last, after isSuccess, matching the parameter order of this
        // method.
        delegate?.onEventQuest(
            questId,
            questType,
            questName,
            questNo,
            isSuccess,
            description
        )
    }

    /**
     * The level is forwarded as given; it is not compared with any previous level here.
     */
    override fun onEventUpdateLevel(level: Int) {
        val delegate = lazyAppLogDelegate
        delegate?.onEventUpdateLevel(level)
    }

    override fun onEventCheckOut(
        contentType: String,
        contentName: String,
        contentId: String,
        contentNumber: Int,
        isVirtualCurrency: Boolean,
        virtualCurrency: String,
        currency: String,
        isSuccess: Boolean,
        currencyAmount: Int) {
        val delegate = lazyAppLogDelegate
        // The flag isVirtualCurrency and the two strings virtualCurrency and currency are all
        // passed through. Choosing between the two currencies is left to the delegate.
        delegate?.onEventCheckOut(
            contentType,
            contentName,
            contentId,
            contentNumber,
            isVirtualCurrency,
            virtualCurrency,
            currency,
            isSuccess,
            currencyAmount
        )
    }

    override fun levelUp(
        lev: Int,
        getExp: Int,
        method: String,
        aflev: Int,
        otherParams: HashMap<String, Any>?
    ) {
        val delegate = lazyAppLogDelegate
        // lev and aflev are both Int and sit on either side of method. otherParams may be null and
        // is forwarded as null.
        delegate?.levelUp(
            lev,
            getExp,
            method,
            aflev,
            otherParams
        )
    }

    override fun startPlay(
        ectypeName: String,
        otherParams: HashMap<String, Any>?
    ) {
        val delegate = lazyAppLogDelegate
        // A null otherParams is forwarded as null, not replaced with an empty map.
        delegate?.startPlay(ectypeName, otherParams)
    }

    override fun endPlay(
        ectypeName: String,
        result: String,
        duration: Int,
        otherParams: HashMap<String, Any>?
    ) {
        val delegate = lazyAppLogDelegate
        // duration is an Int passed as given; its unit is not set here.
        delegate?.endPlay(
            ectypeName,
            result,
            duration,
            otherParams
        )
    }

    override fun getCoins(
        coinType: String,
        method: String,
        coinNum: Int,
        otherParams: HashMap<String, Any>?
    ) {
        val delegate = lazyAppLogDelegate
        // Gains and costs go to separate delegate methods with the same argument shape. The sign
        // of coinNum is not changed here, so direction comes only from which method is called.
        delegate?.getCoins(coinType, method, coinNum, otherParams)
    }

    override fun costCoins(
        coinType: String,
        method: String,
        coinNum: Int,
        otherParams: HashMap<String, Any>?
    ) {
        val delegate = lazyAppLogDelegate
        // Mirrors getCoins. Calling this instead of getCoins is the only thing that marks the
        // coins as spent.
        delegate?.costCoins(coinType, method, coinNum, otherParams)
    }
}

/*
 * Implements AppLogDelegate by forwarding each call to the static AppLog, GameReportHelper and
 * WhalerGameHelper APIs, grouped into app setup, generic logging, game event and game GR regions.
 * Every method first passes its arguments to PatchProxy.proxy, together with the shared static
 * changeQuickRedirect and a method-specific key string. The arguments are boxed into an Object
 * array, with each Boolean turned into a Byte of 1 or 0. A non-null return from that call ends the
 * method, and getters then return its result, cast to their own return type, without asking
 * AppLog. Otherwise the call goes straight through, and String getters map a null AppLog value to
 * an empty string.
 */
package jaldalix.common.host

import android.app.Activity
import android.content.Context
import com.bytedance.applog.AppLog
import com.bytedance.applog.IActiveCustomParamsCallback
import com.bytedance.applog.IDataObserver
import com.bytedance.applog.ISessionObserver
import com.bytedance.applog.InitConfig
import com.bytedance.applog.Level
import com.bytedance.applog.event.IEventHandler
import com.bytedance.applog.game.GameReportHelper
import com.bytedance.applog.game.WhalerGameHelper
import com.bytedance.ttgame.tob.common.host.delegate.api.delegate.AppLogDelegate
import com.bytedance.ttgame.tob.common.host.delegate.api.delegate.IAppLogWhalerGameHelper
import com.bytedance.ttgame.tob.common.host.framework.alog.ALogger
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import org.json.JSONObject

/**
 * Instances hold no fields. All instances behave the same way and share only the companion's
 * changeQuickRedirect.
 */
class AppLogDelegateImpl : AppLogDelegate {
    companion object {
        /**
         * Used only by the ALogger call in init.
         */
        private const val TAG = "AppLogDelegateImpl-toB"
        @JvmField
        var changeQuickRedirect : ChangeQuickRedirect? = null
    }


    //region host.delegate.apps
    override fun init(context: Context, config: InitConfig, resumeActivity: Activity) {
        // Each method passes its own literal key string alongside its arguments. A new or copied
        // method needs a key of its own rather than reusing one of these.
        if (PatchProxy.proxy(arrayOf(context, config, resumeActivity), this, changeQuickRedirect, false, "2a8c028c8a4b8bb8a7b48b114777f28c") != null) {
            return
        }
        // The log line is written before AppLog.init runs, so it appears even if initialization
        // throws.
        ALogger.i(TAG, "init")
        AppLog.init(context, config, resumeActivity)
    }

    override fun getInitConfig(): InitConfig? {
        // An empty argument array is passed because this getter takes no parameters.
        val patchProxy = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, "d00a16802bc08338e933ef7c7f8693f7")
        if (patchProxy != null) {
            // The cast is to the nullable InitConfig?, so a proxy result whose value is null is
            // returned as null. The String getters below cast to non-null String instead.
            return patchProxy.result as InitConfig?
        }
        return AppLog.getInitConfig()
    }

    override fun setActiveCustomParams(callback: IActiveCustomParamsCallback) {
        if (PatchProxy.proxy(arrayOf<Any>(callback), this, changeQuickRedirect, false, "430879f763d47337d9d9ed522204db8d") != null) {
            return
        }
        AppLog.setActiveCustomParams(callback)
    }

    override fun getDid(): String {
        ////方法原型：public static final String getDid () 获取设备设备id，如果did为null，则返回空字符串。
        val patchProxy = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, "91af0fe987b22927f5e8dd76d7b7b3cb")
        if (patchProxy != null) {
            return patchProxy.result as String
        }
        // The same call-then-default pattern is repeated by every String getter in this region.
        val did = AppLog.getDid()
        // Suppose AppLog.getDid() returns null: the caller then gets "". This cannot be told apart
        // from AppLog returning an empty string itself, so callers should treat empty as "no id".
        return did ?: ""
    }

    override fun getIid(): String {
        ///方法原型：public static final String getIid () 获取设备安装ID，如果iid为null，则返回空字符串。
        val patchProxy = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, "9876993e2c9f1feda6ccabd9d2210d4d")
        if (patchProxy != null) {
            return patchProxy.result as String
        }
        val iid = AppLog.getIid()
        return iid ?: ""
    }

    override fun getSsid(): String {
        ///方法原型：public static final String getSsid () 获取会话ID，如果ssid为null，则返回空字符串。
        val patchProxy = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, "bfcd0b28bf47cd436d0aeb8e0871f310")
        if (patchProxy != null) {
            return patchProxy.result as String
        }
        val ssid = AppLog.getSsid()
        return ssid ?: ""
    }

    override fun getAppId(): String {
        ///获取appid,如果appId为null，则返回空字符串。
        val patchProxy = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, "eced209dabf779999ec9df7b692e45de")
        if (patchProxy != null) {
            return patchProxy.result as String
        }
        val appId = AppLog.getAppId()
        return appId ?: ""
    }

    override fun getUdid(): String {
        val patchProxy = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, "a8ae94d6f80f835465864640053c0087")
        if (patchProxy != null) {
            return patchProxy.result as String
        }
        // A null udid from AppLog becomes "", the same as getDid.
        val udid = AppLog.getUdid()
        return udid ?: ""
    }

    override fun getClientUdid(): String {
        val patchProxy = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, "c7871a762ed13fb1c8512c2519d8e0b0")
        if (patchProxy != null) {
            return patchProxy.result as String
        }
        // A null client udid becomes "", the same as the other id getters.
        val clientUdid = AppLog.getClientUdid()
        return clientUdid ?: ""
    }

    //设置App用户在自己账号体系中的uid
    override fun setUserUniqueID(id: String) {
        // The id is forwarded unchanged. Unlike setHeaderInfo, there is no empty check, so ""
        // reaches AppLog.
        if (PatchProxy.proxy(arrayOf(id), this, changeQuickRedirect, false, "e22d816e39e7499419d46e5e0491ca8e") != null) {
            return
        }
        AppLog.setUserUniqueID(id)
    }

    override fun getUserUniqueID(): String {
        // 获取设置的用户的唯一ID，如果为null，则返回空字符串。
        val patchProxy = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, "32dd17b5ef6bf62927b7c7c3cb8fff81")
        if (patchProxy != null) {
            return patchProxy.result as String
        }
        val userUniqueID = AppLog.getUserUniqueID()
        return userUniqueID ?: ""
    }

    override fun getOpenUdid(): String {
        val patchProxy = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, "a26de61bd6b555b25dc05f7318415618")
        if (patchProxy != null) {
            return patchProxy.result as String
        }
        // A null openUdid becomes "".
        val openUdid = AppLog.getOpenUdid()
        return openUdid ?: ""
    }

    override fun setUserID(id: Long) {
        // The Long id is boxed into the argument array as-is. Only Booleans are re-encoded for the
        // proxy.
        if (PatchProxy.proxy(arrayOf(id), this, changeQuickRedirect, false, "2fb7eea6d28fce325dd980a686c295d9") != null) {
            return
        }
        AppLog.setUserID(id)
    }

    override fun getUserID(): String {
        val patchProxy = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, "69c0437c34644b436ce0a89c738ba753")
        if (patchProxy != null) {
            return patchProxy.result as String
        }
        // The id is set as a Long through setUserID but read back as a string here. For example,
        // after setUserID(42) this returns whatever string AppLog reports, and "" if AppLog
        // reports null.
        val userID = AppLog.getUserID()
        return userID ?: ""
    }

    override fun setExternalAbVersion(version: String) {
        if (PatchProxy.proxy(arrayOf(version), this, changeQuickRedirect, false, "24e169e20b9329fb7eb369301b048851") != null) {
            return
        }
        // The version string is forwarded without checks.
        AppLog.setExternalAbVersion(version)
    }

    override fun setEncryptAndCompress(encryptAndCompress: Boolean) {
        // Booleans travel to the proxy as a Byte. For example, true becomes 1 and false becomes 0.
        // Every method below with a Boolean parameter follows the same encoding, while the AppLog
        // call itself still receives the real Boolean.
        if (PatchProxy.proxy(arrayOf((if (encryptAndCompress) 1 else 0).toByte()), this, changeQuickRedirect, false, "83c1daee9585eac29c48e6fe2b90a756") != null) {
            return
        }
        AppLog.setEncryptAndCompress(encryptAndCompress)
    }

    override fun setHeaderInfo(custom: Map<String, Any>) {
        // Header添加自定义字段。
        if (PatchProxy.proxy(arrayOf(custom), this, changeQuickRedirect, false, "3f69b00efb57b1e42c4bf9f8cce7a4ba") != null) {
            return
        }
        // An empty map ends the method early, so AppLog.setHeaderInfo is not called at all in that
        // case.
        if (custom.isEmpty()){
            return
        }
        // The entries are copied into a new HashMap. AppLog therefore receives a map separate from
        // the caller's, and later changes to custom are not seen through it.
        AppLog.setHeaderInfo(HashMap(custom))
    }
    //endregion

    //region host.delegate.log

    override fun addNetCommonParams(context: Context, url: String, isApi: Boolean, level: Level): String {
        //自定义api公因参参数上传能力
        val patchProxy = PatchProxy.proxy(arrayOf(context, url, (if (isApi) 1 else 0).toByte(), level), this, changeQuickRedirect, false, "142a544315d103693caec28f518e52f9")
        // isApi was encoded as a Byte for the proxy above. The AppLog call below still gets the
        // Boolean.
        if (patchProxy != null) {
            return patchProxy.result as String
        }
        // Returns whatever String AppLog.addNetCommonParams builds for url. No null-to-empty
        // mapping is applied here, unlike the id getters.
        return AppLog.addNetCommonParams(context, url, isApi, level)
    }

    override fun putCommonParams(context: Context, params: MutableMap<String, String>, isApi: Boolean, level: Level) {
        if (PatchProxy.proxy(arrayOf(context, params, (if (isApi) 1 else 0).toByte(), level), this, changeQuickRedirect, false, "286e5d2a9fc63684fd5d56def2aaf5cf") != null) {
            return
        }
        // The caller's own MutableMap is passed, not a copy (unlike setHeaderInfo), so any entries
        // AppLog writes land in the caller's map.
        AppLog.putCommonParams(context, params, isApi, level)
    }

    override fun onEventV3(event: String) {
        if (PatchProxy.proxy(arrayOf(event), this, changeQuickRedirect, false, "542c5130bfb6c2f1945932cc0df6570c") != null) {
            return
        }
        // The single-argument overload sends the event with no parameters object.
        AppLog.onEventV3(event)
    }

    override fun onEventV3(event: String, params: JSONObject) {
        if (PatchProxy.proxy(arrayOf(event, params), this, changeQuickRedirect, false, "89745bc47e2bedf1a385704788f9137c") != null) {
            return
        }
        // The JSONObject is passed through as the same instance.
        AppLog.onEventV3(event, params)
    }

    override fun onEventV3(event: String, jsonObject: JSONObject, eventType: Int) {
        // eventType is boxed as an Int into the proxy array. Each of the three onEventV3 overloads
        // uses a different key.
        if (PatchProxy.proxy(arrayOf(event, jsonObject, eventType), this, changeQuickRedirect, false, "f979fa15fe96d72803abdd076e8fcb4f") != null) {
            return
        }
        AppLog.onEventV3(event, jsonObject, eventType)
    }

    override fun flush() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, "4bae7650234b59fc5f83f8ccb6aaa3f2") != null) {
            return
        }
        // Takes no arguments and returns nothing. The proxy check alone decides whether
        // AppLog.flush runs.
        AppLog.flush()
    }

    override fun setUserAgent(ua: String) {
        if (PatchProxy.proxy(arrayOf(ua), this, changeQuickRedirect, false, "09bc4e73a8397f2c50b9171ffb977f07") != null) {
            return
        }
        // The user agent string is forwarded unchanged.
        AppLog.setUserAgent(ua)
    }

    override fun addDataObserver(dataObserver: IDataObserver) {
        if (PatchProxy.proxy(arrayOf(dataObserver), this, changeQuickRedirect, false, "20435a3137d3f4b6fde9e4effef0278a") != null) {
            return
        }
        // Each call registers one more observer with AppLog. This class keeps no list of
        // observers.
        AppLog.addDataObserver(dataObserver)
    }

    override fun addSessionHook(hook: ISessionObserver) {
        if (PatchProxy.proxy(arrayOf(hook), this, changeQuickRedirect, false, "a63e733265782707f929a699c41730b5") != null) {
            return
        }
        // Session hooks are likewise forwarded one per call, with no bookkeeping here.
        AppLog.addSessionHook(hook)
    }

    override fun getEncryptAndCompress(): Boolean {
        //获取数据加密压缩开关设置
        val patchProxy = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, "58267462b36e0202ae3ea44f1d9be5bd")
        if (patchProxy != null) {
            // The proxy result is cast straight to Boolean here. The Byte encoding applies only to
            // arguments going into the proxy, not to results coming back.
            return patchProxy.result as Boolean

        }
        return AppLog.getEncryptAndCompress()
    }

    override fun setEventHandler(handler: IEventHandler) {
        if (PatchProxy.proxy(arrayOf(handler), this, changeQuickRedirect, false, "2068f647d672dd297025542f44519ea6") != null) {
            return
        }
        // The handler is forwarded as given.
        AppLog.setEventHandler(handler)
    }
    //endregion

    //region host.delegate.gamelog

    override fun onEventRegister(method: String, isSuccess: Boolean) {
        // From here on, calls go to GameReportHelper instead of AppLog, but the proxy check and
        // Boolean-to-Byte encoding stay the same.
        if (PatchProxy.proxy(arrayOf(method, (if (isSuccess) 1 else 0).toByte()), this, changeQuickRedirect, false, "c6d441c6e031a69e40aff1c734d3c533") != null) {
            return
        }
        GameReportHelper.onEventRegister(method, isSuccess)
    }

    override fun onEventLogin(method: String, isSuccess: Boolean) {
        if (PatchProxy.proxy(arrayOf(method, (if (isSuccess) 1 else 0).toByte()), this, changeQuickRedirect, false, "93543e796092c6b7cf243c3916f49ecf") != null) {
            return
        }
        // Same shape as onEventRegister, differing only in key and target method.
        GameReportHelper.onEventLogin(method, isSuccess)
    }

    override fun onEventAccessAccount(accountType: String, isSuccess: Boolean) {
        if (PatchProxy.proxy(arrayOf(accountType, (if (isSuccess) 1 else 0).toByte()), this, changeQuickRedirect, false, "451245479a7155de4be5bd12a165e868") != null) {
            return
        }
        // accountType and isSuccess are forwarded, with isSuccess encoded as a Byte for the proxy
        // only.
        GameReportHelper.onEventAccessAccount(accountType, isSuccess)
    }

    override fun onEventCreateGameRole(gameRoleId: String) {
        if (PatchProxy.proxy(arrayOf(gameRoleId), this, changeQuickRedirect, false, "e19099ff1a7ba28d279b277af29c070d") != null) {
            return
        }
        // A single string argument, forwarded unchanged.
        GameReportHelper.onEventCreateGameRole(gameRoleId)
    }

    override fun onEventViewContent(contentType: String, contentName: String, contentId: String) {
        if (PatchProxy.proxy(arrayOf(contentType, contentName, contentId), this, changeQuickRedirect, false, "ca1e583d1357064ffc1108505c7ce28a") != null) {
            return
        }
        // The three content strings keep their order in both the proxy array and the helper call.
        GameReportHelper.onEventViewContent(contentType, contentName, contentId)
    }

    override fun onEventAddToFavorite(contentType: String, contentName: String, contentId: String, contentNumber: Int, isSuccess: Boolean) {
        // contentNumber is boxed as an Int and isSuccess is encoded as a Byte. For example, (…, 3,
        // true) ends the proxy array with 3 then 1.
        if (PatchProxy.proxy(arrayOf(contentType, contentName, contentId, contentNumber, (if (isSuccess) 1 else 0).toByte()), this, changeQuickRedirect, false, "be113ba7573618a3c97598c46f42a554") != null) {
            return
        }
        GameReportHelper.onEventAddToFavorite(contentType, contentName, contentId, contentNumber, isSuccess)
    }

    override fun onEventAddCart(contentType: String, contentName: String, contentId: String, contentNumber: Int, isSuccess: Boolean) {
        // Identical argument layout to onEventAddToFavorite; only the key and target differ.
        if (PatchProxy.proxy(arrayOf(contentType, contentName, contentId, contentNumber, (if (isSuccess) 1 else 0).toByte()), this, changeQuickRedirect, false, "266ea6cee70d9e0d53a105badd3dcc93") != null) {
            return
        }
        GameReportHelper.onEventAddCart(contentType, contentName, contentId, contentNumber, isSuccess)
    }

    override fun onEventQuest(questId: String, questType: String, questName: String, questNo: Int, isSuccess: Boolean, description: String) {
        // The array order matches the parameter order, so description comes last, after the
        // encoded isSuccess byte.
        if (PatchProxy.proxy(arrayOf(questId, questType, questName, questNo, (if (isSuccess) 1 else 0).toByte(), description), this, changeQuickRedirect, false, "baa616194364cd22d7b0d7986623827b") != null) {
            return
        }
        GameReportHelper.onEventQuest(questId, questType, questName, questNo, isSuccess, description)
    }

    override fun onEventUpdateLevel(level: Int) {
        if (PatchProxy.proxy(arrayOf(level), this, changeQuickRedirect, false, "5cc585b7a4220bad119215a674833e51") != null) {
            return
        }
        // The Int level is boxed into the array and forwarded.
        GameReportHelper.onEventUpdateLevel(level)
    }

    override fun onEventAccessPaymentChannel(paymentChannel: String, isSuccess: Boolean) {
        if (PatchProxy.proxy(arrayOf(paymentChannel, (if (isSuccess) 1 else 0).toByte()), this, changeQuickRedirect, false, "705f420127e0aaad578bd233438101e8") != null) {
            return
        }
        // Same two-argument shape as onEventAccessAccount.
        GameReportHelper.onEventAccessPaymentChannel(paymentChannel, isSuccess)
    }

    override fun onEventPurchase(contentType: String, contentName: String, contentId: String, contentNumber: Int, paymentChannel: String, currency: String, isSuccess: Boolean, currencyAmount: Int) {
        // isSuccess is encoded in place at index 6, between currency and currencyAmount. For
        // example, (…, "CNY", true, 600) puts "CNY", 1, 600 at indexes 5 to 7.
        if (PatchProxy.proxy(arrayOf(contentType, contentName, contentId, contentNumber, paymentChannel, currency, (if (isSuccess) 1 else 0).toByte(), currencyAmount), this, changeQuickRedirect, false, "0760bce41b3b78041f6884b8770f7746") != null) {
            return
        }
        GameReportHelper.onEventPurchase(contentType, contentName, contentId, contentNumber, paymentChannel, currency, isSuccess, currencyAmount)
    }

    override fun onEventCheckOut(contentType: String, contentName: String, contentId: String, contentNumber: Int, isVirtualCurrency: Boolean, virtualCurrency: String, currency: String, isSuccess: Boolean, currencyAmount: Int) {
        // Two Booleans are encoded separately. With isVirtualCurrency=false and isSuccess=true,
        // the array holds 0 at index 4 and 1 at index 7, and contentNumber and currencyAmount stay
        // as Ints at indexes 3 and 8.
        if (PatchProxy.proxy(arrayOf(contentType, contentName, contentId, contentNumber, (if (isVirtualCurrency) 1 else 0).toByte(), virtualCurrency, currency, (if (isSuccess) 1 else 0).toByte(), currencyAmount), this, changeQuickRedirect, false, "8b1c9ca3872a6b1969680d360e3d6f1f") != null) {
            return
        }
        GameReportHelper.onEventCheckOut(contentType, contentName, contentId, contentNumber, isVirtualCurrency, virtualCurrency, currency, isSuccess, currencyAmount)
    }

    //endregion

    //region host.delegate.gameGR
    override fun levelUp(lev: Int, getExp: Int, method: String, aflev: Int, otherParams: HashMap<String, Any>?) {
        // From here on, calls go to WhalerGameHelper. otherParams may be null; null goes into the
        // proxy array and is forwarded to the helper unchanged.
        if (PatchProxy.proxy(arrayOf(lev, getExp, method, aflev, otherParams), this, changeQuickRedirect, false, "f5ac30e43d5266d4e4fa0bbc6d4445fe") != null) {
            return
        }
        WhalerGameHelper.levelUp(lev, getExp, method, aflev, otherParams)
    }

    override fun startPlay(ectypeName: String, otherParams: HashMap<String, Any>?) {
        if (PatchProxy.proxy(arrayOf(ectypeName, otherParams), this, changeQuickRedirect, false, "e1739e29eecd2127407cd644708d2a31") != null) {
            return
        }
        // ectypeName and the nullable otherParams are forwarded unchanged.
        WhalerGameHelper.startPlay(ectypeName, otherParams)
    }

    override fun endPlay(ectypeName: String, result: String, duration: Int, otherParams: HashMap<String, Any>?) {
        if (PatchProxy.proxy(arrayOf(ectypeName, result, duration, otherParams), this, changeQuickRedirect, false, "33f9173f9b0f425fc63657e9dc2d5e39") != null) {
            return
        }
        // The string result is translated into WhalerGameHelper.Result by comparing it with the
        // IAppLogWhalerGameHelper string constants. Kotlin's when compares strings by equality,
        // not by reference.
        WhalerGameHelper.endPlay(
                ectypeName,
                when (result) {
                    IAppLogWhalerGameHelper.UNCOMPLETED -> WhalerGameHelper.Result.UNCOMPLETED
                    IAppLogWhalerGameHelper.SUCCESS -> WhalerGameHelper.Result.SUCCESS
                    // A string matching none of the three constants falls to the else branch and
                    // is reported as SUCCESS. For example, endPlay("boss", "", 30, null) reports
                    // SUCCESS with a duration of 30.
                    IAppLogWhalerGameHelper.FAIL -> WhalerGameHelper.Result.FAIL
                    else -> WhalerGameHelper.Result.SUCCESS
                },
                duration,
                otherParams
        )
    }

    override fun getCoins(coinType: String, method: String, coinNum: Int, otherParams: HashMap<String, Any>?) {
        if (PatchProxy.proxy(arrayOf(coinType, method, coinNum, otherParams), this, changeQuickRedirect, false, "8d9c1de1fd30f2313e5a0e9750354461") != null) {
            return
        }
        // coinType, method and coinNum are forwarded as given; otherParams may be null.
        WhalerGameHelper.getCoins(coinType, method, coinNum, otherParams)
    }

    override fun costCoins(coinType: String, method: String, coinNum: Int, otherParams: HashMap<String, Any>?) {
        if (PatchProxy.proxy(arrayOf(coinType, method, coinNum, otherParams), this, changeQuickRedirect, false, "97a680a01a02162ae4daede8a1fd47a1") != null) {
            return
        }
        // Same argument layout as getCoins; only the key and target method differ.
        WhalerGameHelper.costCoins(coinType, method, coinNum, otherParams)
    }
    //endregion
}

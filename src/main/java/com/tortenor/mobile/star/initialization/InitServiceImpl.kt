/*
 * Fetches the SDK's server configuration over HTTP at startup, keeps it both parsed and as a raw
 * JSON string, and decides whether one-key phone login may be offered. initSdk sends the request.
 * A code-200 reply is parsed, stored in shared preferences and marks init as successful, while a
 * non-200 code or a network failure falls back to the last cached copy. Either path then runs
 * checkOnekeyLoginEnvAvailable, which checks for an emulator and a non-empty secret before setting
 * up the auth helper, whose listener may pre-fetch the number. supportOnekeyLogin starts true and
 * is cleared by any failing step, and the getters expose these shared fields to other modules.
 */
package com.tortenor.mobile.star.initialization

import android.content.Context
import android.text.TextUtils
import com.alibaba.android.arouter.facade.annotation.Route
import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper
import com.mobile.auth.gatewayauth.PreLoginResultListener
import com.mobile.auth.gatewayauth.TokenResultListener
import com.mobile.auth.gatewayauth.model.TokenRet
import com.tortenor.mobile.common.http.StarHttpManager
import com.tortenor.mobile.commonbase.emulator.EmulatorCheckUtils
import com.tortenor.mobile.commonbase.logcat.TortenorLogger
import com.tortenor.mobile.commonbase.supportlib.JsonBox
import com.tortenor.mobile.commonbase.utils.ContextUtils
import com.tortenor.mobile.commonbase.utils.ReflectUtils
import com.tortenor.mobile.commonbase.utils.SharedPreferencesUtils
import com.tortenor.mobile.commonsdk.bean.ApiResult
import com.tortenor.mobile.crashreport.manager.CrashReportManager
import com.tortenor.mobile.star.common.HostManager
import com.tortenor.mobile.star.common.eneity.BaseApiRequestBean
import com.tortenor.mobile.star.common.eneity.SdkServerConfig
import com.tortenor.mobile.star.initialization.api.InitApiService
import com.tortenor.mobile.star.router.InitModuleService
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

@Route(path = "/initialization/service")
class InitServiceImpl : InitModuleService {
    /**
     * Starts true, so isSupportOnekeyLogin reports true until a check or callback clears it; only
     * a successful pre-fetch sets it back to true.
     */
    var supportOnekeyLogin:Boolean = true
    /**
     * Set only after a code-200 reply is parsed; loading from the cache never sets it.
     */
    var isInitSdkSuccess: Boolean = false
    var sdkServerConfig: SdkServerConfig? = null
    var sdkServerConfigRaw: String = ""
    private var mPhoneNumberAuthHelper: PhoneNumberAuthHelper? = null
    private var mTokenResultListener: TokenResultListener? = null
    override val isSupportOnekeyLogin:Boolean get() {
        return supportOnekeyLogin
    }
    override fun initSdk() {
        // Reading the cache first means getServerConfigRaw returns the last stored string while
        // the request is in flight, though sdkServerConfig is not parsed from it here.
        sdkServerConfigRaw = SharedPreferencesUtils.getString(ContextUtils.get().context, "star_sp_cache", "serverconfig")
        val initApiService =
            StarHttpManager.get().getRetrofit().create(InitApiService::class.java)
        val create = BaseApiRequestBean()
        val call = initApiService.sdkInit(
            HostManager.get().getAccountUrl("/sdk/init"),
            create
        )
        call.enqueue(object :Callback<ApiResult<Any>> {
            override fun onResponse(
                call: Call<ApiResult<Any>>,
                response: Response<ApiResult<Any>>
            ) {
                // A non-2xx status clears one-key login and keeps the current config without
                // reading the cache, unlike onFailure.
                if(!response.isSuccessful){
                    supportOnekeyLogin = false
                    return
                }
                val result = response.body()
                // An empty body leaves all state unchanged.
                if(result == null){
                    return
                }
                if(result.code == 200){
                    try {
                        // The untyped data is serialised back to JSON and parsed again into
                        // SdkServerConfig; a null serialisation becomes an empty string.
                        sdkServerConfigRaw = JsonBox.get().toJsonString(result.data)?: ""
                        sdkServerConfig = JsonBox.get().jsonStringToObject(sdkServerConfigRaw,SdkServerConfig::class.java)
                        TortenorLogger.d("sdkServerConfig——>${sdkServerConfig}")
                        isInitSdkSuccess = true
                        // The cache is written only after both conversions return, so a reply that
                        // throws while being converted leaves the previously cached copy in place.
                        SharedPreferencesUtils.setString(
                            ContextUtils.get().context,
                            "star_sp_cache",
                            "serverconfig",
                            sdkServerConfigRaw
                        )
                        checkOnekeyLoginEnvAvailable()
                    }catch (ex:Exception){
                        CrashReportManager.postSdkInitJavaException(ex.message, ex.stackTraceToString())
                        ex.printStackTrace()
                    }

                }else{
                    // Any code other than 200 falls back to the stored config.
                    loadConfigFromCache()
                }
            }
            override fun onFailure(call: Call<ApiResult<Any>>, t: Throwable) {
                supportOnekeyLogin = false
                loadConfigFromCache()
            }
        })
    }

    private fun loadConfigFromCache() {
        try {
            var cache = SharedPreferencesUtils.getString(
                    ContextUtils.get().context,
                    "star_sp_cache",
                    "serverconfig"
            )
            // With nothing cached, the config stays as it was and the one-key check is not run, so
            // supportOnekeyLogin keeps its current value.
            if(TextUtils.isEmpty(cache)){
                return
            }
            sdkServerConfigRaw = cache
            sdkServerConfig = JsonBox.get().jsonStringToObject(cache,SdkServerConfig::class.java)
            checkOnekeyLoginEnvAvailable()
        }catch (ex:Exception){
            CrashReportManager.postSdkInitJavaException(ex.message, ex.stackTraceToString())
            ex.printStackTrace()
        }

    }

    /**
     * 一键登录初始化
     */
    private fun oneKeyLoginInit() {
        // The listener must exist before getInstance, which takes it; the token results of
        // checkEnvAvailable arrive here.
        mTokenResultListener = object : TokenResultListener {
            override fun onTokenSuccess(ret: String?) {
                TortenorLogger.d(ret.toString())
                try {
                    val tokenRet = TokenRet.fromJson(ret)
                    // Only this result code starts the number pre-fetch; other successful results
                    // are logged and otherwise ignored.
                    if ("600024" == tokenRet.code) {
                        perGetPhoneNumber()
                    }
                }catch (ex:Exception){
                    CrashReportManager.postSdkInitJavaException(ex.message, ex.stackTraceToString())
                    supportOnekeyLogin = false
                    ex.printStackTrace()
                }
            }

            override fun onTokenFailed(ret: String?) {
                supportOnekeyLogin = false
                TortenorLogger.eInModule("star-initialization","onTokenFailed："+ret)
            }
        }
        mPhoneNumberAuthHelper = PhoneNumberAuthHelper.getInstance(ContextUtils.get().context, mTokenResultListener)
        val reporter = mPhoneNumberAuthHelper?.getReporter()
        reporter?.setLoggerEnable(false)
        // The secret comes from the server config; checkOnekeyLoginEnvAvailable has already
        // required it to be non-empty.
        mPhoneNumberAuthHelper?.setAuthSDKInfo(sdkServerConfig?.oneKeyLoginSecret)
    }


    //预取号
    private fun perGetPhoneNumber(){
        // Skipped if oneKeyLoginInit has not yet created the helper.
        if (mPhoneNumberAuthHelper != null) {
            mPhoneNumberAuthHelper?.accelerateLoginPage(5000, object : PreLoginResultListener {
                override fun onTokenSuccess(vendor: String) {
                    supportOnekeyLogin = true
                    TortenorLogger.dInModule("star-initialization","预取号成功: $vendor")
                }
                override fun onTokenFailed(vendor: String, ret: String) {
                    supportOnekeyLogin = false
                    TortenorLogger.dInModule("star-initialization", "预取号失败: $vendor")
                }
            })
        }
    }

     /**
      * Each call builds a new listener and gets the helper again, then asks it to check the
      * environment; the result arrives asynchronously in mTokenResultListener.
      */
     fun checkOnekeyLoginEnvAvailable(){
        try {
            // A positive emulator check from system properties rules out one-key login before the
            // config is looked at.
            if(EmulatorCheckUtils.getSingleInstance().readSysProperty(ContextUtils.get().context){}){
                supportOnekeyLogin = false
                return
            }
            if(sdkServerConfig == null){
                supportOnekeyLogin = false
                return
            }
            if(TextUtils.isEmpty(sdkServerConfig!!.oneKeyLoginSecret)){
                supportOnekeyLogin = false
                return
            }
            // oneKeyLoginInit must run first because it creates mPhoneNumberAuthHelper; without
            // it, the safe call below does nothing.
            oneKeyLoginInit()
            mPhoneNumberAuthHelper?.checkEnvAvailable(2)
        }catch (ex:Exception){
            CrashReportManager.postSdkInitJavaException(ex.message, ex.stackTraceToString())
            ex.printStackTrace()
        }
    }

    /**
     * Does nothing; all setup happens in initSdk.
     */
    override fun init(context: Context?) {

    }

    override fun isInitSuccess(): Boolean {
        return isInitSdkSuccess
    }

    @Throws(IllegalAccessException::class, NoSuchFieldException::class)
    override fun getConfigByName(configName: String): Any? {
        // Reads a field of sdkServerConfig by its name, so configName must match a field declared
        // on SdkServerConfig.
        return ReflectUtils.getValue(sdkServerConfig,configName)
    }
    override fun isVistorNeedUpgrad():Boolean{
        // False when no config has loaded or the flag is null.
        return  sdkServerConfig?.isVistorNeedUpgrad?:false
    }

    /**
     * Never returns null: a default SdkServerConfig is created and kept, so later reads, including
     * getConfigByName and isVistorNeedUpgrad, see that default until initSdk or the cache replaces
     * it.
     */
    override val serverConfig: SdkServerConfig get() {
        if(sdkServerConfig == null){
            sdkServerConfig = SdkServerConfig()
        }
        return sdkServerConfig!!
    }

    /**
     * Can disagree with serverConfig: it holds the cached string read at the start of initSdk even
     * while sdkServerConfig is still null.
     */
    override fun getServerConfigRaw(): String {
        return sdkServerConfigRaw
    }
}

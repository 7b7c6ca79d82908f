/*
 * Holds the SDK's process-wide local settings, read from manifest meta-data, Walle channel extras,
 * shared preferences and a flag file in the external cache directory. Callers reach the single
 * instance through get() and must call initLocalSetting before reading fields, because the private
 * readers dereference the stored context with !!. Each lookup tries its sources in a fixed
 * priority and falls back to the manifest. All setters are private, so outside code changes only
 * the protocol agreement, through agreeProtocl and checkoutAgreeProtoclVersion, which also write
 * it to shared preferences.
 */
package com.tortenor.mobile.commonsdk.setting

import android.Manifest
import android.content.Context
import android.util.Log
import com.meituan.android.walle.WalleChannelReader
import com.tortenor.mobile.commonbase.logcat.TortenorLogger
import com.tortenor.mobile.commonbase.utils.ContextUtils
import com.tortenor.mobile.commonbase.utils.ManifestUtils
import com.tortenor.mobile.commonbase.utils.PermissionUtils
import com.tortenor.mobile.commonbase.utils.SharedPreferencesUtils
import com.tortenor.mobile.commonsdk.bean.BaseAppPackageInfo
import com.tortenor.mobile.commonsdk.bean.BaseDeviceInfo
import com.tortenor.mobile.commonsdk.enum_.RuntimeEnv
import java.io.File

class BaseSdkLocalConfig private constructor(){

    /**
     * Set by initLocalSetting; stays null until then, and the readers below throw on it if they
     * run first.
     */
    private var context:Context? = null

    var screenOrientation:String? = null
        private set

    /**
     * 接入服务器环境
     */
    var sdkEnv = ""
        private set

    /**
     * Oaid
     */
    var oaId:String? = null
        private set

    /**
     * 运行环境
     */
    private var runtiemEnv: RuntimeEnv? = null
        get() = field

    /**
     * 游戏编号
     */
    var gameId = 0
        private set

    /**
     * 运行设备Info
     */
    var deviceInfo:BaseDeviceInfo? = null
        /**
         * Built lazily from the global context on first read when initDeviceInfo has not run, and
         * stays null if that context is also null; every read copies oaId into it only when oaId
         * is non-null and non-blank.
         */
        private set
        get() {
            if (field == null) {
                ContextUtils.get().context?.let {
                    field = BaseDeviceInfo(it)
                }
            }
            if (oaId != null && !oaId!!.isBlank()) {
                field?.setOaId(oaId!!)
            }
            return field
        }

    /**
     * 包信息
     */
    var appPackageInfo:BaseAppPackageInfo? = null
        private set

    /**
     * 渠道Id
     */
    var channelId:String? = null
        private set

    /**
     * 子渠道Id
     */
    var subChannelId:String? = null
        private set

    /**
     * 游戏编码
     */
    var gameCode:String? = null
        private set

    //是否开启log
    var isLog = false
        private set

    /**
     * 是否同意隐私协议，默认没有同意
     */
    var isAgreeProtocl = false
        private set

    /**
     * 崩溃 CrashSight是否开启
     */
    var crashSightEnable = false
        private set

    /**
     * 崩溃 sentry是否开启
     */
    var sentryEnable = false
        private set

    /**
     * 操作系统类型，默认：0：安卓，5：木木
     */
    var osType:Int = OS_TYPE__ANDROID
        private set

    /**
     * 运行环境
     */
    @JvmName("runtimeEnvOf")
    fun getRuntimeEnv(): RuntimeEnv? {
        return runtiemEnv
    }

    /** Property and function forms of the values above, which callers use. */
    val runtimeEnv: RuntimeEnv?
        get() = runtiemEnv
    @JvmName("channelIdOf") fun getChannelId() = channelId
    @JvmName("osTypeOf") fun getOsType() = osType
    @JvmName("crashSightEnableOf") fun getCrashSightEnable() = crashSightEnable
    @JvmName("sentryEnableOf") fun getSentryEnable() = sentryEnable
    @JvmName("agreeProtoclOf") fun isAgreeProtocl() = isAgreeProtocl
    @JvmName("logOf") fun isLog() = isLog

    /**
     * 初始化基础的SDK参数
     */
    fun initLocalSetting(context:Context) {

        // The context must be stored before the other steps because the private readers use
        // this.context!!.
        this.context = context
        //oaid
        initOaId()
        this.isLog = getIsLogByFileOrSignatureSpaceOrManifest()

        this.sdkEnv = ManifestUtils.getStringByDefault(context, ManifestMetaName.META_SDKENV).orEmpty()

        this.gameId = ManifestUtils.getInt(context, ManifestMetaName.META_GAMEID)

        // The manifest integer is stored as text, so 3 becomes "3".
        this.channelId = ManifestUtils.getInt(context, ManifestMetaName.META_CHANNELID).toString()

        this.subChannelId = getSubChannelIdBySignatureSpaceOrManifest()

        this.screenOrientation = ManifestUtils.getString(context, ManifestMetaName.META_SCREEN_ORIENTATION)

        Log.d("subChannelId:",this.subChannelId.toString())

        this.gameCode = ManifestUtils.getString(context, ManifestMetaName.META_GAMECODE)

        this.appPackageInfo = BaseAppPackageInfo(context)

        this.runtiemEnv = getRuntiemEnvBySpOrManifest()

        // Reads back the flag that agreeProtocl and checkoutAgreeProtoclVersion write under the
        // same file and key.
        this.isAgreeProtocl = SharedPreferencesUtils.getBoolean(context, BASE_SDK_LOCAL_CONFIG, ManifestMetaName.TORTENOR_AGREE_PROTOCOL)

        this.crashSightEnable = getCrashSightEnableBySignatureSpaceOrManifest()

        // The Sentry switch comes only from the manifest, unlike CrashSight, which checks Walle
        // first.
        this.sentryEnable = ManifestUtils.getBoolean(context,"SENTRY_ENABLE")

        // Overrides the OS_TYPE__ANDROID default with the manifest integer.
        this.osType = ManifestUtils.getInt(context,ManifestMetaName.TORTENOR_OS_TYPE)

    }

    /**
     * 获取设备信息
     */
    fun initDeviceInfo(context: Context) {
        // Replaces any device info that the deviceInfo getter built lazily.
        this.deviceInfo = BaseDeviceInfo(context)
    }

    /**
     * 5秒后将oaid置为空字符串
     */
    private fun initOaId(){
        // Background thread that sleeps 5000 ms and then sets oaId to an empty string; the
        // deviceInfo getter forwards only a non-blank oaId, so this value is never copied into
        // device info.
        Thread{
            Thread.sleep(5000)
            oaId = ""
        }.start()

    }

    /**
     * 是否同意隐私协议（同意）
     * 设置为true
     */
    fun agreeProtocl(){
        // Written to shared preferences as well as to the field, so initLocalSetting restores the
        // agreement on the next start.
        SharedPreferencesUtils.setBoolean(ContextUtils.get().context,BASE_SDK_LOCAL_CONFIG, ManifestMetaName.TORTENOR_AGREE_PROTOCOL,true)
        this.isAgreeProtocl = true;
        TortenorLogger.d( "已经同意过隐私协议，将值设置为true")
    }

    /**
     * 检查版本协议版本一致性
     */
    fun checkoutAgreeProtoclVersion(newAgreeProtoclVersion: String){

        //获取老的协议版本
        var oldAgreeProtoclVersion = SharedPreferencesUtils.getString(ContextUtils.get().context,BASE_SDK_LOCAL_CONFIG, ManifestMetaName.TORTENOR_PROTOCOL_VERSION)
        //保存到本地
        SharedPreferencesUtils.setString(ContextUtils.get().context,BASE_SDK_LOCAL_CONFIG, ManifestMetaName.TORTENOR_PROTOCOL_VERSION,newAgreeProtoclVersion)

        // The new version is already saved, so a repeat call with the same version finds them
        // equal and keeps the agreement. For example, stored "1.0" and new "1.1" clear the
        // agreement, while an empty stored version keeps it.
        TortenorLogger.d( "隐私协议版本号${oldAgreeProtoclVersion} 更新至："+newAgreeProtoclVersion)

        //版本号更新
        if(oldAgreeProtoclVersion != "" && newAgreeProtoclVersion != oldAgreeProtoclVersion){
            //是否同意隐私协议（未同意）
            SharedPreferencesUtils.setBoolean(ContextUtils.get().context,BASE_SDK_LOCAL_CONFIG, ManifestMetaName.TORTENOR_AGREE_PROTOCOL,false)
            this.isAgreeProtocl = false;

            TortenorLogger.d( "隐私协议版本号有更新，将值设置为false")
        }
    }

    /**
     * 运行环境
     * Sp优先，Sp未设置时读取androidManifest
     */
    private fun getRuntiemEnvBySpOrManifest() : RuntimeEnv?{
        // A stored value of 0 counts as no selection. Stored 2 maps type 2; stored 0 with manifest
        // value 1 maps type 1; stored 0 with a null context maps type 0.
        val runtimeEnvNow = SharedPreferencesUtils.getInt(context, BASE_SDK_LOCAL_CONFIG, ManifestMetaName.META_RUNTIME_ENV_TYPE_NOW)
        return if(runtimeEnvNow == 0 && context != null){
            RuntimeEnv.getEnvByType(ManifestUtils.getInt(this.context!!,ManifestMetaName.META_RUNTIME_ENV_TYPE))
        }else{
            RuntimeEnv.getEnvByType(runtimeEnvNow)
        }
    }

    /**
     * 子渠道Id，优先从Walle读取，否则读取Manifest
     */
    private fun getSubChannelIdBySignatureSpaceOrManifest() : String? {
        //Walle获取
        val channelInfo = context?.let { WalleChannelReader.getChannelInfo(it.applicationContext) }
        // Walle extras win when the sub-channel value is non-null and non-empty; otherwise the
        // manifest integer is returned as text, e.g. 12 gives "12".
        if(channelInfo != null){
            val extraInfo = channelInfo.extraInfo
            if ((extraInfo.get(ManifestMetaName.META_SUBCHANNELID) != null) && (extraInfo.get(ManifestMetaName.META_SUBCHANNELID) != "")){
                TortenorLogger.log("Walle subChannelId:" + extraInfo.get(ManifestMetaName.META_SUBCHANNELID))
                return  extraInfo.get(ManifestMetaName.META_SUBCHANNELID)
            }
        }
        
        Log.d("common-sdk","ManifestUtils subChannelId:" + ManifestUtils.getInt(this.context!!,ManifestMetaName.META_SUBCHANNELID))
        return ManifestUtils.getInt(this.context!!, ManifestMetaName.META_SUBCHANNELID).toString()
    }

    private fun getIsLogByFileOrSignatureSpaceOrManifest() : Boolean { //是否打开Log
        //直接读取外置存储卡查询是否存在xflog文件
        val isHasFile = PermissionUtils.checkPermission(this.context!!,Manifest.permission.READ_EXTERNAL_STORAGE)
        // Sources in order: an xflog file in the external cache directory, checked only when
        // READ_EXTERNAL_STORAGE is granted, forces true; then a non-empty Walle log value; then
        // the manifest boolean.
        if (isHasFile) {
            val mPath = this.context!!.externalCacheDir.toString() + "/xflog"
            File("$mPath").apply {
                if (exists()) {
                    return true
                }
            }
        }
        //Walle获取
        val channelInfo = context?.let { WalleChannelReader.getChannelInfo(it.applicationContext) }
        if(channelInfo != null){
            val extraInfo = channelInfo.extraInfo
            if ((extraInfo.get(ManifestMetaName.META_LOG) != null) && (extraInfo.get(ManifestMetaName.META_LOG) != "")){
                // Only the exact string "true" enables logging; any other non-empty value, such as
                // "TRUE" or "1", returns false without consulting the manifest.
                return if ( extraInfo.get(ManifestMetaName.META_LOG) == "true") {
                    TortenorLogger.log("Walle isLog:true")
                    true
                } else {
                    TortenorLogger.log("Walle isLog:false")
                    false
                }
            }
        }
        //获取manifest
        Log.d("common-sdk","Manifest isLog:" + ManifestUtils.getBoolean(this.context!!,ManifestMetaName.META_LOG))
        return ManifestUtils.getBoolean(this.context!!,ManifestMetaName.META_LOG)
    }

    private fun getCrashSightEnableBySignatureSpaceOrManifest() : Boolean { //是否打开CrashSight
        //Walle获取
        val channelInfo = context?.let { WalleChannelReader.getChannelInfo(it.applicationContext) }
        if(channelInfo != null){
            val extraInfo = channelInfo.extraInfo
            // The same rule as for logging: a non-empty Walle value decides alone, and only "true"
            // enables CrashSight.
            if ((extraInfo.get(ManifestMetaName.META_CRASH_SIGHT_ENABLE) != null) && (extraInfo.get(ManifestMetaName.META_CRASH_SIGHT_ENABLE) != "")){
                TortenorLogger.log("Walle crashSightEnable:"+extraInfo.get(ManifestMetaName.META_CRASH_SIGHT_ENABLE))
                return if ( extraInfo.get(ManifestMetaName.META_CRASH_SIGHT_ENABLE) == "true") {
                    TortenorLogger.log("Walle crashSightEnable:true")
                    true
                } else {
                    TortenorLogger.log("Walle crashSightEnable:false")
                    false
                }
            }
        }
        //获取manifest
        TortenorLogger.d("common-sdk","ManifestUtils crashSightEnable:" + ManifestUtils.getBoolean(this.context!!,"CRASH_SIGHT_ENABLE"))
        // The manifest fallback reads the key "CRASH_SIGHT_ENABLE", not META_CRASH_SIGHT_ENABLE,
        // which is used only for the Walle lookup.
        return ManifestUtils.getBoolean(this.context!!,"CRASH_SIGHT_ENABLE")
    }

    companion object {
        /**
         * Name of the shared preferences file holding the agreement flag, the protocol version and
         * the selected runtime environment.
         */
        const val BASE_SDK_LOCAL_CONFIG = "BaseSdkLocalConfig"

        const val OS_TYPE__ANDROID = 0 //安卓
        const val OS_TYPE__MUMU = 5 //木木
        /**
         * The custom getter creates the instance on first access, so reading it never yields null.
         */
        private var instance: BaseSdkLocalConfig? = null

        get() {
            if(field == null){
                field = BaseSdkLocalConfig()
            }
            return field
        }

        /**
         * Synchronized on the companion, so concurrent first calls share one instance instead of
         * each creating its own.
         */
        @Synchronized
        fun get(): BaseSdkLocalConfig{
            return instance!!
        }
    }
}

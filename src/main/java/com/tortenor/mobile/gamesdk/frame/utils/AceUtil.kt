/*
 * Wraps a native library loaded as tp2checker behind a lazily created singleton, forwarding init,
 * login, pause and resume events to native functions and asking native code for an emulator check.
 * initAce reads a game id and key from the manifest and the stored device id before calling native
 * init. checkEmulator passes the package name to native code and parses the returned
 * pipe-separated key=value text into an EmulatorStatus value. It stores that value in the shared
 * DeviceStats.IS_EMULATOR field, and once a non-blank reply has been parsed, later calls return
 * that field without calling native code.
 */
package com.tortenor.mobile.gamesdk.frame.utils

import com.tortenor.mobile.commonbase.logcat.TortenorLogger
import com.tortenor.mobile.commonbase.utils.ContextUtils
import com.tortenor.mobile.commonbase.utils.ManifestUtils
import com.tortenor.mobile.commonsdk.setting.BaseSdkLocalConfig
import com.tortenor.mobile.gamesdk.frame.statics.AceParam
import com.tortenor.mobile.gamesdk.frame.statics.DeviceStats
import com.tortenor.mobile.gamesdk.frame.statics.EmulatorStatus

class AceUtil private constructor() {

    companion object {

        /**
         * Created on first read by the custom getter, so the native library load in init happens
         * the first time get() is called; get() is synchronized, so two threads cannot each build
         * an instance.
         */
        private var instance: AceUtil? = null
            get() {
                if (field == null) {
                    field = AceUtil()
                }
                return field
            }

        @Synchronized
        fun get(): AceUtil {
            return instance!!
        }
    }

    /**
     * 是否已经获取到模拟器状态
     */
    private var alreadyFetchEmulatorStatus = false

    private external fun nativeInitAce(gameId: Int, gameKey:String, initDeviceId:String?)
    private external fun nativeOnAppPause()
    private external fun nativeOnAppResume()
    private external fun nativeOnUserLogin(userId: String?, roleId: String?)
    private external fun nativegetEmulatorResult(packageName: String): String
    external fun createNativeCrash()

    init {
        System.loadLibrary("tp2checker")
    }

    /**
     * 初始化腾象
     */
    fun initAce() {
        // 腾象的gameId  gameKey 配置在AndroidManifest.xml文件中
        val context = ContextUtils.get().context ?: return
        val gameId = ManifestUtils.getInt(context, AceParam.TORTENOR_ACE_GAMEID)
        val gameKey = ManifestUtils.getString(context, AceParam.TORTENOR_ACE_GAMEKEY)
        val deviceInfo = BaseSdkLocalConfig.get().deviceInfo
        nativeInitAce(gameId, gameKey, "init_${deviceInfo?.deviceId}")
    }

    /**
     * 用户登录时调用
     */
    fun onUserLogin(userId: String?, roldId: String?) {
        nativeOnUserLogin(userId, roldId)
    }

    /**
     * APP从后台返回时调用
     */
    fun onAppResume() {
        nativeOnAppResume()
    }

    /**
     * APP回到后台时调用
     */
    fun onAppPause() {
        nativeOnAppPause()
    }

    /**
     * 调用腾象获取模拟器方法
     */
    fun checkEmulator(): Int {
        if (alreadyFetchEmulatorStatus) {
            return DeviceStats.IS_EMULATOR
        }

        val packageName = ContextUtils.get().context?.applicationContext?.packageName
        if (packageName != null) {
            val emulatorResult = nativegetEmulatorResult(packageName)
            TortenorLogger.d("腾讯云获取是否为模拟器：$emulatorResult")
            val parseResult = parseEmulatorResult(emulatorResult)
            if (parseResult != null) {
                // Set for any non-blank reply, UNDETECTED included, so native code is not queried
                // again in this process. A null package name or a blank reply leaves the flag
                // false and returns whatever DeviceStats already held.
                alreadyFetchEmulatorStatus = true
                DeviceStats.IS_EMULATOR = parseResult
            }
        }

        return DeviceStats.IS_EMULATOR
    }

    /**
     * 解析获取模拟器结果
     *
     * @return 模拟器状态 [EmulatorStatus] 若返回解析失败则认为目前未获取到模拟器信息
     */
    private fun parseEmulatorResult(emulatorResult: String): Int? {
        if (emulatorResult.isBlank()) {
            return null
        }
        val emulatorResultMap = mutableMapOf<String, String>()
        emulatorResult.split("|").forEach {
            val split = it.split("=")
            // Pieces without exactly one = are dropped, and a repeated key keeps its last value.
            // For example, retval=1|emulator_name=x gives YES, while retval=1 alone or
            // retval=0|emulator_name=x gives UNDETECTED.
            if (split.size == 2) {
                emulatorResultMap[split[0]] = split[1]
            }
        }
        return if (emulatorResultMap["retval"] == "1" && emulatorResultMap["emulator_name"] != null) {
            EmulatorStatus.YES
        } else {
            EmulatorStatus.UNDETECTED
        }
    }
}

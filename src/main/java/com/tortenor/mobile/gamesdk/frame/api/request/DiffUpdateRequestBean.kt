/*
 * Reads the version-update check parameters from BaseSdkLocalConfig once, at construction, and
 * signs them. Unlike the other beans here, it does not extend ApiRequestBean. The sign is the MD5
 * of the six values joined by underscores in declaration order, for example
 * "10_1_4_100_1000_1.0.0". Every field it reads must therefore be declared above it.
 */
package com.tortenor.mobile.gamesdk.frame.api.request

import com.tortenor.mobile.commonbase.utils.MD5Utils
import com.tortenor.mobile.commonsdk.enum_.RuntimeEnv
import com.tortenor.mobile.commonsdk.setting.BaseSdkLocalConfig

/**
 * 从网络请求版本更新检测的请求参数data
 */
class DiffUpdateRequestBean() {

    /** 游戏ID */
    private val gameId: Int = BaseSdkLocalConfig.get().gameId

    /** 操作系统类型 */
    private val osType: Int = BaseSdkLocalConfig.get().osType

    /** 环境类型 */
    private val envType: Int = when(BaseSdkLocalConfig.get().getRuntimeEnv()){
        // Dev maps to 1, Test to 2, both Prod kinds to 4 and both TiYan kinds to 5. Any other env
        // falls through to 3.
        RuntimeEnv.Dev                      -> 1
        RuntimeEnv.Test                     -> 2
        RuntimeEnv.Prod,RuntimeEnv.ProdBak  -> 4
        RuntimeEnv.TiYan, RuntimeEnv.TiYanBak   -> 5
        else                                -> 3
    }

    /** 渠道id */
    private val channelId: Int = BaseSdkLocalConfig.get().channelId.let {
        // A null channel id becomes 100. A non-numeric one makes parseInt throw
        // NumberFormatException.
        if (it == null) 100 else Integer.parseInt(it)
    }

    /** 子渠道id */
    private val subChannelId : String = BaseSdkLocalConfig.get().subChannelId
        ?: "1000"

    /** 当前游戏版本号 例：1.0.0 */
    private val currentVersion : String = BaseSdkLocalConfig.get().appPackageInfo?.appVersionName  ?: "1.0.0"

    /** 参数拼接后的md5签名字符串 */
    private val sign : String = MD5Utils.getMD5("$gameId" + "_" + "$osType" + "_" + "$envType" + "_" + "$channelId" + "_" + "$subChannelId"  + "_" + "$currentVersion")
}

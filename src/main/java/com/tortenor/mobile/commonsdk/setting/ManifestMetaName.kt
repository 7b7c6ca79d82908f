/*
 * Keys for manifest meta-data and for shared preference entries that the SDK settings read and
 * write. BaseSdkLocalConfig looks up the manifest keys through ManifestUtils, checks some of them
 * first in Walle channel extras, and keeps the agreement flag, protocol version and runtime
 * environment selection in its own preferences file.
 */
package com.tortenor.mobile.commonsdk.setting

/**
 * 用来在APP的AndroidManifest.xml文件中定义META-DATA的键
 */
class ManifestMetaName {
    /**
     * Each value is a const val, so it is inlined at every use.
     */
    companion object {
        /**
         * 游戏编号
         * 从meta-data获取
         */
        const val META_GAMEID = "tortenor_gameId"

        /**
         * 游戏编码
         */
        const val META_GAMECODE = "tortenor_gameCode"

        /**
         * 是否输出日志
         */
        const val META_LOG = "tortenor_log_enable"

        /**
         * CrashSight的开关
         */
        const val META_CRASH_SIGHT_ENABLE = "tortenor_crash_sight_enable"

        /**
         * 运行环境类型
         */
        const val META_RUNTIME_ENV_TYPE = "tortenor_runtime_env"

        /**
         * 接入环境
         */
        const val META_SDKENV = "tortenor_sdkEnv"

        /**
         * 备用域名
         */
        const val TORTENOR_STANDBY_HOST = "tortenor_standby_host"

        /**
         * 渠道id
         */
        const val META_CHANNELID = "tortenor_channelId"

        /**
         * 子渠道id
         */
        const val META_SUBCHANNELID = "tortenor_subChannelId"

        /**
         * 屏幕方向
         */
        const val META_SCREEN_ORIENTATION = "tortenor_screenOrientation"

        /**
         * 存储运行环境
         */
        const val META_RUNTIME_ENV_TYPE_OLD = "tortenor_runtime_env_old" //上一次选择的环境
        /**
         * Read from shared preferences at initialization; a stored 0 means no selection, and the
         * manifest runtime environment type is used instead.
         */
        const val META_RUNTIME_ENV_TYPE_NOW = "tortenor_runtime_env_now" //当前选择的环境
        /**
         * 是否同意协议
         */
        const val TORTENOR_AGREE_PROTOCOL = "tortenor_agree_protocol" //是否同意隐私协议
        /**
         * 保存协议版本信息
         */
        const val TORTENOR_PROTOCOL_VERSION = "tortenor_protocol_version" //隐私协议版本

        /**
         * 客户端操作系统类型
         */
        const val TORTENOR_OS_TYPE = "tortenor_osType" //客户端操作系统 0：安卓，5：木木

        /**
         * 分享 item key
         */
        const val TORTENOR_SHARE = "tortenor_share"

        /**
         * 耳机开关 item key
         */
        const val TORTENOR_EARPHONE = "tortenor_earphone"
    }
}

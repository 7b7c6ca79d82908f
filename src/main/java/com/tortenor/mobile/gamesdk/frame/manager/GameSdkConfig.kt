/*
 * Static accessors for channel, game and runtime settings: the channel id is read from
 * SdkLocalConfig using the context held by ContextUtils, while the other values come from the
 * BaseSdkLocalConfig singleton.
 */
package com.tortenor.mobile.gamesdk.frame.manager

import com.tortenor.mobile.commonbase.utils.ContextUtils
import com.tortenor.mobile.commonsdk.setting.BaseSdkLocalConfig
import com.tortenor.mobile.gamesdk.frame.setting.SdkLocalConfig

/**
 * 此类返回的是游戏的一些渠道、游戏id等信息
 */
class GameSdkConfig {
    companion object {
        /**
         * 获取渠道id
         */
        @JvmStatic
        fun getChannelId(): String? {
            // The !! throws NullPointerException when ContextUtils holds no context.
            return SdkLocalConfig.get().getXfChannelId(ContextUtils.get().getContext()!!)
        }

        /**
         * 获取游戏id
         */
        @JvmStatic
        fun getGameId(): Int {
            return BaseSdkLocalConfig.get().gameId
        }

        /**
         * 获取游戏的gameCode
         */
        @JvmStatic
        fun getGameCode(): String {
            // The !! throws when gameCode is null instead of returning null.
            return BaseSdkLocalConfig.get().gameCode!!
        }

        /**
         * 获取子渠道
         */
        @JvmStatic
        fun getSubChannelId(): String {
            // Same as getGameCode: a null subChannelId throws.
            return BaseSdkLocalConfig.get().subChannelId!!
        }

        /**
         * 获取运行环境类型
         */
        @JvmStatic
        fun getRunningEnv(): Int {
            // Returns the numeric type of the runtime environment and throws if none is set.
            return BaseSdkLocalConfig.get().getRuntimeEnv()!!.type
        }
    }

}

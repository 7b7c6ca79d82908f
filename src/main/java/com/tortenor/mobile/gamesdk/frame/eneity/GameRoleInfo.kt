/*
 * Mutable snapshot of a game role's identity, level, server, timestamps, experience, currency
 * counts and guild details. Most strings default to empty rather than null; roleId, roleName,
 * serverName and serverId start null, and every number starts at zero. toString serializes the
 * object with Gson behind a tag, and GamePayInfo's JSON embeds it as a nested object.
 */
package com.tortenor.mobile.gamesdk.frame.eneity

import com.google.gson.Gson

class GameRoleInfo {


    var roleId: String? = null              /// 角色Id

    var roleName: String? = null            /// 角色名称

    var currentLevel: Int = 0             /// 角色等级

    var roleVipLvl: Int = 0               /// 角色VIP等级

    var roleVip: Int = 0                  /// 角色充值总额

    var serverName: String? = null          /// 游戏服务器名称

    var serverId: String? = null            /// 游戏服务器id

    var accountRegisterTime: Long = 0     /// 账户注册时间

    var roleEstablishTime: Long = 0       /// 角色建立时间

    var loginTime: Long = 0               /// 角色登陆时间

    var logoutTime: Long = 0              /// 角色登出时间

    var roleExp: Long = 0                 /// 角色经验值

    var expGain: Long = 0                 /// 角色获得经验

    var scene: String? = ""            /// 角色所在场景

    var lastOperation: String? = ""    /// 游戏角色最后操作

    var power: Long = 0                   /// 战斗力

    var gameRoleBalance: String? = ""            /// 游戏虚拟货币余额

    var guildId: String? = ""                 /// 工会 id

    var guildName: String? = ""               /// 工会名称

    var guildLevel: Int = 0               /// 工会等级

    var guildLeader: String? = ""            /// 工会会长


    var roleType: String? = ""       /// 角色类型

    var giveCurrencyNum: Int = 0          /// 赠送货币数量

    var paidCurrencyNum: Int = 0          /// 付费货币数量

    var currencyNum: Int = 0       /// 货币数量

    var currentProgress: String? = ""  /// 游戏当前进度


    override fun toString(): String {
        // Empty-string fields still appear in this JSON; only the fields left null are dropped.
        return "[GameRoleInfo]  " + Gson().toJson(this)
    }
}

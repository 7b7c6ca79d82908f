package com.bytedance.ttgame.tob.optional.datalink.api

import com.bytedance.ttgame.tob.framework.service.annotation.IService

/**
 * Game events reported to the Douyin data link; each answers whether the event was accepted.
 */
interface IDataLinkService : IService {

    fun onGameActive(): Boolean

    fun onAccountRegister(gameUserId: String): Boolean

    fun onAccountLogin(gameUserId: String, gameUserLastLoginTime: Long): Boolean

    fun onRoleRegister(gameUserId: String, gameRoleId: String): Boolean

    fun onRoleLogin(gameUserId: String, gameRoleId: String, gameRoleLastLoginTime: Long): Boolean
}

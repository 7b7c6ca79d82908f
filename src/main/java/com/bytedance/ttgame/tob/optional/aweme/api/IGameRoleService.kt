package com.bytedance.ttgame.tob.optional.aweme.api

import com.bytedance.ttgame.tob.common.host.base.api.service.Public
import com.bytedance.ttgame.tob.framework.service.annotation.ILifecycleService
import com.bytedance.ttgame.tob.optional.aweme.api.callback.IGameRoleReportResult

/**
 * DESC：游戏角色相关逻辑代理
 */
@Public
interface IGameRoleService : ILifecycleService {

    /**
     * 游戏角色信息上传
     */
    fun reportGameRole(gameUserID: String, role: GameAccountRole, result: IGameRoleReportResult)

}

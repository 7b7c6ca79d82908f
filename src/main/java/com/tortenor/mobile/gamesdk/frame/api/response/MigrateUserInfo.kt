package com.tortenor.mobile.gamesdk.frame.api.response

/**
 *   用户迁移信息类
 */

data class MigrateUserInfo(
    val userId: String,
    val hasMigrated: Boolean,
    val roleId: String,
    val roleName: String,
    val roleLevel: String,
)

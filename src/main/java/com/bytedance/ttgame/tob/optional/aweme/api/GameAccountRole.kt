/*
 * Holds one game role's identity, level, server and avatar; the Gson names map each field to a
 * snake_case key. processExtra folds the avatar URL into the extra JSON, and @JvmOverloads lets
 * Java callers leave out trailing defaulted fields.
 */
package com.bytedance.ttgame.tob.optional.aweme.api

import com.bytedance.ttgame.tob.common.host.framework.alog.ALogger
import com.google.gson.annotations.SerializedName
import kotlin.jvm.JvmOverloads
import org.json.JSONException
import org.json.JSONObject

/**
 * DESC：游戏角色信息
 */
class GameAccountRole @JvmOverloads constructor(
    /**
     * 角色id
     */
    @SerializedName("role_id")
    val roleID: String? = null,
    /**
     * 角色名
     */
    @SerializedName("role_name")
    val roleName: String? = null,
    /**
     * 角色等级
     */
    @SerializedName("role_level")
    val roleLevel: String? = null,
    /**
     * 服务器id
     */
    @SerializedName("server_id")
    val serverID: String? = null,
    /**
     * 服务器名
     */
    @SerializedName("server_name")
    val serverName: String? = null,
    /**
     * 角色头像
     */
    @SerializedName("avatar_url")
    val avatarUrl: String? = null,

    @SerializedName("extra")
    val extra: JSONObject? = null
) {

    /**
     * Builds a role with no avatar: avatarUrl becomes an empty string, which processExtra treats
     * as blank and so never copies into extra.
     */
    constructor(
        roleID: String?,
        roleName: String?,
        roleLevel: String?,
        serverID: String?,
        serverName: String?,
        extra: JSONObject?
    ) : this(
        roleID = roleID,
        roleName = roleName,
        roleLevel = roleLevel,
        serverID = serverID,
        serverName = serverName,
        avatarUrl = "",
        extra = extra
    )

    fun processExtra(): JSONObject? {
        // When extra is set, this same object is written to, so it gains the avatar_url key too;
        // otherwise a new empty object is used, so the result is never null.
        val extraObject = this.extra?: JSONObject()

        if (!avatarUrl.isNullOrBlank()) {
            try {
                extraObject.put("avatar_url", avatarUrl)
            } catch (e: JSONException) {
                // A failed put is only logged, and the object is still returned without the avatar
                // key.
                ALogger.e("GameAccountRole", "extra exception: ${e.message}")
            }
        }

        return extraObject
    }
}

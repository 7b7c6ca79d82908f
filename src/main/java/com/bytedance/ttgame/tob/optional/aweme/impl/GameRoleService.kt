/*
 * Checks the game user id and role id, turns the role into a JSON body and sends one role bind
 * request, then reports the outcome to the caller's IGameRoleReportResult. Whether
 * IAwemeAuthInnerService has a CP auth delegate decides the endpoint; with a delegate, the token
 * and open id arrive asynchronously from runWithDouYinAuthInfo before the call. Both request paths
 * end in observe, which listens once on the returned LiveData, and fail covers every error that
 * happens before a request is made.
 */
package com.bytedance.ttgame.tob.optional.aweme.impl

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.Observer
import com.bytedance.ttgame.tob.common.host.framework.network.ApiResponse
import com.bytedance.ttgame.tob.common.host.framework.network.IRetrofitService
import com.bytedance.ttgame.tob.framework.service.common.ServiceManager
import com.bytedance.ttgame.tob.optional.aweme.api.GameAccountRole
import com.bytedance.ttgame.tob.optional.aweme.api.IAwemeAuthInnerService
import com.bytedance.ttgame.tob.optional.aweme.api.IGameRoleService
import com.bytedance.ttgame.tob.optional.aweme.api.callback.IGameRoleReportResult
import com.bytedance.ttgame.tob.optional.aweme.impl.internal.AwemeInnerApi
import com.bytedance.ttgame.tob.optional.aweme.impl.internal.AwemeOpenApi
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import jaldalix.android.arch.lifecycle.LiveData
import jaldalix.optional.aweme.RoleBindRequest
import org.json.JSONObject

/**
 * Binds a game role to the player's Douyin account. When the CP has set an auth delegate, the open
 * endpoint is called with the CP's Douyin token and open id; otherwise the inner endpoint, for the
 * account logged in to the partner SDK. Results arrive on the main thread.
 */
class GameRoleService : IGameRoleService {

    /**
     * Shared by fail and observe, so every result callback and the observer registration run on
     * the main looper.
     */
    private val mainHandler = Handler(Looper.getMainLooper())

    override fun reportGameRole(gameUserID: String, role: GameAccountRole, result: IGameRoleReportResult) {
        // Validation failures also go through fail, so the caller hears of them later through the
        // handler, never during reportGameRole.
        if (gameUserID.isBlank()) {
            fail(result, IGameRoleReportResult.GAME_USER_ID_NULL, "game user id is empty")
            return
        }
        if (role.roleID.isNullOrBlank()) {
            fail(result, IGameRoleReportResult.GAME_ROlE_ID_NULL, "role id is empty")
            return
        }
        val request = RoleBindRequest(gameUserID, roleJson(role))
        val retrofit = ServiceManager.getService(IRetrofitService::class.java).getRetrofit()
        val authService = ServiceManager.getService(IAwemeAuthInnerService::class.java)
        // A missing auth service also takes the inner path, because the safe call then yields
        // null.
        if (authService?.getCpSetAuthDelegate() == null) {
            observe(retrofit.create(AwemeInnerApi::class.java).roleBind(true, request), result)
            return
        }
        // authService is non-null here, since the null case returned above.
        authService.runWithDouYinAuthInfo { authInfo, error ->
            if (authInfo == null) {
                // Without auth info, the error's code and message are used; when the error is also
                // null, they fall back to UNKNOWN and a fixed message.
                fail(result, error?.code ?: IGameRoleReportResult.UNKNOWN, error?.message ?: "no douyin auth info")
            } else {
                observe(
                    retrofit.create(AwemeOpenApi::class.java)
                        .roleBind(true, authInfo.douYinAccessToken, authInfo.douYinOpenId, request),
                    result
                )
            }
        }
    }

    /**
     * The role under its JSON names; extra carries the avatar url.
     */
    private fun roleJson(role: GameAccountRole): JsonObject {
        // Built with org.json and then reparsed into a Gson JsonObject for the request. A null
        // value passed to put leaves that key out.
        val json = JSONObject()
        json.put("role_id", role.roleID)
        json.put("role_name", role.roleName)
        json.put("role_level", role.roleLevel)
        json.put("server_id", role.serverID)
        json.put("server_name", role.serverName)
        json.put("extra", role.processExtra())
        return JsonParser.parseString(json.toString()).asJsonObject
    }

    private fun <T> observe(liveData: LiveData<ApiResponse<T>>, result: IGameRoleReportResult) {
        // The post keeps the registration on the main looper, the same thread on which results are
        // delivered.
        mainHandler.post {
            liveData.observeForever(object : Observer<ApiResponse<T>> {
                override fun onChanged(response: ApiResponse<T>) {
                    // Removing itself on the first value makes this a one-shot listener, so the
                    // result gets at most one call and the observer does not stay registered.
                    liveData.removeObserver(this)
                    if (response.isSuccess) {
                        result.onSuccess()
                    } else {
                        // Any failed response becomes SERVER_ERROR with the server code in
                        // brackets, so code 500 with message "busy" gives "[500]busy".
                        result.onFailed(IGameRoleReportResult.SERVER_ERROR, "[${response.code}]${response.message}")
                    }
                }
            })
        }
    }

    private fun fail(result: IGameRoleReportResult, code: Int, message: String) {
        mainHandler.post { result.onFailed(code, message) }
    }
}

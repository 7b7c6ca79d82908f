/*
 * Declares a POST endpoint for the same role-bind request body as the inner API, with per-call
 * credentials: the access token goes in a header and the open id goes in the query string.
 */
package com.bytedance.ttgame.tob.optional.aweme.impl.internal

import com.bytedance.retrofit2.http.AddCommonParam
import com.bytedance.retrofit2.http.Body
import com.bytedance.retrofit2.http.Header
import com.bytedance.retrofit2.http.POST
import com.bytedance.retrofit2.http.Query
import com.bytedance.ttgame.tob.common.host.framework.network.ApiResponse

import jaldalix.android.arch.lifecycle.LiveData
import jaldalix.optional.aweme.OpenRoleBindData
import jaldalix.optional.aweme.RoleBindRequest

internal interface AwemeOpenApi {

    @POST("/osdk/openapi/account/bind_game_account/")
    fun roleBind(
            @AddCommonParam needCommonParams: Boolean,
            @Header("access-token") accessToken: String?,
            @Query("open_id") openId: String?,
            @Body request: RoleBindRequest
    ): LiveData<ApiResponse<OpenRoleBindData>>
}

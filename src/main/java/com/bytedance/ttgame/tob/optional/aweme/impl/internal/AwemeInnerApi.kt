/*
 * Declares one POST endpoint that sends a role-bind request body and returns the parsed response
 * as LiveData; the flag decides whether common parameters are added.
 */
package com.bytedance.ttgame.tob.optional.aweme.impl.internal

import com.bytedance.retrofit2.http.AddCommonParam
import com.bytedance.retrofit2.http.Body
import com.bytedance.retrofit2.http.POST
import com.bytedance.ttgame.tob.common.host.framework.network.ApiResponse

import jaldalix.android.arch.lifecycle.LiveData
import jaldalix.optional.aweme.InnerRoleBindData
import jaldalix.optional.aweme.RoleBindRequest

internal interface AwemeInnerApi {

    @POST("/osdk/account/bind_game_account")
    fun roleBind(
            @AddCommonParam needCommonParams: Boolean,
            @Body request: RoleBindRequest
    ): LiveData<ApiResponse<InnerRoleBindData>>
}

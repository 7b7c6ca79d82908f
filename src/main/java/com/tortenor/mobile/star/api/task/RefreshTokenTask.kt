/*
 * Sends the user's refresh token to the account service's /token/refresh endpoint asynchronously.
 * On a 200 result it hands the new token and expiry to AccountInfoManager. Failures are only
 * logged: nothing is retried and no caller is notified.
 */
package com.tortenor.mobile.star.api.task

import com.tortenor.mobile.commonsdk.bean.ApiResult
import com.tortenor.mobile.star.api.AccountInfoManager
import com.tortenor.mobile.star.api.bean.TokenRefreshApiRequestBean
import com.tortenor.mobile.star.api.bean.resp.RefreshTokenResp
import com.tortenor.mobile.star.api.utils.logd
import com.tortenor.mobile.star.common.HostManager
import com.tortenor.mobile.star.common.eneity.StarUserInfo
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class RefreshTokenTask {

    fun refreshToken(starUser: StarUserInfo) {
        logd("开启token刷新")

        var reqBody = TokenRefreshApiRequestBean()
        reqBody.userId = starUser.userId
        reqBody.refreshToken = starUser.refreshToken

        // The URL is resolved through HostManager on each call, so it follows whichever runtime
        // environment is current.
        val call = AccountInfoManager.get().getAccountApiService()
            .refreshToken(HostManager.get().getAccountUrl("/token/refresh"), reqBody)
        call.enqueue(object : Callback<ApiResult<RefreshTokenResp>> {
            override fun onResponse(
                call: Call<ApiResult<RefreshTokenResp>>,
                response: Response<ApiResult<RefreshTokenResp>>
            ) {
                if (response.isSuccessful() && response.body() != null) {
                    val body: ApiResult<*>? = response.body()
                    // Both the transport and the API body code must succeed. A 2xx response whose
                    // body code is not 200 falls through to the failure log.
                    if (body != null && body.code == 200) {
                        logd("自动token刷新成功")
                        // With the !! operators, a 200 body whose data, token or expiresIn is null
                        // throws inside the callback instead of reaching the failure log.
                        AccountInfoManager.get().updateUserToken(
                            response.body()?.data?.token!!,
                            response.body()?.data?.expiresIn!!
                        )
                        return
                    }
                }
                logd("自动token刷新失败")
            }

            override fun onFailure(call: Call<ApiResult<RefreshTokenResp>>, t: Throwable) {
                logd("自动token刷新失败")
            }
        })
    }

}

/*
 * Retrofit interface that POSTs an SDK initialization request body to a per-call URL and returns
 * an unexecuted Call wrapping ApiResult.
 */
package com.tortenor.mobile.star.initialization.api

import com.tortenor.mobile.commonsdk.bean.ApiResult
import com.tortenor.mobile.star.common.eneity.BaseApiRequestBean
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Url

interface InitApiService {

    @POST
    fun sdkInit(@Url requstUrl: String, @Body apiBean: BaseApiRequestBean): Call<ApiResult<Any>>

}

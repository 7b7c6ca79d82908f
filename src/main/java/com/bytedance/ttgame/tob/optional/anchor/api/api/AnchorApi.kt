/*
 * Declares a Retrofit-style GET endpoint that fetches anchor information for a cloud app id plus
 * an extra string, delivering the parsed result as LiveData of ApiResponse<DyAnchor>.
 */
package com.bytedance.ttgame.tob.optional.anchor.api.api

import com.bytedance.retrofit2.http.GET
import com.bytedance.retrofit2.http.Query
import com.bytedance.ttgame.tob.common.host.framework.network.ApiResponse
import com.bytedance.ttgame.tob.common.host.framework.network.IRetrofitService
import com.bytedance.ttgame.tob.framework.service.common.ServiceManager
import com.bytedance.ttgame.tob.optional.anchor.api.model.DyAnchor

import jaldalix.android.arch.lifecycle.LiveData

interface AnchorApi {

    @GET("/webcast/openapi/gamecp/pad/video_anchor_info/")
    fun requestAnchorInfo(
        @Query("app_cloud_id") appCloudId: String,
        @Query("extra") extra: String,
    ): LiveData<ApiResponse<DyAnchor>>

    companion object {
        // Each call asks the registered IRetrofitService for a Retrofit bound to the open-platform
        // host and creates a new proxy of this interface.
        fun api(): AnchorApi = ServiceManager.getService(IRetrofitService::class.java)
            .getRetrofit(DY_OPEN_HOST)
            .create(AnchorApi::class.java)

        private const val DY_OPEN_HOST = "https://webcast-open.douyin.com"
    }
}

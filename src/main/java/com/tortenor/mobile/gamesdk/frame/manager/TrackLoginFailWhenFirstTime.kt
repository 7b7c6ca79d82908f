/*
 * Sends an sdk_login_fail event through trackOnce and attaches the API result, serialized to JSON,
 * under result_msg.
 */
package com.tortenor.mobile.gamesdk.frame.manager

import com.tortenor.mobile.commonbase.supportlib.JsonBox
import com.tortenor.mobile.commonsdk.bean.ApiResult
import com.tortenor.mobile.datatrack.DataTrackManager

internal object TrackLoginFailWhenFirstTime : ((ApiResult<*>?) -> Unit) {
    override fun invoke(apiResult: ApiResult<*>?) {
        DataTrackManager.get().trackOnce(
            "sdk_login_fail",
            hashMapOf<String, Any>().apply {
                // If serialization returns null, the event is sent with an empty property map.
                JsonBox.get().toJsonString(apiResult)?.let { put("result_msg", it) }
            }
        )

    }

}

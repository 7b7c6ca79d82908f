/*
 * Routes login responses: only a successful result whose data is a non-null StarUserInfo reaches
 * onSuccess. Anything else goes to onFail, where the host-switch failure counting applies.
 */
package com.tortenor.mobile.star.api.observer

import com.tortenor.mobile.commonsdk.bean.ApiResult
import com.tortenor.mobile.star.common.eneity.StarUserInfo

abstract class LoginStarUserObserver : SwitchAccountHostObserver<StarUserInfo>() {
    override fun onNext(apiResult: ApiResult<StarUserInfo>) {
        if (apiResult.isSuccess() && apiResult.data != null && apiResult.data is StarUserInfo) {
            onSuccess(apiResult)
        } else {
            onFail(apiResult)
        }
    }
}

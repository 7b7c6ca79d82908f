/*
 * Base for request bodies: each instance takes device info from the local SDK config and builds a
 * fresh AppPackageInfo when a context is set.
 */
package com.tortenor.mobile.star.common.eneity

import com.tortenor.mobile.commonbase.utils.ContextUtils
import com.tortenor.mobile.commonsdk.bean.BaseDeviceInfo
import com.tortenor.mobile.commonsdk.setting.BaseSdkLocalConfig

open class BaseApiRequestBean {
    var deviceInfo: BaseDeviceInfo? = BaseSdkLocalConfig.get().deviceInfo
    var appPackageInfo: AppPackageInfo? = null

    init {
        // Without a context, appPackageInfo stays null. With a context, AppPackageInfo's checks
        // can throw out of this constructor.
        ContextUtils.get().context?.apply {
            appPackageInfo = AppPackageInfo(this)
        }
    }
}

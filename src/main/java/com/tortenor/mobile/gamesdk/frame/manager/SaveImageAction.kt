/*
 * Copies the image at imagePath into DCIM through GameSdkManagerImpl once storage write permission
 * is granted. A denial shows the permission failure toast, and a missing activity shows a
 * different fixed message.
 */
package com.tortenor.mobile.gamesdk.frame.manager

import android.content.Context
import com.tortenor.mobile.commonbase.utils.ContextUtils
import com.tortenor.mobile.commonbase.widget.toast.ToastUtils
import com.tortenor.mobile.gamesdk.frame.R
import com.tbruyelle.rxpermissions2.RxPermissions

internal class SaveImageAction(private val impl: GameSdkManagerImpl,private val imagePath: String, private val  context: Context) : (() -> Unit) {
    override fun invoke() {
        // The request runs against the current activity from ContextUtils, because RxPermissions
        // needs one. The given context only resolves the failure string.
        ContextUtils.get().activity?.let { activity ->
            val rxPermissions = RxPermissions(activity)
            // 必须申请存储读写权限
            rxPermissions.request(android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe({ granted ->
                    if (granted == true) {
                        // 用户已经同意该权限
                        impl.saveImageToDCIM(imagePath)
                    } else {
                        ToastUtils.show(context.getString(R.string.slgamesdk_permission_request_failed))
                    }
                })
        } ?: ToastUtils.show("请检查是否有文件读写权限")
    }
}

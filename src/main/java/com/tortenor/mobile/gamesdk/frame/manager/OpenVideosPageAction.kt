/*
 * Opens the recorded video list after asking for external storage write permission through
 * RxPermissions. A denial, or having no current activity, shows the permission failure toast
 * instead.
 */
package com.tortenor.mobile.gamesdk.frame.manager

import android.content.Context
import com.tortenor.mobile.commonbase.utils.ContextUtils
import com.tortenor.mobile.commonbase.widget.toast.ToastUtils
import com.tortenor.mobile.gamesdk.frame.R
import com.tortenor.mobile.gamesdk.frame.video.VideoListActivity
import com.tbruyelle.rxpermissions2.RxPermissions

/**
 * The context is used only to resolve the toast text. The permission request and the launch use
 * the activity from ContextUtils.
 */
internal class OpenVideosPageAction(private val context: Context) : (() -> Unit) {
    override fun invoke() {
        // RxPermissions needs a live activity, so the request runs only when ContextUtils has one,
        // and the elvis branch covers the null case.
        ContextUtils.get().activity?.let { activity ->
            val rxPermissions = RxPermissions(activity)
            // 必须申请存储读写权限
            rxPermissions.request(android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe({ granted ->
                    if (granted == true) {
                        // 用户已经同意该权限
                        VideoListActivity.launch(activity)
                    } else {
                        ToastUtils.show(context.getString(R.string.slgamesdk_permission_request_failed))
                    }
                })
        } ?: ToastUtils.show(context.getString(R.string.slgamesdk_permission_request_failed))
    }
}

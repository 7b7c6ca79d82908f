package com.tortenor.mobile.gamesdk.frame.manager

import com.tortenor.mobile.commonbase.utils.ContextUtils
import com.tortenor.mobile.commonbase.utils.ManifestUtils
import com.tortenor.mobile.video.utils.RecordVideoUtils

/**
 * 初始化抖音录屏
 */
internal class InitDouYinSdkAction(private val recordVideoContract: DouYinRecordVideoContract) :
    (() -> Unit) {
    /**
     * Recording is set up only when the manifest flag tortenor_allow_record_video is true; without a
     * context nothing happens.
     */
    override fun invoke() {
        ContextUtils.get().context?.let {
            if (ManifestUtils.getBoolean(
                    it,
                    "tortenor_allow_record_video"
                )
            ) {
                RecordVideoUtils.init(recordVideoContract)
            }
        }
    }
}

/*
 * Calls getExternalFilesDir for the app-specific external documents directory so the platform
 * creates it, and the returned path is not kept.
 */
package com.tortenor.mobile.commonbase.utils

import android.content.Context
import android.os.Environment

/**
 * 文件缓存目录
 */
class FileCacheUtils {

    companion object {

        /*
         * 创建私有文档路径
         */
        fun createSelfCacheDir(context: Context) {
            context.getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS)
        }
    }
}

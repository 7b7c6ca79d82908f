/*
 * Holds string keys for the fields of a share: title, text content, local image path, image URL,
 * two link URLs and local video path.
 */
package com.tortenor.mobile.share

open class ShareMediaConstant {
    companion object {
        const val TITLE = "title"
        const val CONTENT = "content"
        const val IMAGE_PATH = "image_path"
        const val IMAGE_URL = "image_url"
        const val WEB_RUL = "web_url"
        const val TARGET_RUL = "target_url"

        const val VIDEO_PATH= "video_path"
    }
}

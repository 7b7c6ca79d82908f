/*
 * Checks whether a path names an image by handing it to RegexUtils.assertImage.
 */
package com.tortenor.mobile.commonbase.utils

class ImageUtils {

    companion object {
        fun checkImageExtension(imagePath: String): Boolean {
            return RegexUtils.assertImage(imagePath)
        }
    }
}

package com.tortenor.mobile.commonbase.utils

object StringUtils {

    /**
     * True for null or "". Whitespace counts as content.
     */
    @JvmStatic
    fun isEmptyOrNull(text: String?): Boolean {
        return text == null || text.isEmpty()
    }
}

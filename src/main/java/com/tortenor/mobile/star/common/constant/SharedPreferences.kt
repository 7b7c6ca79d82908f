/*
 * Gathers the names of preference files and, for one of them, a key and the two values it is meant
 * to hold.
 */
package com.tortenor.mobile.star.common.constant

/**
 * This class has the same simple name as android.content.SharedPreferences, so a file using both
 * needs an import alias or a qualified name.
 */
class SharedPreferences {
    companion object {
        const val SP_RUNTIME:String = "sp_runtime"
        const val SP_SERVERCONFIG:String = "serverconfig"
        //协议文件名
        const val PROTOCOL_FILE_NAME:String = "tortenor_protocol_sp"

        const val SP_WX_NAME:String = "sp_weixin"
        const val SP_WX_KEY:String = "sp_weixin_action"
        const val SP_WX_VALUE_SHARE = "SHARE"
        const val SP_WX_VALUE_LOGIN = "LOGIN"

        const val SP_CACHE_FILE = "star_sp_cache"
    }
}

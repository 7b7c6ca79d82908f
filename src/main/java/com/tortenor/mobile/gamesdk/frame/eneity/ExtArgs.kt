/*
 * Plain holder of nine nullable string slots, all null until assigned, with nothing here reading
 * or checking them.
 */
package com.tortenor.mobile.gamesdk.frame.eneity

/**
 * @FileName ExtArgs
 * @Description 预留字段实体类
 */
class ExtArgs {

    var arg1: String? = null

    var arg2: String? = null

    var arg3: String? = null

    var arg4: String? = null

    var arg5: String? = null

    var arg6: String? = null

    var arg7: String? = null

    var arg8: String? = null

    var arg9: String? = null
}

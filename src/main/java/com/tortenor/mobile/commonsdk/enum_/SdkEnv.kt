/*
 * Two channel environments, each pairing an integer type with a string value.
 */
package com.tortenor.mobile.commonsdk.enum_

/**
 *@Description:渠道环境
 */
enum class SdkEnv(val type: Int, val value: String) {

    XF(1, "xingfan"),
    SL(2, "calrorio")
}

/*
 * Constants for the protocol agreement activity result: its intent extra key and request code.
 */
package com.tortenor.mobile.commonsdk.setting

class ActivityResultParam {
    companion object {
        //同意协议 返回结果
        const val EXTRA_IS_AGREE_PROTOCL = "is_agree_protocl"
        //同意协议上传 返回请求
        const val CODE_AGREEMENT = 1000
    }
}

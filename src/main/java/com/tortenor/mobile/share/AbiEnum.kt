package com.tortenor.mobile.share

/**
 * ABI names compared with Build.CPU_ABI. The Weibo SDK ships native code for these ABIs only.
 */
enum class AbiEnum(val value: String) {
    ARMABI("armeabi"),
    ARMABI_V7A("armeabi-v7a"),
    ARM64_V8A("arm64-v8a")
}

/*
 * Picks a DeviceIdCreater by the running API level, building a new instance on every call and on
 * every read of the property.
 */
package com.tortenor.mobile.commonsdk.factory

import android.os.Build

open class DeviceIdFactory {
    companion object {
        /** Property form of getDeviceIdCreate(), which Kotlin callers use. */
        val deviceIdCreate: DeviceIdCreater
            get() = getDeviceIdCreate()

        /**
         * The property's JVM getter would clash with this function's signature without this name.
         * For example, API 30 gives High, API 22 gives Low and API 23 to 29 give Middle.
         */
        @JvmName("deviceIdCreateOf")
        fun getDeviceIdCreate(): DeviceIdCreater {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                return HighAndroidVersion()
            } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                return LowAndroidVersion()
            } else {
                return MiddleAndroidVersion()
            }
        }

    }
}

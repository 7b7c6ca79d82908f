/*
 * Mutable global holding the emulator check result, starting as EmulatorStatus.UNDETECTED.
 */
package com.tortenor.mobile.gamesdk.frame.statics

class DeviceStats {
    companion object {
        var IS_EMULATOR: Int = EmulatorStatus.UNDETECTED
    }
}

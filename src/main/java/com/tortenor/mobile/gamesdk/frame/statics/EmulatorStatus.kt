/*
 * Int codes for the emulator check: 0 undetected, 1 not, 2 yes.
 */
package com.tortenor.mobile.gamesdk.frame.statics

class EmulatorStatus {
    companion object {
        val UNDETECTED: Int = 0
        val NOT: Int = 1
        val YES: Int = 2
    }
}

package com.tortenor.mobile.commonbase.emulator

/**
 * Receives the reasons when EmulatorCheckUtils finds an emulator.
 */
fun interface EmulatorCheckCallback {
    fun findEmulator(emulatorInfo: String)
}

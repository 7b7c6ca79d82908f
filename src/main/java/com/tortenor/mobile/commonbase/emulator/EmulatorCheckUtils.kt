package com.tortenor.mobile.commonbase.emulator

import android.annotation.SuppressLint
import android.content.Context
import android.os.Build
import java.util.Locale

/**
 * Emulator detection from build fields and system properties.
 */
class EmulatorCheckUtils private constructor() {

    companion object {
        private val instance: EmulatorCheckUtils by lazy { EmulatorCheckUtils() }

        @JvmStatic
        fun getSingleInstance(): EmulatorCheckUtils {
            return instance
        }

        private val EMULATOR_HARDWARE = arrayOf("goldfish", "ranchu", "vbox", "nox", "ttvm")
    }

    /**
     * True when any sign of an emulator is found; the callback then receives the signs, joined
     * with "; ". The checks are: ro.kernel.qemu set to 1; hardware or ro.hardware naming an
     * emulator board (goldfish, ranchu, vbox, nox, ttVM); FINGERPRINT starting with "generic" or
     * containing "emulator"; MODEL containing "google_sdk", "Emulator" or "Android SDK built for";
     * PRODUCT being an SDK image; MANUFACTURER Genymotion. The context is not needed by these
     * checks and may be null.
     */
    @Suppress("UNUSED_PARAMETER")
    fun readSysProperty(context: Context?, callback: EmulatorCheckCallback?): Boolean {
        val signs = ArrayList<String>()

        if (getProperty("ro.kernel.qemu") == "1") {
            signs.add("ro.kernel.qemu=1")
        }
        val hardware = Build.HARDWARE.orEmpty().lowercase(Locale.ROOT)
        val roHardware = getProperty("ro.hardware").orEmpty().lowercase(Locale.ROOT)
        if (EMULATOR_HARDWARE.any { hardware.contains(it) || roHardware.contains(it) }) {
            signs.add("hardware=${Build.HARDWARE}/$roHardware")
        }
        val fingerprint = Build.FINGERPRINT.orEmpty().lowercase(Locale.ROOT)
        if (fingerprint.startsWith("generic") || fingerprint.contains("emulator")) {
            signs.add("fingerprint=${Build.FINGERPRINT}")
        }
        val model = Build.MODEL.orEmpty()
        if (model.contains("google_sdk") || model.contains("Emulator")
            || model.contains("Android SDK built for")
        ) {
            signs.add("model=$model")
        }
        val product = Build.PRODUCT.orEmpty()
        if (product == "sdk" || product == "google_sdk" || product.startsWith("sdk_")
            || product.contains("_sdk_") || product.startsWith("vbox86")
        ) {
            signs.add("product=$product")
        }
        if (Build.MANUFACTURER.orEmpty().contains("Genymotion")) {
            signs.add("manufacturer=${Build.MANUFACTURER}")
        }

        if (signs.isEmpty()) {
            return false
        }
        callback?.findEmulator(signs.joinToString("; "))
        return true
    }

    /**
     * Reads a system property through the hidden SystemProperties class. Null when it is unset
     * or cannot be read.
     */
    @SuppressLint("PrivateApi")
    private fun getProperty(key: String): String? {
        return try {
            val clazz = Class.forName("android.os.SystemProperties")
            val value = clazz.getMethod("get", String::class.java).invoke(null, key) as? String
            if (value.isNullOrEmpty()) null else value
        } catch (e: Exception) {
            null
        }
    }
}

/*
 * Converts the music stream's volume between the system's absolute steps and a 0–100 percentage.
 * It uses an AudioManager that is looked up once from the activity ContextUtils holds; without
 * one, reads report 0 and writes do nothing.
 */
package com.tortenor.mobile.commonbase.utils

import android.content.Context
import android.media.AudioManager
import android.os.Build

object AudioUtils {
    private const val STREAM_TYPE = AudioManager.STREAM_MUSIC
    private val audioManager by lazy {
        ContextUtils.get().getActivity()?.getSystemService(Context.AUDIO_SERVICE) as? AudioManager
    }

    private fun getMaxSystemVolume(): Int {
        return if (audioManager != null) {
            audioManager!!.getStreamMaxVolume(STREAM_TYPE)
        } else {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) 15 else 150
        }
    }

    fun getSystemMediaVolume(): Int {
        val percent: Float = 100f * (audioManager?.getStreamVolume(STREAM_TYPE) ?: 0) / getMaxSystemVolume()
        return Math.rint(percent.toDouble()).toFloat().toInt()
    }

    fun setSystemMediaVolume(newVolume: Int) {
        // Example: with a maximum of 15, input 50 gives 7.5, which Math.rint rounds half to even,
        // so 8 is set.
        val percent = newVolume.coerceIn(0, 100) * getMaxSystemVolume() / 100f
        val volume = Math.rint(percent.toDouble()).toFloat().toInt()
        audioManager?.setStreamVolume(STREAM_TYPE, volume, 0)
    }

}

/*
 * Carries the app version, channel and emulator metadata handed to each reporter's init.
 */
package com.tortenor.mobile.crashreport.model

data class CrashReportExt(
        val appVersionName: String,
        val appVersion: Int,
        val channelId: String,
        val subChannelId: String,
        val isEmulator: Boolean
)

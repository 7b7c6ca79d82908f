/*
 * networkType checks Wi-Fi, then cellular, then Ethernet, so a network with several transports
 * reports the first one that matches. register installs a single receiver on the application
 * context. Each broadcast recomputes the type and notifies the listener only when it differs from
 * lastType. unregister clears lastType, so the first broadcast after the next registration is
 * always reported.
 */
package com.tortenor.mobile.commonbase.utils

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.net.NetworkCapabilities

/**
 * Tells the network type ("NULL", "WIFI", "MOBILE", "ETHERNET") and reports each change of it to
 * one listener through a connectivity broadcast receiver.
 */
object NetworkUtils {
    private var listener: NetworkStateListener? = null
    private var receiver: BroadcastReceiver? = null
    private var lastType: String? = null

    @JvmStatic
    fun networkType(context: Context?): String {
        val cm = context?.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager ?: return "NULL"
        // Having no active network, or having no capabilities for it, gives "NULL".
        val caps = cm.getNetworkCapabilities(cm.activeNetwork) ?: return "NULL"
        return when {
            caps.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> "WIFI"
            caps.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> "MOBILE"
            caps.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) -> "ETHERNET"
            else -> "NULL"
        }
    }

    fun setListener(listener: NetworkStateListener) {
        this.listener = listener
    }

    @Synchronized
    fun register(context: Context) {
        // While a receiver exists, further calls are ignored.
        if (receiver != null) return
        receiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                val type = networkType(context)
                // Broadcasts that leave the type unchanged are dropped here.
                if (type != lastType) {
                    lastType = type
                    listener?.onNetworkChange(type)
                }
            }
        }
        @Suppress("DEPRECATION")
        context.applicationContext.registerReceiver(receiver, IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION))
    }

    @Synchronized
    fun unregister(context: Context) {
        val r = receiver ?: return
        try {
            context.applicationContext.unregisterReceiver(r)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        receiver = null
        // Clearing lastType means the next registration reports the current type even if it has
        // not changed.
        lastType = null
    }
}

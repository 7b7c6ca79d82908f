/*
 * Callback interface that reports a network change, passing the new state as a string.
 */
package com.tortenor.mobile.commonbase.utils

/**
 * 网络状态监听器
 */
interface NetworkStateListener {
    fun onNetworkChange(networkState: String)
}

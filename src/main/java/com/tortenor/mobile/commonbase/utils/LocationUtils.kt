/*
 * Returns a best-effort device location from the current activity's LocationManager and caches the
 * latest fix in lastLocation. getLocation needs both location permissions and prefers the GPS
 * provider over the network provider. It falls back from last-known fixes to the private
 * per-provider helpers. It also requests a single fresh update, whose result reaches lastLocation
 * only through the listener, so it shows up on a later call. Without permission it asks for it on
 * the main thread and returns null.
 */
package com.tortenor.mobile.commonbase.utils

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.os.Bundle

import com.tortenor.mobile.commonbase.logcat.TortenorLogger
import com.tortenor.mobile.commonbase.thread.ThreadProxy

object LocationUtils {
    /**
     * Shared across calls. It may hold a fix from an earlier call or from an asynchronous listener
     * callback.
     */
    private var lastLocation:Location? = null
    private val locationListener = object:LocationListener {
        // Runs when a requestSingleUpdate completes. The new fix replaces the cache but is not
        // handed to the caller still waiting on it.
        override fun onLocationChanged(location: Location) {
            TortenorLogger.d("getLocationSuccess with " + location.latitude + " " + location.longitude)
            lastLocation = location
        }

        override fun onProviderDisabled(provider: String) {
        }

        override fun onProviderEnabled(provider: String) {
        }

        override fun onStatusChanged(provider: String?, status: Int, extras: Bundle?) {
        }
    }

    @SuppressLint("MissingPermission")
    fun getLocation(): Location? {
        // Needs a foreground activity from ContextUtils. Without one it returns null and requests
        // nothing.
        val activity: Activity = ContextUtils.get().activity ?: return null
        val context = activity
        if (PermissionUtils.checkPermission(context,Manifest.permission.ACCESS_FINE_LOCATION) &&
            PermissionUtils.checkPermission(context,Manifest.permission.ACCESS_COARSE_LOCATION)) {
            // Get the location manager
            val locationManager = activity.getSystemService(Context.LOCATION_SERVICE) as LocationManager
            // 确保位置服务功能是打开的
            val gpsEnable = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
            val netEnable = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
            // With both providers off nothing is queried, and the cached lastLocation from an
            // earlier call is returned, which may be null.
            if (!gpsEnable && !netEnable) {
                TortenorLogger.d("未开启gps和网络")
            }
            if (gpsEnable) {
                val gpsLocation = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER)
                if (gpsLocation != null) {
                    lastLocation = gpsLocation
                    // The last-known GPS fix is returned now, while the single update refreshes
                    // the cache for the next call. A null looper delivers that callback on the
                    // calling thread.
                    locationManager.requestSingleUpdate(LocationManager.GPS_PROVIDER, locationListener, null)
                } else {
                    val location = getLocationByGPS(context)
                    if (location != null) {
                        lastLocation = location
                    }
                }
            } else if (netEnable) {
                // Here the update is requested before reading the last-known network fix, and that
                // fix is still returned right away if present.
                locationManager.requestSingleUpdate(LocationManager.NETWORK_PROVIDER, locationListener, null)
                val netLocation = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER)
                if (netLocation != null) {
                    lastLocation = netLocation
                } else {
                    val location = getLocationByNetwork(context)
                    if (location != null) {
                        lastLocation = location
                    }
                }
            }
            return lastLocation
        } else {
            // Permission is requested on the main thread and this call returns null. A later call
            // can succeed once permission is granted.
            ThreadProxy.getInstance().runOnMainThread{
                PermissionUtils.requestLocationPermission()
            }
        }
        return null
    }


    /**
     * 通过Network获取地理位置信息
     *
     * @param context
     * @return
     */
    @SuppressLint("MissingPermission")
    private fun getLocationByNetwork(context: Context): Location? {
        // get the location manager
        val locationMgr = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        // 从指定的provider获取一次位置,注册位置监听
        locationMgr.requestSingleUpdate(LocationManager.NETWORK_PROVIDER, locationListener, null)
        // loc可能为空, 原因可能是requestUpdates还没回调
        val loc = locationMgr.getLastKnownLocation(LocationManager.NETWORK_PROVIDER)
        if (loc != null) {
            TortenorLogger.d("valid location with NETWORK_PROVIDER")
            return loc
        }
        // The passive provider returns fixes that other providers already obtained. It is used
        // only when no network fix is known.
        val ploc = locationMgr.getLastKnownLocation(LocationManager.PASSIVE_PROVIDER)
        if (ploc != null) {
            TortenorLogger.d("valid location with PASSIVE_PROVIDER")
            return ploc
        }
        return null
    }

    /**
     * 通过GPS获取地理位置信息
     *
     * @param context
     * @return
     */
    @SuppressLint("MissingPermission")
    private fun getLocationByGPS(context: Context): Location? {
        // get the location manager
        val locationMgr = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        // 从指定的provider获取一次位置,注册位置监听
        locationMgr.requestSingleUpdate(LocationManager.GPS_PROVIDER, locationListener, null)
        // loc可能为空, 原因可能是requestUpdates还没回调
        val loc = locationMgr.getLastKnownLocation(LocationManager.GPS_PROVIDER)
        if (loc != null) {
            TortenorLogger.d("valid location with GPS_PROVIDER")
            return loc
        }
        // Falls through to the network and then passive providers, so the GPS path can end up with
        // a network or passive fix.
        return getLocationByNetwork(context)
    }
}

/*
 * A single-entry map that holds the oaid, which may be null, under reyun_device_id.
 */
package com.tortenor.mobile.gamesdk.frame.manager

internal class ReyunProperties(oaid:String?) : HashMap<String, Any?>() {
    init {
        put("reyun_device_id", oaid)
    }
}

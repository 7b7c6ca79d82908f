/*
 * Callback for handing the app key and device ID to the caller.
 */
package com.tortenor.mobile.reyun

interface ReyunInfoUpdateListener  {

    /**
     * 回调oaid
     */
    fun oaidUpdate(oaid: String?)

    /**
     * 回调appid
     */
    fun appIdUpdate(appId: String?)

}

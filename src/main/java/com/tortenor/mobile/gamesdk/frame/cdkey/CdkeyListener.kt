/*
 * Callback that CdkeyDialog invokes once a code is redeemed successfully.
 */
package com.tortenor.mobile.gamesdk.frame.cdkey

interface CdkeyListener {
    /**
     * 激活码校验成功
     */
    fun success()
}

/*
 * Asks the current activity for READ_PHONE_STATE with request code 0; nothing happens without an
 * activity.
 */
package com.tortenor.mobile.gamesdk.frame.manager

import android.Manifest

import com.tortenor.mobile.commonbase.utils.ContextUtils

internal object ReadPhoneStatePermissionRequest: () -> Unit {

    override fun invoke() {
        val permissions = arrayOf(Manifest.permission.READ_PHONE_STATE)
        ContextUtils.get().activity?.requestPermissions(permissions, 0)
    }

}

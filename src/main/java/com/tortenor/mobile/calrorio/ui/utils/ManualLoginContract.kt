/*
 * Single-method callback interface for a login success event.
 */
package com.tortenor.mobile.calrorio.ui.utils

interface ManualLoginContract{
    fun onLoginSuccess()
}

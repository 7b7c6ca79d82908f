/*
 * Application subclass whose onCreate adds nothing beyond the default behaviour.
 */
package com.tortenor.mobile.star

import android.app.Application

class StarApplication : Application() {
    override fun onCreate() {
        super.onCreate()
    }
}

/*
 * Package manager queries: whether a package is installed, and this app's first install and last
 * update times.
 */
package com.tortenor.mobile.commonbase.utils

import android.content.Context
import android.content.pm.PackageManager

class PackageUtils {
    companion object {

        @JvmStatic
        fun isAppInstalled(context: Context, packageName: String): Boolean {
            return try {
                // Only whether the lookup succeeds matters; an unknown name throws
                // NameNotFoundException.
                context.packageManager.getPackageInfo(packageName, 0)
                true
            } catch (e: PackageManager.NameNotFoundException) {
                false
            }
        }

        /**
         * First install time of this app in milliseconds, as text.
         */
        fun getAppInstallTime(context: Context): String? = try {
            context.packageManager.getPackageInfo(context.packageName, 0).firstInstallTime.toString()
        } catch (e: Exception) {
            null
        }

        /**
         * Last update time in milliseconds, as text; null when the lookup fails.
         */
        fun getAppUpdateTime(context: Context): String? = try {
            context.packageManager.getPackageInfo(context.packageName, 0).lastUpdateTime.toString()
        } catch (e: Exception) {
            null
        }
    }
}

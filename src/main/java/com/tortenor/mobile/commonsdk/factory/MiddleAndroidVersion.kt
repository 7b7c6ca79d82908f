/*
 * Supplies identifiers on API 23 through 29. Device ID, IMEI and IMSI all return the Android ID,
 * which is fetched once and then cached in the companion field shared with the other creators. The
 * UUID is generated on first use and persisted in SharedPreferences. Private helpers check a
 * permission and create or scan ".uuid" marker files in external storage.
 */
package com.tortenor.mobile.commonsdk.factory

import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.os.Environment
import android.provider.Settings
import android.util.Log
import androidx.annotation.RequiresApi
import androidx.core.content.ContextCompat
import androidx.core.content.PermissionChecker
import com.tortenor.mobile.commonbase.logcat.TortenorLogger
import com.tortenor.mobile.commonbase.utils.SharedPreferencesUtils
import com.tortenor.mobile.crashreport.manager.CrashReportManager
import java.io.File
import java.io.IOException
import java.util.UUID

class MiddleAndroidVersion : DeviceIdCreater() {
    override fun getDeviceId(context: Context): String {
        return getAndroidId(context)
    }

    /**
     * A missing or blank stored UUID is replaced by a fresh random one, written back before it is
     * returned, so the value stays stable across calls and launches.
     */
    override fun getuuid(context: Context): String {
        var uuidFromSp = SharedPreferencesUtils.getString(context, UUID_SP_FILE, UUID_SP_KEY)
        TortenorLogger.dInModule("common-sdk", "uuidFromSp : " + uuidFromSp)
        if(uuidFromSp.isNullOrBlank()){
            uuidFromSp = UUID.randomUUID().toString()
            SharedPreferencesUtils.setString(context, UUID_SP_FILE, UUID_SP_KEY, uuidFromSp)
        }
        return uuidFromSp
    }

    /**
     * The directory named after the package is created under the external storage root only when
     * WRITE_EXTERNAL_STORAGE is granted; otherwise it only logs.
     */
    private fun createUUidFile2(context: Context, uuid : String) {
        val b = checkPermission(context, "android.permission.WRITE_EXTERNAL_STORAGE")
        if(b){
            val uuidFile2 = File(Environment.getExternalStorageDirectory(), context.packageName)
            uuidFile2.mkdir()
            Log.d("tortenor", "uuidFile2 :"+ uuidFile2.absolutePath)
        }else{
            Log.d("tortenor", "uuidFile2 :"+ "没有权限")
        }
    }

    /**
     * Both branches compare the result with PERMISSION_GRANTED: ContextCompat is used from API 23
     * and PermissionChecker below that.
     */
    private fun checkPermission(context: Context, permission: String): Boolean {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED
        } else {
            return PermissionChecker.checkSelfPermission(context,permission) == PackageManager.PERMISSION_GRANTED
        }
    }

    /**
     * Documents directory lookups need API 19. When getExternalFilesDir returns null nothing
     * happens, and an existing file of the same name is left as it is.
     */
    @RequiresApi(Build.VERSION_CODES.KITKAT)
    @Throws(IOException::class)
    private fun createUUidFile(context: Context, uuid: String) {
        val file = context.getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS)
        file?.run {
            val uuidFile = File(this, uuid + ".uuid")
            uuidFile.createNewFile()
            if(!uuidFile.exists()) Log.d("tortenor", "uuidFile : " + "创建失败")
        }
    }

    /**
     * Scans the Documents directory and returns the first ".uuid" file it meets, cut at the first
     * ".uu"; for example, "abc.uuid" yields "abc". Returns null if the directory or its listing is
     * null or if nothing matches.
     */
    @RequiresApi(Build.VERSION_CODES.KITKAT)
    private fun getUUIdFromFile(context: Context): String? {
        val file = context.getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS)
        file?.run {
            var  files = listFiles()
            files?.let {
                for (f in it){
                    Log.d("tortenor", "uuidfiles : " + f.absolutePath)
                    if(f.isFile){
                        if(f.name.endsWith(".uuid")){
                            Log.d("tortenor", "uuidfile : " + f.name)
                            return f.name.split(".uu")[0]
                        }
                    }
                }
            }
        }

        return null
    }

    override fun getAndroidId(context: Context): String {
        // This reuses any non-blank value cached by any creator. Because an exception stores a
        // blank value, the next call repeats the Settings lookup.
        if(androidIdCache.isNotBlank()){
            TortenorLogger.d("androidIdCache : " + androidIdCache)
            return androidIdCache
        }

        androidIdCache = try {
            Settings.System.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
        } catch (e: Exception) {
            CrashReportManager.postOtherJavaException(e.message, e.stackTraceToString())
            e.printStackTrace()
            ""
        }
        return androidIdCache
    }

    override fun getimei(context: Context): String {
        return getDeviceId(context)
    }

    override fun getimsi(context: Context): String {
        return getDeviceId(context)
    }

}

/*
 * Static helpers, each exposed to Java through @JvmStatic, that read device and app state and
 * return plain ints, longs, booleans or strings: network type, screen brightness, storage sizes,
 * manifest meta-data, the cutout-safe screen area as JSON, permission checks, keep-screen-on and
 * the current location. Most of them read the current context or activity from ContextUtils and
 * return a fallback such as -1, false, "" or "unknow" when it is absent. Calls that change the
 * window are posted to the main thread through ThreadProxy. The brightness getter and setter share
 * screenBrightnessProportion, which is computed once on first use.
 */
package com.tortenor.mobile.commonbase.unity

import android.app.Activity
import android.os.Build
import android.os.Environment
import android.os.StatFs
import android.provider.Settings
import android.view.WindowManager
import com.tortenor.mobile.commonbase.logcat.TortenorLogger
import com.tortenor.mobile.commonbase.supportlib.JsonBox
import com.tortenor.mobile.commonbase.thread.ThreadProxy
import com.tortenor.mobile.commonbase.utils.ContextUtils
import com.tortenor.mobile.commonbase.utils.LocationUtils
import com.tortenor.mobile.commonbase.utils.ManifestUtils
import com.tortenor.mobile.commonbase.utils.NetworkUtils
import com.tortenor.mobile.commonbase.utils.PermissionUtils
import java.io.File
import java.util.Locale
import kotlin.jvm.JvmStatic

/** 描述：给Unity侧调用的工具集合 */
class GameSdkTool private constructor() {

    companion object {

        /**
         * getUnit picks its suffix by index, and that index is capped at 4, so "TB" is the largest
         * unit.
         */
        private val units = arrayOf("B","KB","MB","GB","TB")

        private const val TYPE_NO_CONNECT = -1
        private const val TYPE_PHONE_CONNECT = 1
        private const val TYPE_WIFI_CONNECT = 2
        /**
         * Zero means the ratio has not been computed yet. Otherwise it is the divisor that maps
         * the system brightness setting onto 0..255.
         */
        private var screenBrightnessProportion = 0f

        /**
         * Maps the string from NetworkUtils as follows: "NULL" gives -1, "WIFI" gives 2, and any
         * other value, including mobile data, gives 1.
         */
        @JvmStatic
        fun getCurrentNetworkType(host:String): Int {
            return with(NetworkUtils.networkType(ContextUtils.get().context)){
                when(this){
                    "NULL" -> {
                        TYPE_NO_CONNECT
                    }
                    "WIFI" -> {
                        TYPE_WIFI_CONNECT
                    }
                    else -> {
                        TYPE_PHONE_CONNECT
                    }
                }
            }
        }

        /**
         * 得到系统亮度
         */
        @JvmStatic
        fun getScreenBrightness(): Int {
            if (ContextUtils.get().activity == null) {
                return -1
            }
            val window =
                ContextUtils.get().activity?.window?.attributes ?: return -1
            return try {
                // A window override is stored as 0..1 and is scaled to 0..255, so 0.5 gives 127. A
                // negative value means no override exists, so the system setting is read instead.
                if (window.screenBrightness >= 0) {
                    (window.screenBrightness * 255).toInt()
                } else {
                    // Works out the ratio only on the first call; later calls reuse the stored
                    // value.
                    if (screenBrightnessProportion == 0f) {
                        setScreenBrightnessProportion()
                    }
                    // Scales the system setting down to 0..255, e.g. 1023 with ratio 4 gives 255;
                    // any failure returns -1.
                    (Settings.System.getInt(
                        ContextUtils.get().activity?.contentResolver,
                        Settings.System.SCREEN_BRIGHTNESS
                    ) / screenBrightnessProportion).toInt()
                }
            } catch (e: java.lang.Exception) {
                -1
            }
        }

        /**
         * 设置亮度
         *
         * @param value
         */
        @JvmStatic
        fun setScreenBrightness(value: Int) {
            // Window attributes have to be changed on the main thread, so the whole update is
            // posted there.
            ThreadProxy.getInstance().runOnMainThread {
                if (screenBrightnessProportion == 0f) {
                    setScreenBrightnessProportion()
                }
                val params =
                    ContextUtils.get().activity?.window?.attributes ?: return@runOnMainThread
                // Maps 0..255 back onto the window's 0..1 scale, so 128 becomes about 0.502.
                params.screenBrightness = value / 255f
                // Assigning the attributes back is what makes the window apply the new brightness.
                ContextUtils.get().activity?.window?.attributes = params
            }
        }

        /**
         * Looks up the framework's integer config_screenBrightnessSettingMaximum by name and
         * stores (max + 1) / 256. A maximum of 255 gives 1.0 and a maximum of 1023 gives 4.0. With
         * no activity the ratio becomes 1.
         */
        @JvmStatic
        private fun setScreenBrightnessProportion() {
            val activity = ContextUtils.get().activity
            var screenBrightnessSettingMaximu =
                activity?.resources?.run {
                    activity.resources?.getInteger(
                        getIdentifier(
                            "config_screenBrightnessSettingMaximum",
                            "integer",
                            "android"
                        )
                    )
                }
            if (screenBrightnessSettingMaximu != null) {
                // 浮点除法
                screenBrightnessProportion = (screenBrightnessSettingMaximu + 1) / 256f
                TortenorLogger.d(
                    "tortenor screenBrightnessSettingMaximu：" + screenBrightnessSettingMaximu + "," +
                            "Proportion：" + screenBrightnessProportion
                )
            } else {
                screenBrightnessProportion = 1f
            }

        }


        //以下是系统获取硬件信息

        @JvmStatic
        fun getAvailableInternalSize(): Long {
            // Free bytes on the data partition are the available blocks times the block size, so
            // 1000 blocks of 4096 bytes give 4,096,000.
            val path: File = Environment.getDataDirectory()
            val stat = StatFs(path.path)
            val blockSize = stat.blockSizeLong
            val availableBlocks = stat.availableBlocksLong
            return availableBlocks * blockSize
        }

        @JvmStatic
        fun forceDecorViewRequestLayout() {
        }


        @JvmStatic
        fun getTotalInternalSize():Long {
            // Uses the same calculation as above, but with the total block count instead of the
            // available blocks.
            val path = Environment.getDataDirectory()
            val stat = StatFs(path.getPath())
            val blockSize = stat.blockSizeLong
            val totalBlocks = stat.blockCountLong
            return totalBlocks * blockSize
        }

        @JvmStatic
        fun getAvailableExternalSize():Long {

            return 0
        }

        @JvmStatic
        fun getTotalExternalSize():Long {

            return 0
        }
        //以上是系统获取硬件信息

        //以下是对Manifest文件的读取

        /**
         * 读取设置的是int数据
         * @param key
         * @return
         */
        @JvmStatic
        fun getIntMetaData(key: String): Int {

            // Returns -1 when no context is available; otherwise the result comes from
            // ManifestUtils.
            return ContextUtils.get().context?.run {
                ManifestUtils.getInt(
                    this,
                    key
                )
            } ?: -1
        }

        /**
         * 读取设置bool数据
         * @param key
         * @return
         */
        @JvmStatic
        fun getBoolMetaData(key: String): Boolean {

            return ContextUtils.get().context?.run {
                ManifestUtils.getBoolean(
                    this,
                    key
                )
            } ?: false
        }

        /**
         * 读取设置的是String数据
         * @param key
         * @return
         */
        @JvmStatic
        fun getStringMetaData(key: String): String? {

            // Returns the literal "unknow" when there is no context; otherwise the value comes
            // from ManifestUtils.
            val context = ContextUtils.get().context ?: return "unknow"
            return ManifestUtils.getStringByDefault(
                context,
                key
            )
        }
        /**
         * 获取屏幕安全区域（考虑刘海屏），以json返回
         */
        @JvmStatic
        fun getSafeArea(gameActivity: Activity): String? {
            // Display metrics come from the ContextUtils context, while the window insets come
            // from the gameActivity argument. Returns "" when no context exists.
            val mActivity = ContextUtils.get().context ?: return ""
            val metrics = mActivity.resources.displayMetrics
            val realWidth = metrics.widthPixels
            val realHeight = metrics.heightPixels
            // Cutout information only exists from API 28 (P), so older devices report the full
            // screen.
            return if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
                val info = ScreenSafeArea.Builder().x(0).y(0).height(realHeight).width(realWidth).create()
                JsonBox.get().toJsonString(info)
            } else {
                //检测手机有没有刘海
                val decorView = gameActivity.window.decorView
                // rootWindowInsets can be null, for example before the view is attached. In that
                // case, or when there is no cutout, the full screen is returned.
                val insets = decorView.rootWindowInsets
                val displayCutout = insets?.displayCutout
                if (displayCutout == null) {
                    val info =
                        ScreenSafeArea.Builder().x(0).y(0).height(realHeight).width(realWidth).create()
                    JsonBox.get().toJsonString(info)
                } else {
                    // On a 1080x2340 screen with a top inset of 80 and all other insets 0, this
                    // gives x 0, y 80, width 1080 and height 2260.
                    val safeZoneX = if (displayCutout.safeInsetLeft != 0) displayCutout.safeInsetLeft else 0
                    // The left and top insets move the area; all four insets shrink width and
                    // height.
                    val info = ScreenSafeArea.Builder().x(safeZoneX).y(displayCutout.safeInsetTop)
                            .height(realHeight - displayCutout.safeInsetTop - displayCutout.safeInsetBottom)
                            .width(realWidth - safeZoneX - displayCutout.safeInsetRight).create()
                    JsonBox.get().toJsonString(info)
                }
            }
        }

        /**
         * 根据单位大小返回对应的数据单位
         * @param size 数字
         * @param base 基数
         */
        @JvmStatic
        fun getUnit(size: Float, base: Float): String {
            // Divides by base while the size is strictly greater than base, at most four times.
            // For example, 1536 with base 1024 gives " 1.50 KB ", while 1024 itself stays "
            // 1024.00 B ". The result keeps a leading and a trailing space.
            var size = size
            var index = 0
            while (size > base && index < 4) {
                size /= base
                index++
            }
            return String.format(Locale.getDefault(), " %.2f %s ", size, units[index])
        }

        /** 判断权限是否回收*/
        @JvmStatic
        fun checkPermissions(permission: String): Boolean {

            // Returns false when there is no context, as well as when the permission is not
            // granted.
            return ContextUtils.get().context?.run {
                PermissionUtils.checkPermission(
                    this,
                    permission
                )
            } ?: false
        }

        /***
         * 打开屏幕常亮
         */
        @JvmStatic
        fun turnOnScreenLighting() {
            // Posts the change to the main thread; it does nothing if no activity is available at
            // that point.
            ThreadProxy.getInstance().runOnMainThread {
                ContextUtils.get().activity?.window?.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
            }
        }

        /**
         * 关闭屏幕常亮
         */
        @JvmStatic
        fun turnOffScreenLighting() {
            // Clears the flag set by turnOnScreenLighting, with the same main-thread posting and
            // no-activity behaviour.
            ThreadProxy.getInstance().runOnMainThread {
                ContextUtils.get().activity?.window?.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
            }
        }

        /**
         * 动态申请读写权限
         */
        @JvmStatic
        fun requestReadAndWritePermission() {
            PermissionUtils.requestReadAndWritePermission()
        }

        /**
         * 动态申请定位权限
         */
        @JvmStatic
        fun requestLocationPermission() {
            PermissionUtils.requestLocationPermission()
        }

        /**
         * 获取当前位置
         *
         * @return
         */
        @JvmStatic
        fun getCurrentLocation(): String {
            // Formats the result as "latitude:<lat>,longitude:<lon>", or returns "" when
            // LocationUtils returns no location.
            return LocationUtils.getLocation().let {
                it?.let {
                    "latitude:${it.latitude},longitude:${it.longitude}"

                } ?: run {
                    ""
                }
            }
        }

    }
}

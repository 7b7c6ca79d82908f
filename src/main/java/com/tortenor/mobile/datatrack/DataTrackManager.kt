/*
 * Wraps the ThinkingAnalytics SDK behind one shared instance that callers reach through get().
 * initDataTrack loads HostManager's URLs and builds the SDK from a manifest app ID. It then limits
 * activity auto-tracking to a manifest list and registers common properties taken from local
 * config and device IDs. Every tracking call first drops names added through setIgnoreEvent and
 * rejects property maps that have a key starting with #. For once-only events it checks a
 * per-event boolean in SharedPreferences, which is written before the event is sent. Before
 * initialization the SDK calls do nothing, except that track with properties may initialize the
 * SDK once the protocol is agreed.
 */
package com.tortenor.mobile.datatrack

import android.content.Context
import android.content.pm.PackageManager
import cn.thinkingdata.android.TDConfig
import cn.thinkingdata.android.ThinkingAnalyticsSDK
import cn.thinkingdata.android.utils.TDDataUtils
import com.tortenor.mobile.commonbase.logcat.TortenorLogger
import com.tortenor.mobile.commonbase.utils.AppUtils
import com.tortenor.mobile.commonbase.utils.ContextUtils
import com.tortenor.mobile.commonbase.utils.ManifestUtils
import com.tortenor.mobile.commonbase.utils.ReflectUtils
import com.tortenor.mobile.commonbase.utils.SharedPreferencesUtils
import com.tortenor.mobile.commonbase.utils.StringUtils
import com.tortenor.mobile.commonsdk.factory.DeviceIdFactory
import com.tortenor.mobile.commonsdk.setting.BaseSdkLocalConfig
import com.tortenor.mobile.datatrack.host.HostManager
import org.json.JSONException
import org.json.JSONObject
import java.util.Locale

/**
 * Holds the SDK instance, the app ID and the ignore list; because get() returns the single
 * instance, every caller shares this state.
 */
class DataTrackManager {

    /**
     * Null until initDataTrack runs; every SDK call goes through ?., so a call made earlier does
     * nothing instead of failing.
     */
    private var tdInstance: ThinkingAnalyticsSDK? = null

    /**
     * Filled by setIgnoreEvent and scanned linearly on every tracking call; nothing removes
     * entries.
     */
    private var myEventNameList: ArrayList<String> = ArrayList()  // 添加ignore的事件名称

    companion object {
        const val OS_TYPE_ANDROID = 0
        // 首次事件标记对应的sp文件
        const val EVENT_SP_FILE = "event_sp_file"

        //需要自动打点的Activity key
        const val AUTO_TRACK_ACTIVITYS = "data_track_activitys"

        //数数科技是否打印Log
        const val DATA_TRACK_LOG = "data_track_log"

        //数数科技APPID
        const val TORTENOR_SHUSHU_APPID = "tortenor_shushu_appId"

        private var instance: DataTrackManager? = null
        // Creates the instance lazily without its own lock; callers go through get(), whose
        // @Synchronized lock on the companion keeps two threads from creating two instances.
        private fun getInstance(): DataTrackManager? {
            if (instance == null) {
                instance = DataTrackManager()
            }
            return instance
        }

        // 记录设备上已上报过的唯一事件的sp文件
        const val EVENT_UPLOAD_ABOUT_DEVICES = "EventUploadAboutDevices"

        // The !! cannot fail, because getInstance assigns the instance before returning it.
        @Synchronized
        fun get(): DataTrackManager {
            return getInstance()!!
        }
    }


    /**
     * Set from the manifest during initDataTrack and added as #app_id by getDataTrackProperties.
     */
    private var appId: String = ""


    // 这些事件在同一设备上只上报一次
    private val onlyTrackEventSet = setOf(
        "hotupdate_check",
        "hotupdate_download",
        "hotupdate_0_20",
        "hotupdate_21_40",
        "hotupdate_41_60",
        "hotupdate_61_80",
        "hotupdate_81_100",
        "hotupdate_files_check",
        "hotupdate_files_check_fail",
        "unzip_start",
        "unzip_finish",
        "unzip_finish_fail",
        "resource_load",
        "resource_load_finish",
        "resource_load_fail",
        "start_game",
        "first_socket_connect"
    )

    fun initDataTrack(
        context: Context
    ) {
        // 初始化多链接
        HostManager.get().initUrls(context)
        // HostManager's URLs must be loaded before getDataTrackUrl is read, hence the order of
        // these two calls.
        initDataTrack(context, HostManager.get().getDataTrackUrl())
    }

    private fun initDataTrack(context: Context, url: String) {
        appId = ManifestUtils.getString(context, TORTENOR_SHUSHU_APPID).toString()
        TortenorLogger.d("数数科技：appID:$appId,url:$url")
        tdInstance = ThinkingAnalyticsSDK.sharedInstance(
            TDConfig.getInstance(
                context,
                appId,
                url
            )
        )
        //打印数数log
        if (ManifestUtils.getBoolean(context, DATA_TRACK_LOG)) {
            ThinkingAnalyticsSDK.enableTrackLog(true)
        }

        //设置无需自动打点的 Activity
        resumeAutoTrackActivities(context)
        //设置公共事件属性
        try {
            // initSuperProperties runs first, so if it throws JSONException the stack trace is
            // printed, no common properties are set and initialization continues.
            tdInstance?.setSuperProperties(initSuperProperties(context))
        } catch (e: JSONException) {
            e.printStackTrace()
        }

        //记录用户浏览 App 停留时长
        tdInstance?.trackFragmentAppViewScreen()
    }

    /**
     * 开启自动追踪
     * 在调用 enableAutoTrack 前需先初始化 SDK。
     */
    fun enableAutoTrack() {
        // Registers start, end, click, screen-view and install auto-events; before initialization
        // the call is a no-op.
        val eventsList: ArrayList<ThinkingAnalyticsSDK.AutoTrackEventType> = ArrayList()
        eventsList.add(ThinkingAnalyticsSDK.AutoTrackEventType.APP_START)
        eventsList.add(ThinkingAnalyticsSDK.AutoTrackEventType.APP_END)
        eventsList.add(ThinkingAnalyticsSDK.AutoTrackEventType.APP_CLICK)
        eventsList.add(ThinkingAnalyticsSDK.AutoTrackEventType.APP_VIEW_SCREEN)
        eventsList.add(ThinkingAnalyticsSDK.AutoTrackEventType.APP_INSTALL)
        tdInstance?.enableAutoTrack(eventsList)
    }

    /**
     * 设置无需自动打点的 Activity
     * Manifest 中 data_track_activitys 配置需要自动打点的 Activity 完整类名（逗号分隔），
     * 应用中其余的 Activity 均忽略自动打点。
     */
    private fun resumeAutoTrackActivities(context: Context) {
        // Reads the manifest through ContextUtils' context rather than the argument; if that
        // context is null the method returns and no activity is ignored.
        val autoTrackActivitys = ManifestUtils.getString(
            ContextUtils.get().context ?: return,
            AUTO_TRACK_ACTIVITYS
        )
        //非空判断
        if (StringUtils.isEmptyOrNull(autoTrackActivitys)) {
            return
        }
        //将字符串转为ignoreClassNames
        val ignoreClassNames: HashMap<String, Int> = HashMap<String, Int>()
        // Entries are not trimmed, so each must match an activity's manifest name exactly; for
        // example "a.Main,a.Pay" gives the keys "a.Main" and "a.Pay". The value stored for each
        // key is the class's hash code.
        autoTrackActivitys!!.split(",").forEach {
            ignoreClassNames[it] = ReflectUtils.forName(it).hashCode()
        }
        val ignoreActivitiesList: MutableList<Class<*>> =
            ArrayList()
        for (activityInfo in context.packageManager
            .getPackageInfo(context.packageName, PackageManager.GET_ACTIVITIES).activities) {
            //配置中的 Activity 保留自动埋点，其余均忽略
            if (ignoreClassNames[activityInfo.name] != null && ignoreClassNames[activityInfo.name] != 0) {
                continue
            }
            // Each remaining manifest name is turned into a Class, because the SDK's ignore list
            // takes classes.
            ignoreActivitiesList.add(ReflectUtils.forName(activityInfo.name))
        }
        //忽略自动埋点的 Activity
        tdInstance?.ignoreAutoTrackActivities(ignoreActivitiesList)
    }

    // 公共事件属性
    @Throws(JSONException::class)
    private fun initSuperProperties(context: Context): JSONObject {
        val properties = JSONObject()
        // Formats the IDs as decimal strings with Locale.ROOT so the digits do not depend on the
        // device locale; for example a gameId of 1024 becomes "1024".
        properties.put("os_type", String.format(Locale.ROOT, "%d", BaseSdkLocalConfig.get().osType));
        properties.put("game_id", String.format(Locale.ROOT, "%d", BaseSdkLocalConfig.get().gameId));
        properties.put("game_code", BaseSdkLocalConfig.get().gameCode);
        properties.put("game_name", AppUtils.getAppName(context));
        properties.put("app_packagename", context.getPackageName());
        properties.put("app_sdk_version", "3.6.36");
        properties.put("app_subchannelid", BaseSdkLocalConfig.get().subChannelId);

        // 设备ID相关属性

        val cnadId = DeviceIdFactory.deviceIdCreate.getcnadId(context)
        // Each device identifier comes from DeviceIdFactory's creator and is attached to every
        // event as a common property.
        properties.put("cnadid", cnadId)

        //OAID为空字符串

        properties.put("oaid", "");

        val imsi = DeviceIdFactory.deviceIdCreate.getimsi(context)
        properties.put("imsi", imsi)

        val imei = DeviceIdFactory.deviceIdCreate.getimei(context)
        properties.put("imei", imei)

        val uuid = DeviceIdFactory.deviceIdCreate.getuuid(context)
        properties.put("uuid", uuid)

        return properties;
    }

    /**
     * 设置公共事件属性。公共事件属性将作为属性被添加到每个事件中。
     *
     * @param properties 公共事件属性
     */
    fun setSuperProperties(properties: JSONObject) {
        tdInstance?.setSuperProperties(properties)
    }

    /**
     * 删除公共事件属性
     *
     * @param keys 公共事件属性key
     */
    fun removeSuperProperties(keys: List<String>) {
        // Removes each key in a separate SDK call; an empty list does nothing.
        keys.forEach {
            tdInstance?.unsetSuperProperty(it)
        }
    }

    /**
     * 获取用户设备 ID。
     *
     * @return 设备 ID
     */
    @JvmName("deviceIdOf")
    fun getDeviceId(): String? {
        // The @JvmName renames keep these functions from clashing on the JVM with the
        // getDeviceId-style getters generated for the properties below.
        return tdInstance?.deviceId
    }

    /**
     * 获取 distinctId.
     *
     * @return distinct_id
     */
    @JvmName("distinctIdOf")
    fun getDistinctId(): String? {
        return tdInstance?.distinctId
    }

    /**
     * 获取用户匿名 ID（取 distinctId）
     *
     * @return 用户匿名 ID
     */
    @JvmName("anonymousIdOf")
    fun getAnonymousId(): String? {
        // Returns the same value as getDistinctId; the SDK's distinct ID serves as the anonymous
        // ID.
        return tdInstance?.distinctId
    }

    // 获取sdk预制属性中，操作系统类型。

    @JvmName("osNameOf")
    fun getOsName(): String {
        // Falls back to "unknown" when the SDK or its preset properties are null.
        return tdInstance?.presetProperties?.os ?: "unknown"
    }

    /** Property forms of the four getters above, which Kotlin callers use. */
    val deviceId: String? get() = getDeviceId()
    val distinctId: String? get() = getDistinctId()
    val anonymousId: String? get() = getAnonymousId()
    val osName: String get() = getOsName()

    //增加激活事件，统计激活用户。
    fun trackAppInstall(properties: JSONObject) {
        tdInstance?.trackAppInstall()
    }

    //解析json数据并校验其中的属性名
    fun userProfileSetJson(jsonString: String) {
        val profileMap: HashMap<String, Any?> = HashMap()
        try {
            // Any parse failure, including a string that is not a JSON object, prints the stack
            // trace and returns before the key check.
            val jsonObject = JSONObject(jsonString)
            val iterator: Iterator<String> = jsonObject.keys()
            while (iterator.hasNext()) {
                val next: String = iterator.next()
                profileMap[next] = jsonObject.get(next)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            return
        }
        if (!checkTDPropertiesLegal(profileMap)) {
            return
        }
    }

    //用户设置HashMap数据，新增或者覆盖数据
    fun profileSet(properties: HashMap<String, Any?>) {
        // One key starting with # rejects the whole map, so nothing is sent.
        if (!checkTDPropertiesLegal(properties)) {
            return
        }
        val jsonObject = JSONObject()

        val it: MutableIterator<*> = properties.entries.iterator()
        while (it.hasNext()) {
            val entry = it.next() as Map.Entry<*, *>
            val key = entry.key as String
            val value: Any? = entry.value
            // Entries with null values are left out of the object passed to user_set.
            if (value != null) {
                jsonObject.put(key, value)
            }
        }
        // 写入当前的gameid
        jsonObject.put("game_id", String.format(Locale.ROOT, "%d", BaseSdkLocalConfig.get().gameId))

        // game_id is written after the caller's entries, so a game_id supplied by the caller is
        // replaced by the configured one.
        tdInstance?.user_set(jsonObject)
    }

    //用户登录
    fun trackUserlogin(userId: String) {
        tdInstance?.login(userId)
    }

    //登出，并删除账号相关的公共属性

    fun logout() {
        // Logs out first, then unsets the account-related common properties one at a time, so
        // later events carry none of them.
        tdInstance?.logout()
        // 移除静态属性
        tdInstance?.unsetSuperProperty("account_id")
        tdInstance?.unsetSuperProperty("is_pay_account")
        tdInstance?.unsetSuperProperty("account_type")
        tdInstance?.unsetSuperProperty("account_tag")
        tdInstance?.unsetSuperProperty("account_register_time")
        tdInstance?.unsetSuperProperty("account_firstlogin_time")
    }

    fun track(eventName: String) {
        // checkEventNameIgnored returns false for an ignored name, so an ignored event stops here.
        if (!checkEventNameIgnored(eventName)) return
        // 判断onlyTrackEventSet是否包含eventname，包含代表唯一事件可以判断
        if (onlyTrackEventSet.contains(eventName)) {
            // The device flag is written before the SDK call below only when tdInstance is set,
            // so a call made before initialization does not block a later one.
            if(checkEventIsUploadAboutDevice(eventName)){
                TortenorLogger.d("track 上传的数数埋点事件" + eventName + " 仅可上报一次，不再继续上报");
                return
            }else if (tdInstance != null){
                //进行变量写入
                updateEventUploadAboutDevice(eventName)
            }
        }
        TortenorLogger.d("track 上传的数数埋点事件$eventName")
        // Events outside onlyTrackEventSet skip the flag check and are sent on every call.
        tdInstance?.track(eventName);
    }

    fun track(eventName: String, properties: Map<String, Any>?) {
        if (!checkEventNameIgnored(eventName)) return
        // Null or empty properties fall back to track(eventName), which repeats the ignore check
        // and the once-only handling.
        if (properties.isNullOrEmpty()) {
            TortenorLogger.e("track ->: properties is null.");
            track(eventName)
            return
        }
        if (!checkTDPropertiesLegal(properties)) {
            return
        }
        // 判断onlyTrackEventSet是否包含eventname，包含代表唯一事件可以判断
        if (onlyTrackEventSet.contains(eventName)) {
            // In this overload the flag is also written when tdInstance is null but the protocol
            // is agreed, because the code below then initializes the SDK before sending.
            if(checkEventIsUploadAboutDevice(eventName)){
                TortenorLogger.d("track 上传的数数埋点事件" + eventName + " 仅可上报一次，不再继续上报");
                return
            }else if (tdInstance != null || BaseSdkLocalConfig.get().isAgreeProtocl){
                //进行变量写入
                updateEventUploadAboutDevice(eventName)
            }
        }
        //End 判断唯一事件
        var track_jsonObject : JSONObject
        // JSONObject(Map) builds the JSON object that the SDK call takes.
        track_jsonObject = JSONObject(properties)
        TortenorLogger.d("track 上传的数数埋点事件$eventName，track_jsonObject ->:$track_jsonObject");

        // 防止任何情况下数数科技未初始化
        if (tdInstance == null) {
            //未初始化sdk
            val context = ContextUtils.get().context ?: return
            // 如果同意协议
            if (BaseSdkLocalConfig.get().isAgreeProtocl) {
                // Runs the full initialization, HostManager URLs included, so later calls find
                // tdInstance set; without agreement tdInstance stays null and the event is
                // dropped.
                initDataTrack(context)
            }
        }
        tdInstance?.track(eventName, track_jsonObject);
    }

    /**
     * 发送唯一上报的打点事件
     *
     * @param eventName 需要上报的事件名称
     */
    fun trackOnce(eventName: String) {
        // Unlike track, every name passed here is treated as once-only, whether or not it is in
        // onlyTrackEventSet.
        if (!checkEventNameIgnored(eventName)) return
        //判断唯一事件
        if(checkEventIsUploadAboutDevice(eventName)){
            TortenorLogger.d("trackOnce 上传的数数埋点事件" + eventName + " 仅可上报一次，不再继续上报");
            return
        }else if (tdInstance != null){
            //进行变量写入
            updateEventUploadAboutDevice(eventName)
        }
        //End 判断唯一事件
        TortenorLogger.d("trackOnce 上传的数数埋点事件$eventName");
        // Before initialization neither the flag nor the event is written, so the first call after
        // initialization still sends it.
        tdInstance?.track(eventName);
    }

    /**
     * 发送唯一上报的且需要传递参数的打点事件
     *
     * @param eventName  需要上报的事件名称
     * @param properties 需要传递的参数
     */
    fun trackOnce(eventName: String, properties: Map<String, Any>?) {

        if (!checkEventNameIgnored(eventName)) return
        // Null or empty properties delegate to trackOnce(eventName).
        if (properties.isNullOrEmpty()) {
            TortenorLogger.e("trackOnce ->: properties is null.");
            trackOnce(eventName)
            return
        }
        if (!checkTDPropertiesLegal(properties)) {
            return
        }

        //判断唯一事件，已上报过则不再上报
        if(checkEventIsUploadAboutDevice(eventName)){
            TortenorLogger.d("trackOnce 上传的数数埋点事件" + eventName + " 仅可上报一次，不再继续上报");
            return
        }else if (tdInstance != null){
            //进行变量写入
            updateEventUploadAboutDevice(eventName)
        }
        //End 判断唯一事件
        var track_jsonObject : JSONObject
        track_jsonObject = JSONObject(properties)
        TortenorLogger.d("trackOnce 上传的数数埋点事件$eventName，track_jsonObject ->:$track_jsonObject");
        // Unlike track with properties, this overload never initializes the SDK; before
        // initialization the event is dropped and no flag is stored.
        tdInstance?.track(eventName, track_jsonObject);
    }

    /**
     * 获取 一个key，boolean值。
     *
     * @param eventName 键
     * @return 存储的boolean值
     */
    fun getFirstTimeFlag(eventName: String): Boolean {
        // These flags live in EVENT_SP_FILE, apart from the once-only upload flags, and no
        // tracking method here reads or writes them.
        return SharedPreferencesUtils.getBoolean(ContextUtils.get().context, EVENT_SP_FILE, eventName)
    }

    /**
     * 设置 一个key，boolean值。
     *
     * @param eventName  键
     * @param isRecorded 存储的boolean值
     */
    fun setFirstTimeFlag(eventName: String, isRecorded:Boolean) {
        SharedPreferencesUtils.setBoolean(ContextUtils.get().context, EVENT_SP_FILE, eventName,isRecorded)
    }

    /**
     * 设置需要忽略的事件
     *
     * @param eventName 事件名
     */
    fun setIgnoreEvent(eventName: String) {
        // Duplicates are kept and the list is never cleared, so an ignored name stays ignored for
        // the life of the shared instance.
        myEventNameList.add(eventName)
    }

    fun setIgnoreEvent(eventNameList: List<String>) {
        myEventNameList.addAll(eventNameList)
    }

    /**
     * 检查参数，属性名不能以 $ 开头
     */
    private fun checkSensorsPropertiesLegal(properties: Map<String, Any>): Boolean {
        // Rejects the whole map at the first key starting with $; for example {"$city": "x",
        // "level": 3} returns false.
        for (key in properties.keys) {
            if (key.startsWith("$")) {
                TortenorLogger.eInModule(
                    "datatrack",
                    """Please do not startsWith('$') on the properties."""
                )
                return false
            }
        }
        return true
    }

    /**
     * 检查参数，属性名不能以 # 开头
     */
    private fun checkTDPropertiesLegal(properties: Map<String, Any?>): Boolean {
        // Stops at the first key starting with # and logs once; for example {"level": 3, "#time":
        // 1} returns false and the caller sends nothing.
        for (key in properties.keys) {
            if (key.startsWith("#")) {
                TortenorLogger.eInModule(
                    "datatrack",
                    """Please do not startsWith('#') on the properties."""
                )
                return false
            }
        }
        return true
    }

    /**
     * 屏蔽指定的事件
     */
    private fun checkEventNameIgnored(eventName: String): Boolean {
        // Returns false when the name is in the ignore list and true otherwise; callers go on only
        // on true.
        for (mEventName in myEventNameList) {
            if (mEventName == eventName) {
                TortenorLogger.eInModule(
                    "datatrack",
                    """This eventName($eventName)has been ignored) """
                )
                return false
            }
        }
        return true
    }

    /**
     * 检查是否已经上报过的有关设备信息的数数埋点事件
     */
    private fun checkEventIsUploadAboutDevice(eventName: String): Boolean {
        // The flag is keyed by event name in the EVENT_UPLOAD_ABOUT_DEVICES file;
        // SharedPreferences keep it across restarts until app data is cleared.
        return SharedPreferencesUtils.getBoolean(ContextUtils.get().context, EVENT_UPLOAD_ABOUT_DEVICES, eventName)
    }

    /**
     * 更新有关设备信息的数数埋点事件的sp标识
     */
    private fun updateEventUploadAboutDevice(eventName: String) {
        // Only ever stores true; nothing in this class resets a flag.
        return SharedPreferencesUtils.setBoolean(ContextUtils.get().context, EVENT_UPLOAD_ABOUT_DEVICES, eventName, true)
    }

    fun getDataTrackProperties(): String {
        // Merges the super properties with the preset event properties, then puts the distinct ID,
        // the anonymous ID (the same value) and the app ID on top.
        val properties =
            TDDataUtils.mergeSuperJSONObject(
                tdInstance?.superProperties,
                tdInstance?.presetProperties?.toEventPresetProperties()
            ).apply {
                put("#distinct_id", getDistinctId())
                put("anonymous_id", getAnonymousId())
                put("#app_id", appId)
            }
        return properties.toString()
    }

}

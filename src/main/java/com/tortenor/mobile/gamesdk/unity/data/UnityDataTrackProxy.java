/*
 * Static entry points let Unity callers reach the data tracking manager for login recording,
 * custom events, profile properties and two read-only queries. Event and profile properties arrive
 * as JSON text and are parsed into a HashMap with the shared Gson parser before being forwarded.
 */
package com.tortenor.mobile.gamesdk.unity.data;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.tortenor.mobile.commonbase.logcat.TortenorLogger;
import com.tortenor.mobile.commonbase.supportlib.JsonBox;
import com.tortenor.mobile.commonbase.utils.ContextUtils;
import com.tortenor.mobile.commonsdk.setting.BaseSdkLocalConfig;
import com.tortenor.mobile.datatrack.DataTrackManager;
import com.tortenor.mobile.gamesdk.frame.setting.SdkLocalConfig;
import com.tortenor.mobile.calrorio.frame.manager.CalrorioSdkManagerProxy;

import java.util.HashMap;

/**
 * 供unity使用
 * 统计服务的Proxy
 */
class UnityDataTrackProxy {

    /**
     * 记录账号登录来源
     *
     * @param xgId sdk的xgId
     */
    public static void roleLogin(String xgId) {
        // A null or empty ID returns here, so neither the login event nor the profile properties
        // are sent.
        if (TextUtils.isEmpty(xgId)) {
            return;
        }
        TortenorLogger.dInModule("sdk-forunity","roleId :"+xgId);
        DataTrackManager.Companion.get().trackUserlogin(xgId);
         HashMap<String, Object> propertiesMap = new HashMap<>();
        propertiesMap.put("app_subchannelid" ,BaseSdkLocalConfig.Companion.get().getSubChannelId());
        propertiesMap.put("app_channelid", SdkLocalConfig.Companion.get().getXfChannelId(ContextUtils.Companion.get().getContext()));
        // When no user info is available, the first-login time key is left out of the map rather
        // than set to null.
        if(CalrorioSdkManagerProxy.get().getUserInfo() != null){
            propertiesMap.put("account_firstlogin_time", CalrorioSdkManagerProxy.get().getUserInfo().getFirstJoinTime());
        }
        DataTrackManager.Companion.get().profileSet(propertiesMap);

    }

    /**
     * 记录自定义埋点事件。
     *
     * @param trackEventName           自定义事件的名称。
     * @param propertiesHashMapString 自定义事件的属性。
     */
    public static void track(String trackEventName, String propertiesHashMapString) {
        TortenorLogger.dInModule("sdk-forunity","trackEventName :"+trackEventName+", propertiesStringJson : "+propertiesHashMapString);
        // The shared parser is cast to Gson, so JsonBox must hand back a Gson instance or this
        // line throws a ClassCastException.
        Gson gson = (Gson) JsonBox.Companion.get().getJsonParser();
        // The TypeToken keeps the generic map type for Gson. With Object values, JSON numbers come
        // back as Double and nested objects as maps. Malformed JSON throws an unchecked exception
        // out of track.
        HashMap<String, Object> propertiesHashMap = gson.fromJson(propertiesHashMapString, new TypeToken<HashMap<String, Object>>() {
        }.getType());
        DataTrackManager.Companion.get().track(trackEventName, propertiesHashMap);
    }

    /**
     * 返回统计属性
     */
    public static String getDataTrackProperties() {
        return DataTrackManager.Companion.get().getDataTrackProperties();
    }

    /**
     * 更新用户属性。
     *
     * @param propertiesHashMapString Json格式的用户属性。
     */
    public static void profileSet(String propertiesHashMapString) {
        Gson gson = (Gson) JsonBox.Companion.get().getJsonParser();
        HashMap<String, Object> propertiesHashMap = gson.fromJson(propertiesHashMapString, new TypeToken<HashMap<String, Object>>() {
        }.getType());
        DataTrackManager.Companion.get().profileSet(propertiesHashMap);
    }

    /**
     * 返回是否开启数据统计打印日志
     */
    public static boolean getDebugFlag() {
        return TortenorLogger.Companion.isDebugLog();
    }

}

/*
 * Static entry points that Unity calls to record analytics through DataTrackManager. Event data
 * arrives as JSON strings and is parsed with the Gson instance from JsonBox. track and trackOnce
 * take an outer object whose eventName and propertiesStringJson values are both strings; the
 * latter holds a second JSON object that is parsed separately. roleLogin records the login and
 * then sets user profile fields.
 */
package com.tortenor.mobile.gamesdk.unity;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.tortenor.mobile.commonbase.logcat.TortenorLogger;
import com.tortenor.mobile.commonbase.supportlib.JsonBox;
import com.tortenor.mobile.commonbase.utils.ContextUtils;
import com.tortenor.mobile.commonbase.utils.StringUtils;
import com.tortenor.mobile.commonsdk.setting.BaseSdkLocalConfig;
import com.tortenor.mobile.datatrack.DataTrackManager;
import com.tortenor.mobile.gamesdk.frame.setting.SdkLocalConfig;
import com.tortenor.mobile.calrorio.frame.manager.CalrorioSdkManagerProxy;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Objects;

public class UnityStaticDataTrack {

    /**
     * The outer JSON is read as a String-to-String map, so propertiesStringJson must hold an
     * encoded JSON string, not a nested object.
     */
    public static final String EVENTNAME_KEY = "eventName";
    public static final String PROPERTIES_KEY = "propertiesStringJson";

    public static void roleLogin(String roleId){
        if (TextUtils.isEmpty(roleId)) {
            return;
        }
        TortenorLogger.dInModule("sdk-forunity", "roleId :" + roleId);
        DataTrackManager.Companion.get().trackUserlogin(roleId);

        // Profile fields set on each login: sub channel, the channel read with the app context,
        // and register time only when user info exists.
        HashMap<String, Object> map = new HashMap<>();
        map.put("app_subchannelid", BaseSdkLocalConfig.Companion.get().getSubChannelId());
        // requireNonNull throws if ContextUtils has no context yet.
        map.put("app_channelid", SdkLocalConfig.Companion.get().getXfChannelId(Objects.requireNonNull(ContextUtils.Companion.get().getContext())));
        if(CalrorioSdkManagerProxy.get().getUserInfo() != null)
            map.put("account_register_time", Objects.requireNonNull(CalrorioSdkManagerProxy.get().getUserInfo()).getRegisterTime());
        DataTrackManager.Companion.get().profileSet(map);
    }

    /**
     * 数据统计【在unity层自定义的埋点】
     * @param dataInfoJson 含 eventName 与 propertiesStringJson 的 JSON 字符串
     */
    public static void track(String dataInfoJson){
        TortenorLogger.dInModule("sdk-forunity", "unityDataInfoJson :" + dataInfoJson);
        if (StringUtils.isEmptyOrNull(dataInfoJson))
            return;

        Gson gson = (Gson) JsonBox.Companion.get().getJsonParser();
        Type type = new TypeToken<HashMap<String, String>>() {
        }.getType();
        // Example: {"eventName":"lv_up","propertiesStringJson":"{\"lv\":5}"} gives eventName
        // lv_up, and the second parse gives propertiesMap {lv=5}.
        HashMap<String, String> dataInfoMap = gson.fromJson(dataInfoJson, type);
        String eventName = dataInfoMap.get(EVENTNAME_KEY);
        String propertiesStringJson = dataInfoMap.get(PROPERTIES_KEY);
        TortenorLogger.dInModule("sdk-forunity", "trackEventName :" + eventName + ", propertiesStringJson : " + propertiesStringJson);
        Type type2 = new TypeToken<HashMap<String, Object>>() {
        }.getType();
        // A missing properties string parses to null, so the event is then tracked with its name
        // only.
        HashMap<String, Object> propertiesMap = gson.fromJson(propertiesStringJson, type2);
        if(propertiesMap == null || propertiesMap.isEmpty()){
            DataTrackManager.Companion.get().track(eventName);
        }else{
            DataTrackManager.Companion.get().track(eventName, propertiesMap);
        }
    }

    /**
     * 只触发一次的数据统计
     */
    public static void trackOnce(String json){
        TortenorLogger.d("unity - trackOnce :" + json);
        if (StringUtils.isEmptyOrNull(json))
            return;

        Gson gson = (Gson) JsonBox.Companion.get().getJsonParser();
        Type type = new TypeToken<HashMap<String, String>>() {
        }.getType();
        HashMap<String, String> dataInfoMap = gson.fromJson(json, type);
        String eventName = dataInfoMap.get(EVENTNAME_KEY);
        String propertiesStringJson = dataInfoMap.get(PROPERTIES_KEY);
        TortenorLogger.d("trackEventName :" + eventName + ", propertiesStringJson : " + propertiesStringJson);
        Type type2 = new TypeToken<HashMap<String, Object>>() {
        }.getType();
        HashMap<String, Object> propertiesMap = gson.fromJson(propertiesStringJson, type2);
        // Unlike track, the map is passed on even when null or empty.
        DataTrackManager.Companion.get().trackOnce(eventName, propertiesMap);
    }

    public static String getDataTrackProperties(){
        return DataTrackManager.Companion.get().getDataTrackProperties();
    }

    public static void profileSet(String json){
        Gson gson = (Gson) JsonBox.Companion.get().getJsonParser();
        Type type2 = new TypeToken<HashMap<String, Object>>() {
        }.getType();
        // No empty check here: a null or empty json gives a null map, which is passed to
        // profileSet as is.
        HashMap<String, Object> propertiesMap = gson.fromJson(json, type2);
        DataTrackManager.Companion.get().profileSet(propertiesMap);
    }

    public static boolean getDebugFlag(){
        return TortenorLogger.Companion.isDebugLog();
    }
}

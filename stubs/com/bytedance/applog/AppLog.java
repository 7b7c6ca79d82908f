// Stand-in for the AppLog analytics SDK (not served by any registry). It keeps ids, header, common
// parameters and events in memory and sends nothing; flush() empties the pending events. Ids that
// the real SDK gets from its server (did, iid) stay null.
package com.bytedance.applog;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;

import com.bytedance.applog.event.IEventHandler;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

public final class AppLog {
    private static final AppLog INSTANCE = new AppLog();
    private static InitConfig initConfig;
    private static String ssid;
    private static final String clientUdid = UUID.randomUUID().toString();
    private static String userUniqueId;
    private static String userId;
    private static String abVersion;
    private static String userAgent;
    private static boolean encryptAndCompress = true;
    private static IActiveCustomParamsCallback activeCustomParams;
    private static IEventHandler eventHandler;
    private static final Map<String, Object> header = new HashMap<>();
    private static final List<IDataObserver> dataObservers = new CopyOnWriteArrayList<>();
    private static final List<ISessionObserver> sessionObservers = new CopyOnWriteArrayList<>();
    /** Events recorded since the last flush: name and parameters. */
    static final List<Object[]> pending = new ArrayList<>();

    private AppLog() {
    }

    public static AppLog getInstance() {
        return INSTANCE;
    }

    /** Keeps the config and starts a new session. */
    public static void init(Context context, InitConfig config, Activity activity) {
        initConfig = config;
        ssid = UUID.randomUUID().toString();
        for (ISessionObserver observer : sessionObservers) {
            observer.onSessionStart(ssid);
        }
    }

    public static InitConfig getInitConfig() {
        return initConfig;
    }

    public static void setActiveCustomParams(IActiveCustomParamsCallback callback) {
        activeCustomParams = callback;
    }

    public static String getDid() {
        return null;
    }

    public static String getIid() {
        return null;
    }

    public static String getSsid() {
        return ssid;
    }

    public static String getAppId() {
        return initConfig == null ? null : initConfig.getAid();
    }

    public static String getUdid() {
        return null;
    }

    public static String getClientUdid() {
        return clientUdid;
    }

    public static String getOpenUdid() {
        return null;
    }

    public static void setUserUniqueID(String id) {
        userUniqueId = id;
    }

    public static String getUserUniqueID() {
        return userUniqueId;
    }

    public static void setUserID(long id) {
        userId = String.valueOf(id);
    }

    public static String getUserID() {
        return userId;
    }

    public static void setExternalAbVersion(String version) {
        abVersion = version;
    }

    public static void setEncryptAndCompress(boolean enable) {
        encryptAndCompress = enable;
    }

    public static boolean getEncryptAndCompress() {
        return encryptAndCompress;
    }

    public static void setHeaderInfo(HashMap<String, Object> custom) {
        synchronized (header) {
            header.putAll(custom);
        }
    }

    public static void setUserAgent(String ua) {
        userAgent = ua;
    }

    /** Appends the app id and session id to {@code url} as query parameters. */
    public static String addNetCommonParams(Context context, String url, boolean isApi, Level level) {
        Uri.Builder builder = Uri.parse(url).buildUpon();
        Map<String, String> params = new HashMap<>();
        putCommonParams(context, params, isApi, level);
        for (Map.Entry<String, String> entry : params.entrySet()) {
            builder.appendQueryParameter(entry.getKey(), entry.getValue());
        }
        return builder.build().toString();
    }

    /** Puts the app id and session id, where known, into {@code params}. */
    public static void putCommonParams(Context context, Map<String, String> params, boolean isApi, Level level) {
        String aid = getAppId();
        if (aid != null) {
            params.put("aid", aid);
        }
        if (ssid != null) {
            params.put("ssid", ssid);
        }
    }

    public static void onEventV3(String event) {
        onEventV3(event, new JSONObject(), 0);
    }

    public static void onEventV3(String event, JSONObject params) {
        onEventV3(event, params, 0);
    }

    /** Records the event and hands it to the event handler, if one is set. */
    public static void onEventV3(String event, JSONObject params, int eventType) {
        synchronized (pending) {
            pending.add(new Object[]{event, params});
        }
        IEventHandler handler = eventHandler;
        if (handler != null) {
            handler.onEvent(event, params, eventType);
        }
    }

    /** Drops the recorded events: there is no server to send them to. */
    public static void flush() {
        synchronized (pending) {
            pending.clear();
        }
    }

    public static void addDataObserver(IDataObserver observer) {
        dataObservers.add(observer);
    }

    public static void addSessionHook(ISessionObserver observer) {
        sessionObservers.add(observer);
    }

    public static void setEventHandler(IEventHandler handler) {
        eventHandler = handler;
    }
}

// Stand-in for the Reyun "Tracking" attribution SDK (not served by Maven Central). It keeps the
// events it is given after init in memory, in order, and sends nothing. Its device id is made at
// init (the OAID given, else a random one); before init it reads "unknown".
package com.reyun.tracking.sdk;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class Tracking {
    private static final String TAG = "Tracking";
    private static String preInitAppKey;
    private static boolean useTcp;
    private static boolean debugMode;
    private static InitParameters parameters;
    private static String deviceId;
    /** Every event kept after init, oldest first: [app key, event name, params]. */
    public static final List<Object[]> events = new ArrayList<>();

    /** Before the user's consent: the key is noted, nothing is collected. */
    public static void preInit(Context context, String appKey) {
        preInitAppKey = appKey;
    }

    public static void setUseTcp(boolean tcp) {
        useTcp = tcp;
    }

    public static void setDebugMode(boolean debug) {
        debugMode = debug;
    }

    public static synchronized void initWithKeyAndChannelId(Context context, InitParameters initParameters) {
        parameters = initParameters;
        deviceId = initParameters.oaid != null && !initParameters.oaid.isEmpty()
                ? initParameters.oaid : UUID.randomUUID().toString().replace("-", "");
        keep("install", channel());
    }

    public static synchronized String getDeviceId() {
        return deviceId == null ? "unknown" : deviceId;
    }

    public static void setEvent(String eventName, Map<String, Object> params) {
        keep(eventName, params);
    }

    public static void setRegisterWithAccountID(String accountId) {
        keep("register", account(accountId));
    }

    public static void setLoginSuccessBusiness(String accountId) {
        keep("loggedin", account(accountId));
    }

    /** Ends the session; later events are dropped until the next init. */
    public static synchronized void exitSdk() {
        parameters = null;
        deviceId = null;
    }

    private static synchronized void keep(String eventName, Map<String, Object> params) {
        if (parameters == null) {
            Log.w(TAG, "not initialised, dropped " + eventName);
            return;
        }
        events.add(new Object[]{parameters.appKey, eventName, new HashMap<>(params)});
        if (debugMode) Log.d(TAG, eventName + " " + params + (useTcp ? " (tcp)" : " (http)"));
    }

    private static Map<String, Object> account(String accountId) {
        Map<String, Object> params = new HashMap<>();
        params.put("accountId", accountId);
        return params;
    }

    private static Map<String, Object> channel() {
        Map<String, Object> params = new HashMap<>();
        params.put("channelId", parameters.channelId);
        params.put("deviceId", deviceId);
        return params;
    }
}

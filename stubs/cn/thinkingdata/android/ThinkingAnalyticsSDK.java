// Stand-in for the ThinkingData analytics SDK (not served by Maven Central). It keeps every event,
// user property and super property it is given in memory, in order, and sends nothing.
package cn.thinkingdata.android;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Keeps every event and user_set call in the public events list instead of sending it, so tests
 * can read it and clear it. Each track call copies the super properties and then lays the call's
 * own properties over them. With auto-tracking on, the lifecycle callbacks count started
 * activities: ta_app_start goes out when the count leaves zero, and ta_app_end when it returns
 * there. Instances are kept per app id for the whole class loader.
 */
public class ThinkingAnalyticsSDK {
    public enum AutoTrackEventType { APP_START, APP_END, APP_CLICK, APP_VIEW_SCREEN, APP_INSTALL }

    private static final String TAG = "ThinkingAnalytics";
    private static final Map<String, ThinkingAnalyticsSDK> INSTANCES = new HashMap<>();
    private static boolean trackLog;

    private final TDConfig config;
    private final String deviceId = UUID.randomUUID().toString();
    private final String distinctId = UUID.randomUUID().toString();
    private String accountId;
    private final JSONObject superProperties = new JSONObject();
    private final JSONObject userProperties = new JSONObject();
    private final List<AutoTrackEventType> autoTrackTypes = new ArrayList<>();
    private final List<Class<?>> ignoredActivities = new ArrayList<>();
    private int startedActivities;
    /** Every event kept, oldest first: #type, #event_name, #distinct_id, #account_id, properties. */
    public final List<JSONObject> events = new ArrayList<>();

    private ThinkingAnalyticsSDK(TDConfig config) {
        this.config = config;
    }

    /** One instance per app id. */
    public static synchronized ThinkingAnalyticsSDK sharedInstance(TDConfig config) {
        ThinkingAnalyticsSDK instance = INSTANCES.get(config.appId);
        if (instance == null) {
            instance = new ThinkingAnalyticsSDK(config);
            INSTANCES.put(config.appId, instance);
        }
        return instance;
    }

    public static void enableTrackLog(boolean enable) {
        trackLog = enable;
    }

    public synchronized void setSuperProperties(JSONObject properties) {
        copy(properties, superProperties);
    }

    public synchronized void unsetSuperProperty(String key) {
        superProperties.remove(key);
    }

    public synchronized JSONObject getSuperProperties() {
        return copy(superProperties, new JSONObject());
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getDistinctId() {
        return distinctId;
    }

    public TDPresetProperties getPresetProperties() {
        return new TDPresetProperties(deviceId);
    }

    /** Fragment page views: this stand-in watches activities only, so it records none. */
    public void trackFragmentAppViewScreen() {
    }

    public synchronized void ignoreAutoTrackActivities(List<Class<?>> activities) {
        ignoredActivities.addAll(activities);
    }

    /** Start, end and page views follow the app's activities; an install is tracked at once. */
    public synchronized void enableAutoTrack(List<AutoTrackEventType> types) {
        boolean first = autoTrackTypes.isEmpty();
        autoTrackTypes.addAll(types);
        if (types.contains(AutoTrackEventType.APP_INSTALL)) trackAppInstall();
        if (first && config.context instanceof Application) {
            ((Application) config.context).registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
                @Override public void onActivityStarted(Activity activity) {
                    if (startedActivities++ == 0 && autoTrackTypes.contains(AutoTrackEventType.APP_START)) track("ta_app_start");
                }
                @Override public void onActivityResumed(Activity activity) {
                    if (autoTrackTypes.contains(AutoTrackEventType.APP_VIEW_SCREEN) && !ignoredActivities.contains(activity.getClass())) {
                        track("ta_app_view", properties("#screen_name", activity.getClass().getName()));
                    }
                }
                @Override public void onActivityStopped(Activity activity) {
                    if (--startedActivities == 0 && autoTrackTypes.contains(AutoTrackEventType.APP_END)) track("ta_app_end");
                }
                @Override public void onActivityCreated(Activity activity, Bundle state) {}
                @Override public void onActivityPaused(Activity activity) {}
                @Override public void onActivitySaveInstanceState(Activity activity, Bundle state) {}
                @Override public void onActivityDestroyed(Activity activity) {}
            });
        }
    }

    public void trackAppInstall() {
        track("ta_app_install");
    }

    /** Sets user properties; later values replace earlier ones. */
    public synchronized void user_set(JSONObject properties) {
        copy(properties, userProperties);
        keep("user_set", null, copy(properties, new JSONObject()));
    }

    public synchronized void login(String accountId) {
        this.accountId = accountId;
    }

    public synchronized void logout() {
        this.accountId = null;
    }

    public void track(String eventName) {
        track(eventName, null);
    }

    /** The event carries the super properties, overridden by its own. */
    public synchronized void track(String eventName, JSONObject properties) {
        JSONObject all = copy(superProperties, new JSONObject());
        copy(properties, all);
        keep("track", eventName, all);
    }

    private void keep(String type, String eventName, JSONObject properties) {
        JSONObject event = new JSONObject();
        try {
            event.put("#type", type);
            event.put("#event_name", eventName);
            event.put("#distinct_id", distinctId);
            event.put("#account_id", accountId);
            event.put("properties", properties);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        events.add(event);
        if (trackLog) Log.d(TAG, event.toString());
    }

    private static JSONObject properties(String key, Object value) {
        JSONObject object = new JSONObject();
        try {
            object.put(key, value);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return object;
    }

    private static JSONObject copy(JSONObject from, JSONObject to) {
        if (from == null) return to;
        try {
            for (Iterator<String> keys = from.keys(); keys.hasNext(); ) {
                String key = keys.next();
                to.put(key, from.get(key));
            }
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return to;
    }
}

// Stand-in for the partner SDK's global state (not served by any registry): the app context, set
// by GBCommonSDK.onCreate, and the SDK's settings. Partner logs go out as AppLog events.
package com.bytedance.ttgame.tob.common.host.base.impl.core;

import android.content.Context;

import com.bytedance.ttgame.tob.common.host.base.api.applog.IAppLogService;
import com.bytedance.ttgame.tob.framework.service.common.ServiceManager;

import org.json.JSONObject;

public final class CommonCoreData {
    /** The SDK's settings. */
    public static final class Config {
        public boolean debugMode;
        /** Base URL of the partner's server. */
        public String serverUrl = "";
    }

    private static volatile CommonCoreData instance;
    private final Context appContext;
    private final Config config = new Config();

    private CommonCoreData(Context appContext) {
        this.appContext = appContext;
    }

    /** Null until {@link #init} has run. */
    public static CommonCoreData getInstance() {
        return instance;
    }

    public static synchronized CommonCoreData init(Context context) {
        if (instance == null) {
            instance = new CommonCoreData(context.getApplicationContext());
        }
        return instance;
    }

    public Context getAppContext() {
        return appContext;
    }

    public Config getConfig() {
        return config;
    }

    /** This host runs the SDK built in, not as plugins. */
    public boolean isPluginSdk() {
        return false;
    }

    public void sendLog(String event, JSONObject params) {
        IAppLogService appLog = ServiceManager.getService(IAppLogService.class);
        if (appLog != null) {
            appLog.onEventV3(event, params);
        }
    }
}

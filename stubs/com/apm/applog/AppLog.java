// Stand-in for the APM monitor's own AppLog instance (not served by any registry). Instances exist
// only once the APM SDK creates them, which never happens here, so getInstance answers null.
package com.apm.applog;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class AppLog {
    private static final Map<String, AppLog> instances = new ConcurrentHashMap<>();
    private String did;

    /** The instance the APM SDK made for {@code aid}, or null. */
    public static AppLog getInstance(String aid) {
        return instances.get(aid);
    }

    public String getDid() {
        return did;
    }
}

// Stand-in for the AppLog analytics SDK (not served by any registry): sees each event as it is
// recorded.
package com.bytedance.applog.event;

import org.json.JSONObject;

public interface IEventHandler {
    void onEvent(String event, JSONObject params, int eventType);
}

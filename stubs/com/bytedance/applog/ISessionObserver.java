// Stand-in for the AppLog analytics SDK (not served by any registry): told when a session starts.
package com.bytedance.applog;

public interface ISessionObserver {
    void onSessionStart(String sessionId);
}

// Stand-in for the AppLog analytics SDK (not served by any registry): observer of server-assigned
// ids; this stand-in reaches no server, so no ids arrive.
package com.bytedance.applog;

public interface IDataObserver {
}

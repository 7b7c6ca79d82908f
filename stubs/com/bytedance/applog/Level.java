// Stand-in for the AppLog analytics SDK (not served by any registry): level of common parameters.
package com.bytedance.applog;

public enum Level {
    L0, L1
}

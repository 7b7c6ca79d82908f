// Stand-in for the partner SDK's string helper (not served by any registry).
package com.bytedance.ttgame.tob.common.host.framework.util;

public final class StringUtil {
    private StringUtil() {
    }

    public static boolean isNullOrEmpty(String value) {
        return value == null || value.isEmpty();
    }
}

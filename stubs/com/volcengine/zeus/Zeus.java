// Stand-in for the Zeus plugin framework (not served by any registry). This host runs no plugins:
// Zeus is never initialised here and knows no plugin.
package com.volcengine.zeus;

public final class Zeus {
    private Zeus() {
    }

    public static boolean hasInit() {
        return false;
    }

    public static ZeusPlugin getPlugin(String packageName) {
        return null;
    }
}

// Stand-in for the Zeus plugin framework (not served by any registry). With no plugins loaded, an
// activity of a plugin package is started as an ordinary activity of the host.
package com.volcengine.zeus;

import android.content.Context;
import android.content.Intent;

public final class ComponentManager {
    private ComponentManager() {
    }

    public static void startActivity(Context context, Intent intent, String pluginPackage) {
        context.startActivity(intent);
    }
}

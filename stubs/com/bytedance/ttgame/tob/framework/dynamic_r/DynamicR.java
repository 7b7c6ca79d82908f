// Stand-in for the partner SDK's resource lookup (not served by any registry): finds a resource id
// by name and type in the app's own resources; 0 when there is none or the SDK has no context yet.
package com.bytedance.ttgame.tob.framework.dynamic_r;

import android.content.Context;

import com.bytedance.ttgame.tob.common.host.base.impl.core.CommonCoreData;

public final class DynamicR {
    private DynamicR() {
    }

    public static int getResId(String name, String type) {
        CommonCoreData core = CommonCoreData.getInstance();
        if (core == null) {
            return 0;
        }
        Context context = core.getAppContext();
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }
}

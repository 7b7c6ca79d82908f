// Stand-in for the ad-conversion SDK (not served by any registry): it keeps what init gets and
// reports no conversion anywhere.
package com.bytedance.ads.convert;

import android.content.Context;

import com.bytedance.applog.AppLog;

public final class BDConvert {
    private static final BDConvert INSTANCE = new BDConvert();
    private Context context;
    private AppLog appLog;

    public static BDConvert getInstance() {
        return INSTANCE;
    }

    public void init(Context context, AppLog appLog) {
        this.context = context.getApplicationContext();
        this.appLog = appLog;
    }
}

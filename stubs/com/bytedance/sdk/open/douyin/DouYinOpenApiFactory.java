// Stand-in for the Douyin open SDK (not served by any registry). The Douyin app cannot be reached
// from this stand-in, so there is no api to hand out: create answers null, as for a Douyin app
// that is missing or too old.
package com.bytedance.sdk.open.douyin;

import android.app.Activity;

import com.bytedance.sdk.open.douyin.api.DouYinOpenApi;

public final class DouYinOpenApiFactory {
    private DouYinOpenApiFactory() {
    }

    public static DouYinOpenApi create(Activity activity) {
        return null;
    }
}

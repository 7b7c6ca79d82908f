// Stand-in for the Douyin open SDK (not served by any registry): the calls into the Douyin app.
package com.bytedance.sdk.open.douyin.api;

import com.bytedance.sdk.open.aweme.authorize.model.Authorization;

public interface DouYinOpenApi {
    /** Whether the request was handed to the Douyin app. */
    boolean authorize(Authorization.Request request);
}

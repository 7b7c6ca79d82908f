// Stand-in for the Douyin open SDK (not served by any registry). The Douyin open platform cannot be
// reached from this stand-in, so every fetch fails with -1.
package com.bytedance.sdk.open.aweme.openverifiedexchange.data.remote.api;

import com.bytedance.sdk.open.aweme.core.OpenResult;
import com.bytedance.sdk.open.aweme.openverifiedexchange.domain.model.VerifiedExchangeModel;

public class OpenVerifiedExchangeApi {
    public OpenResult<VerifiedExchangeModel> fetchDto(String accessToken, String sourceFrom) {
        return OpenResult.fail(-1, "open platform unavailable");
    }
}

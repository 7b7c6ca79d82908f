// Stand-in for the Douyin open SDK (not served by any registry): what a verified exchange starts
// with.
package com.bytedance.sdk.open.aweme.openverifiedexchange.domain.model;

public class VerifiedExchangeParams {
    private final String clientKey;
    private final String accessToken;
    private final String sourceFrom;
    private final String callerLocalEntry;
    private final boolean orientationPortrait;

    public VerifiedExchangeParams(String clientKey, String accessToken, String sourceFrom,
                                  String callerLocalEntry, boolean orientationPortrait) {
        this.clientKey = clientKey;
        this.accessToken = accessToken;
        this.sourceFrom = sourceFrom;
        this.callerLocalEntry = callerLocalEntry;
        this.orientationPortrait = orientationPortrait;
    }

    public String getClientKey() {
        return clientKey;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public String getSourceFrom() {
        return sourceFrom;
    }

    public String getCallerLocalEntry() {
        return callerLocalEntry;
    }

    public boolean isOrientationPortrait() {
        return orientationPortrait;
    }
}

// Stand-in for the Reyun "Tracking" attribution SDK's init parameters (the SDK is not served by
// Maven Central).
package com.reyun.tracking.sdk;

public class InitParameters {
    public String appKey;
    public String channelId;
    public String oaid;
}

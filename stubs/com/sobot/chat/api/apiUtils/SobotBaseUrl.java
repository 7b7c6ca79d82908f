// Stand-in for the Sobot customer-service SDK's API host setting (the SDK is not served by Maven
// Central). The stand-in reaches no server; the host is only kept.
package com.sobot.chat.api.apiUtils;

public class SobotBaseUrl {
    private static String apiHost;

    public static void setApi_Host(String host) {
        apiHost = host;
    }
}

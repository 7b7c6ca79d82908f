// Stand-in for the one-key login SDK's log reporter; see PhoneNumberAuthHelper.
package com.mobile.auth.gatewayauth;

public class AuthReporter {
    private boolean loggerEnable = true;

    public void setLoggerEnable(boolean enable) {
        loggerEnable = enable;
    }
}

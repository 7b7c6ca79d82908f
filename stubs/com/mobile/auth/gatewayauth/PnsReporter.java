// Stand-in for the carrier one-key number-auth SDK's log reporter: it only keeps the logging switch.
package com.mobile.auth.gatewayauth;

/** Controls the SDK's own logging. */
public class PnsReporter {
  private boolean loggerEnable = true;

  public void setLoggerEnable(boolean enable) {
    loggerEnable = enable;
  }
}

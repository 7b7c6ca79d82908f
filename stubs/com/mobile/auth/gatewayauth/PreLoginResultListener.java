// Stand-in for the carrier one-key number-auth SDK's number-prefetch callback.
package com.mobile.auth.gatewayauth;

/** Result of accelerateLoginPage. */
public interface PreLoginResultListener {
  void onTokenSuccess(String vendor);

  void onTokenFailed(String vendor, String ret);
}

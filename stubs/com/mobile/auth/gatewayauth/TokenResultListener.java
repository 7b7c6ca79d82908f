// Stand-in for the carrier one-key number-auth SDK's result callback.
package com.mobile.auth.gatewayauth;

/** Receives each result as a JSON string that {@link com.mobile.auth.gatewayauth.model.TokenRet} parses. */
public interface TokenResultListener {
  void onTokenSuccess(String ret);

  void onTokenFailed(String ret);
}

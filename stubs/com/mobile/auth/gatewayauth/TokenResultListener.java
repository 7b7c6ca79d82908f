// Stand-in for the one-key (carrier number) login SDK's token callback; see PhoneNumberAuthHelper.
package com.mobile.auth.gatewayauth;

public interface TokenResultListener {
    void onTokenSuccess(String ret);

    void onTokenFailed(String ret);
}

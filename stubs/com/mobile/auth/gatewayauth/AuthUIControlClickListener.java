// Stand-in for the carrier one-key number-auth SDK's auth-page click callback.
package com.mobile.auth.gatewayauth;

import android.content.Context;

/** Told of clicks on the auth page, with the control's code and a JSON payload. */
public interface AuthUIControlClickListener {
  void onClick(String code, Context context, String jsonString);
}

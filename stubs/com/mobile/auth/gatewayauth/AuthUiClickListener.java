// Stand-in for the one-key login SDK's auth page click callback; see PhoneNumberAuthHelper.
package com.mobile.auth.gatewayauth;

import android.content.Context;

public interface AuthUiClickListener {
    void onClick(String code, Context context, String json);
}

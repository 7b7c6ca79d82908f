// Stand-in for the one-key login SDK's custom auth page view hook; see PhoneNumberAuthHelper.
package com.mobile.auth.gatewayauth.ui;

import android.view.View;

public abstract class AbstractPnsViewDelegate {
    public abstract void onViewCreated(View view);

    /** The stand-in never shows the auth page, so it holds no views. */
    public View findViewById(int id) {
        return null;
    }
}

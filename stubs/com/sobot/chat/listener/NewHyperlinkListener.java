// Stand-in for the Sobot customer-service SDK's link-click listener (the SDK is not served by Maven
// Central). Returning true means the app handled the click.
package com.sobot.chat.listener;

import android.content.Context;

public interface NewHyperlinkListener {
    boolean onUrlClick(Context context, String url);

    boolean onEmailClick(Context context, String email);

    boolean onPhoneClick(Context context, String phone);
}

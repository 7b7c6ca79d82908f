// Stand-in for the Douyin open SDK (not served by any registry): one line of the scopes asked for.
package com.bytedance.sdk.open.aweme.openverifiedexchange.ui;

import android.content.Context;
import android.widget.TextView;

public class VerifiedExchangeScopeDesItem extends TextView {
    public VerifiedExchangeScopeDesItem(Context context) {
        super(context);
    }
}

// Stand-in for the Alipay SDK's PayTask (a billing service). The served SDK waits for its own web pay
// screen and its servers, which a JVM host lacks; this one takes no money and answers "not paid".
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {
    /** The resultStatus this stand-in answers: the order was not paid. */
    public static final String STATUS_NOT_PAID = "4000";

    public PayTask(Activity activity) {
    }

    /** Answers resultStatus, result and memo like the SDK; the order is never paid here. */
    public Map<String, String> payV2(String orderInfo, boolean showPayLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", STATUS_NOT_PAID);
        result.put("result", "");
        result.put("memo", orderInfo == null || orderInfo.isEmpty() ? "no order" : "not paid");
        return result;
    }
}

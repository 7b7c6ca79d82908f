// Stand-in for the Sobot customer-service SDK's chat settings and user (the SDK is not served by
// Maven Central).
package com.sobot.chat.api.model;

import java.io.Serializable;
import java.util.Map;

public class Information implements Serializable {
    public String app_key;
    public boolean artificialIntelligence;
    public int service_mode;
    public boolean showLeaveDetailBackEvaluate;
    public String partnerid;
    public String user_nick;
    public String user_name;
    public String user_label;
    public Map<String, String> customer_fields;
}

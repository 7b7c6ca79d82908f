// Stand-in for the ThinkingData analytics SDK's preset properties (the SDK is not served by Maven
// Central): what the device says about itself.
package cn.thinkingdata.android;

import android.os.Build;

import org.json.JSONException;
import org.json.JSONObject;

public class TDPresetProperties {
    public final String os = "Android";
    public final String osVersion = Build.VERSION.RELEASE;
    public final String deviceModel = Build.MODEL;
    public final String deviceId;

    TDPresetProperties(String deviceId) {
        this.deviceId = deviceId;
    }

    /** The preset properties as an event carries them. */
    public JSONObject toEventPresetProperties() {
        JSONObject properties = new JSONObject();
        try {
            properties.put("#os", os);
            properties.put("#os_version", osVersion);
            properties.put("#device_model", deviceModel);
            properties.put("#device_id", deviceId);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return properties;
    }
}

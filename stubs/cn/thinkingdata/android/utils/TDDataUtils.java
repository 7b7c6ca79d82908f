// Stand-in for the ThinkingData analytics SDK's JSON helper (the SDK is not served by Maven Central).
package cn.thinkingdata.android.utils;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Iterator;

public class TDDataUtils {
    /** A new object with every key of both; on a clash the second one's value wins. Null counts as empty. */
    public static JSONObject mergeSuperJSONObject(JSONObject first, JSONObject second) {
        JSONObject merged = new JSONObject();
        try {
            for (JSONObject source : new JSONObject[]{first, second}) {
                if (source == null) continue;
                for (Iterator<String> keys = source.keys(); keys.hasNext(); ) {
                    String key = keys.next();
                    merged.put(key, source.get(key));
                }
            }
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return merged;
    }
}

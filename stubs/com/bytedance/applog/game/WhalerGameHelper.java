// Stand-in for the AppLog SDK's game-play events (not served by any registry): each call becomes
// one AppLog event named after it, its arguments and the extra map as parameters.
package com.bytedance.applog.game;

import com.bytedance.applog.AppLog;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

public final class WhalerGameHelper {
    public enum Result {
        UNCOMPLETED, SUCCESS, FAIL
    }

    private WhalerGameHelper() {
    }

    private static void send(String event, JSONObject params, HashMap<String, Object> otherParams) {
        if (otherParams != null) {
            try {
                for (Map.Entry<String, Object> entry : otherParams.entrySet()) {
                    params.put(entry.getKey(), entry.getValue());
                }
            } catch (JSONException ignored) {
            }
        }
        AppLog.onEventV3(event, params);
    }

    public static void levelUp(int lev, int getExp, String method, int aflev, HashMap<String, Object> otherParams) {
        send("levelup", GameReportHelper.params("lev", lev, "get_exp", getExp, "method", method, "aflev", aflev),
                otherParams);
    }

    public static void startPlay(String ectypeName, HashMap<String, Object> otherParams) {
        send("start_play", GameReportHelper.params("ectype_name", ectypeName), otherParams);
    }

    public static void endPlay(String ectypeName, Result result, int duration, HashMap<String, Object> otherParams) {
        send("end_play", GameReportHelper.params("ectype_name", ectypeName, "result", result.name().toLowerCase(),
                "duration", duration), otherParams);
    }

    public static void getCoins(String coinType, String method, int coinNum, HashMap<String, Object> otherParams) {
        send("get_coins", GameReportHelper.params("coin_type", coinType, "method", method, "coin_num", coinNum),
                otherParams);
    }

    public static void costCoins(String coinType, String method, int coinNum, HashMap<String, Object> otherParams) {
        send("cost_coins", GameReportHelper.params("coin_type", coinType, "method", method, "coin_num", coinNum),
                otherParams);
    }
}

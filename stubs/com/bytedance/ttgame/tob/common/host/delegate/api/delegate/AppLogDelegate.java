// Stand-in for the partner SDK's host-delegate API (not served by any registry): what the host's
// AppLog bridge offers the SDK.
package com.bytedance.ttgame.tob.common.host.delegate.api.delegate;

import android.app.Activity;
import android.content.Context;

import com.bytedance.applog.IActiveCustomParamsCallback;
import com.bytedance.applog.IDataObserver;
import com.bytedance.applog.ISessionObserver;
import com.bytedance.applog.InitConfig;
import com.bytedance.applog.Level;
import com.bytedance.applog.event.IEventHandler;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

public interface AppLogDelegate {
    void init(Context context, InitConfig config, Activity resumeActivity);

    InitConfig getInitConfig();

    void setActiveCustomParams(IActiveCustomParamsCallback callback);

    String getDid();

    String getIid();

    String getSsid();

    String getAppId();

    String getUdid();

    String getClientUdid();

    void setUserUniqueID(String id);

    String getUserUniqueID();

    String getOpenUdid();

    void setUserID(long id);

    String getUserID();

    void setExternalAbVersion(String version);

    void setEncryptAndCompress(boolean encryptAndCompress);

    boolean getEncryptAndCompress();

    void setHeaderInfo(Map<String, Object> custom);

    String addNetCommonParams(Context context, String url, boolean isApi, Level level);

    void putCommonParams(Context context, Map<String, String> params, boolean isApi, Level level);

    void onEventV3(String event);

    void onEventV3(String event, JSONObject params);

    void onEventV3(String event, JSONObject params, int eventType);

    void flush();

    void setUserAgent(String ua);

    void addDataObserver(IDataObserver dataObserver);

    void addSessionHook(ISessionObserver hook);

    void setEventHandler(IEventHandler handler);

    void onEventRegister(String method, boolean isSuccess);

    void onEventLogin(String method, boolean isSuccess);

    void onEventAccessAccount(String accountType, boolean isSuccess);

    void onEventCreateGameRole(String gameRoleId);

    void onEventViewContent(String contentType, String contentName, String contentId);

    void onEventAddToFavorite(String contentType, String contentName, String contentId, int contentNumber,
                              boolean isSuccess);

    void onEventAddCart(String contentType, String contentName, String contentId, int contentNumber,
                        boolean isSuccess);

    void onEventQuest(String questId, String questType, String questName, int questNo, boolean isSuccess,
                      String description);

    void onEventUpdateLevel(int level);

    void onEventAccessPaymentChannel(String paymentChannel, boolean isSuccess);

    void onEventPurchase(String contentType, String contentName, String contentId, int contentNumber,
                         String paymentChannel, String currency, boolean isSuccess, int currencyAmount);

    void onEventCheckOut(String contentType, String contentName, String contentId, int contentNumber,
                         boolean isVirtualCurrency, String virtualCurrency, String currency, boolean isSuccess,
                         int currencyAmount);

    void levelUp(int lev, int getExp, String method, int aflev, HashMap<String, Object> otherParams);

    void startPlay(String ectypeName, HashMap<String, Object> otherParams);

    void endPlay(String ectypeName, String result, int duration, HashMap<String, Object> otherParams);

    void getCoins(String coinType, String method, int coinNum, HashMap<String, Object> otherParams);

    void costCoins(String coinType, String method, int coinNum, HashMap<String, Object> otherParams);
}

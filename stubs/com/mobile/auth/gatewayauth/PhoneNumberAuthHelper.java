// Stand-in for the carrier one-key number-auth SDK: this machine reaches no carrier gateway, so every check and token request answers "unavailable".
package com.mobile.auth.gatewayauth;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The SDK entry point. Results arrive on the main thread through the listener given to
 * {@link #getInstance} (or {@link #setAuthListener}). With no carrier gateway to ask, the
 * environment check, the number prefetch and the token request all fail with
 * {@link #CODE_ENV_UNAVAILABLE}; the auth page is therefore never shown.
 */
public class PhoneNumberAuthHelper {
  /** The code a terminal that supports one-key login would report from checkEnvAvailable. */
  public static final String CODE_ENV_AVAILABLE = "600024";
  /** The code reported when no carrier gateway answers. */
  public static final String CODE_ENV_UNAVAILABLE = "600008";
  private static final String MSG_ENV_UNAVAILABLE = "no carrier gateway reachable";
  private static PhoneNumberAuthHelper instance;

  private final Handler mainHandler = new Handler(Looper.getMainLooper());
  private final PnsReporter reporter = new PnsReporter();
  private TokenResultListener listener;
  private String sdkInfo;
  private AuthUIConfig uiConfig;
  private AuthRegisterXmlConfig xmlConfig;
  private final java.util.Map<String, AuthRegisterViewConfig> viewConfigs = new java.util.HashMap<>();
  private AuthUIControlClickListener clickListener;

  private PhoneNumberAuthHelper() {
  }

  /** One helper per process; each call replaces the result listener. */
  public static synchronized PhoneNumberAuthHelper getInstance(Context context, TokenResultListener listener) {
    if (instance == null) {
      instance = new PhoneNumberAuthHelper();
    }
    instance.listener = listener;
    return instance;
  }

  public PnsReporter getReporter() {
    return reporter;
  }

  public void setAuthSDKInfo(String info) {
    sdkInfo = info;
  }

  public void setAuthListener(TokenResultListener listener) {
    this.listener = listener;
  }

  /** Checks whether one-key login can run; the answer comes through onTokenFailed. */
  public void checkEnvAvailable(int type) {
    fail();
  }

  /** Prefetches the masked number for the auth page; fails with no gateway. */
  public void accelerateLoginPage(int timeout, final PreLoginResultListener preLoginListener) {
    mainHandler.post(() -> preLoginListener.onTokenFailed("none", unavailable()));
  }

  /** Opens the auth page and asks for a login token; fails with no gateway. */
  public void getLoginToken(Context context, int timeout) {
    fail();
  }

  public void hideLoginLoading() {
  }

  public void quitLoginPage() {
  }

  public void removeAuthRegisterXmlConfig() {
    xmlConfig = null;
  }

  public void removeAuthRegisterViewConfig() {
    viewConfigs.clear();
  }

  public void addAuthRegisterXmlConfig(AuthRegisterXmlConfig config) {
    xmlConfig = config;
  }

  public void addAuthRegistViewConfig(String name, AuthRegisterViewConfig config) {
    viewConfigs.put(name, config);
  }

  public void setUIClickListener(AuthUIControlClickListener listener) {
    clickListener = listener;
  }

  public void setAuthPageUseDayLight(boolean useDayLight) {
  }

  public void setAuthUIConfig(AuthUIConfig config) {
    uiConfig = config;
  }

  private void fail() {
    final TokenResultListener target = listener;
    if (target != null) {
      mainHandler.post(() -> target.onTokenFailed(unavailable()));
    }
  }

  private static String unavailable() {
    try {
      return new JSONObject().put("code", CODE_ENV_UNAVAILABLE).put("msg", MSG_ENV_UNAVAILABLE).toString();
    } catch (JSONException e) {
      throw new IllegalStateException(e);
    }
  }
}

// Stand-in for the one-key (carrier number) login SDK, a sign-in service that no registry serves. It
// has no carrier to ask, so every check, prefetch and token request answers "not available".
package com.mobile.auth.gatewayauth;

import android.content.Context;

import com.mobile.auth.gatewayauth.model.TokenRet;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class PhoneNumberAuthHelper {
    /** The code this stand-in answers with: one-key login is not available here. */
    public static final String CODE_UNAVAILABLE = "609999";

    private static PhoneNumberAuthHelper instance;

    private final AuthReporter reporter = new AuthReporter();
    private final List<AuthRegisterXmlConfig> xmlConfigs = new ArrayList<>();
    private final Map<String, AuthRegisterViewConfig> viewConfigs = new LinkedHashMap<>();
    private TokenResultListener listener;
    private AuthUiClickListener uiClickListener;
    private AuthUIConfig uiConfig;
    private String sdkInfo;
    private boolean dayLight = true;

    private PhoneNumberAuthHelper() {
    }

    public static synchronized PhoneNumberAuthHelper getInstance(Context context, TokenResultListener listener) {
        if (instance == null) {
            instance = new PhoneNumberAuthHelper();
        }
        instance.listener = listener;
        return instance;
    }

    public AuthReporter getReporter() {
        return reporter;
    }

    public void setAuthSDKInfo(String info) {
        sdkInfo = info;
    }

    public void setAuthListener(TokenResultListener listener) {
        this.listener = listener;
    }

    public void checkEnvAvailable(int type) {
        fail("no carrier network for one-key login");
    }

    public void accelerateLoginPage(int timeoutMs, PreLoginResultListener preLoginListener) {
        if (preLoginListener != null) {
            preLoginListener.onTokenFailed("", unavailable("no number to prefetch"));
        }
    }

    public void getLoginToken(Context context, int timeoutMs) {
        fail("no token without a carrier network");
    }

    /**
     * Does nothing here, as no auth page is ever shown; in the SDK it hides the page's loading
     * view, and quitLoginPage, also empty here, closes the page.
     */
    public void hideLoginLoading() {
    }

    public void quitLoginPage() {
    }

    /**
     * Stored only: this config, the day-light flag, the click listener and the registered views
     * are never read, since no page is drawn.
     */
    public void setAuthUIConfig(AuthUIConfig config) {
        uiConfig = config;
    }

    public void setAuthPageUseDayLight(boolean dayLight) {
        this.dayLight = dayLight;
    }

    public void setUIClickListener(AuthUiClickListener listener) {
        uiClickListener = listener;
    }

    public void addAuthRegisterXmlConfig(AuthRegisterXmlConfig config) {
        xmlConfigs.add(config);
    }

    public void removeAuthRegisterXmlConfig() {
        xmlConfigs.clear();
    }

    public void addAuthRegistViewConfig(String name, AuthRegisterViewConfig config) {
        viewConfigs.put(name, config);
    }

    public void removeAuthRegisterViewConfig() {
        viewConfigs.clear();
    }

    private void fail(String msg) {
        if (listener != null) {
            listener.onTokenFailed(unavailable(msg));
        }
    }

    private static String unavailable(String msg) {
        TokenRet ret = new TokenRet();
        ret.setCode(CODE_UNAVAILABLE);
        ret.setMsg(msg);
        return ret.toJsonString();
    }
}

// Stand-in for the one-key login SDK's auth page look; see PhoneNumberAuthHelper. It keeps the
// settings by name, since the stand-in shows no auth page.
package com.mobile.auth.gatewayauth;

import android.graphics.drawable.Drawable;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Unlike the SDK's class, which has a getter for each setting, this stub gives no way to read the
 * stored settings back.
 */
public class AuthUIConfig {
    private final Map<String, Object> settings;

    private AuthUIConfig(Map<String, Object> settings) {
        this.settings = Collections.unmodifiableMap(settings);
    }

    public static class Builder {
        private final Map<String, Object> settings = new LinkedHashMap<>();

        private Builder put(String name, Object value) {
            settings.put(name, value);
            return this;
        }

        public Builder setNavHidden(boolean v0) {
            return put("navHidden", v0);
        }

        public Builder setLogoHidden(boolean v0) {
            return put("logoHidden", v0);
        }

        public Builder setSloganHidden(boolean v0) {
            return put("sloganHidden", v0);
        }

        public Builder setSwitchAccHidden(boolean v0) {
            return put("switchAccHidden", v0);
        }

        public Builder setStatusBarHidden(boolean v0) {
            return put("statusBarHidden", v0);
        }

        public Builder setStatusBarUIFlag(int v0) {
            return put("statusBarUIFlag", v0);
        }

        public Builder setNumberLayoutGravity(int v0) {
            return put("numberLayoutGravity", v0);
        }

        public Builder setNumberSizeDp(int v0) {
            return put("numberSizeDp", v0);
        }

        public Builder setNumFieldOffsetY(int v0) {
            return put("numFieldOffsetY", v0);
        }

        public Builder setNumberFieldOffsetX(int v0) {
            return put("numberFieldOffsetX", v0);
        }

        public Builder setNumberColor(int v0) {
            return put("numberColor", v0);
        }

        public Builder setLogBtnOffsetY(int v0) {
            return put("logBtnOffsetY", v0);
        }

        public Builder setLogBtnOffsetX(int v0) {
            return put("logBtnOffsetX", v0);
        }

        public Builder setLogBtnWidth(int v0) {
            return put("logBtnWidth", v0);
        }

        public Builder setLogBtnHeight(int v0) {
            return put("logBtnHeight", v0);
        }

        public Builder setLogBtnText(String v0) {
            return put("logBtnText", v0);
        }

        public Builder setLogBtnTextColor(int v0) {
            return put("logBtnTextColor", v0);
        }

        public Builder setLogBtnBackgroundPath(String v0) {
            return put("logBtnBackgroundPath", v0);
        }

        public Builder setLogBtnToastHidden(boolean v0) {
            return put("logBtnToastHidden", v0);
        }

        public Builder setPageBackgroundPath(String v0) {
            return put("pageBackgroundPath", v0);
        }

        public Builder setDialogWidth(int v0) {
            return put("dialogWidth", v0);
        }

        public Builder setDialogHeight(int v0) {
            return put("dialogHeight", v0);
        }

        public Builder setDialogBottom(boolean v0) {
            return put("dialogBottom", v0);
        }

        public Builder setCheckboxHidden(boolean v0) {
            return put("checkboxHidden", v0);
        }

        public Builder setUncheckedImgDrawable(Drawable v0) {
            return put("uncheckedImgDrawable", v0);
        }

        public Builder setCheckedImgDrawable(Drawable v0) {
            return put("checkedImgDrawable", v0);
        }

        public Builder setPrivacyState(boolean v0) {
            return put("privacyState", v0);
        }

        public Builder setCheckBoxHeight(int v0) {
            return put("checkBoxHeight", v0);
        }

        public Builder setCheckBoxWidth(int v0) {
            return put("checkBoxWidth", v0);
        }

        public Builder setPrivacyMargin(int v0) {
            return put("privacyMargin", v0);
        }

        public Builder setPrivacyOffsetX(int v0) {
            return put("privacyOffsetX", v0);
        }

        public Builder setAppPrivacyOne(String v0, String v1) {
            return put("appPrivacyOne", new Object[]{v0, v1});
        }

        public Builder setAppPrivacyTwo(String v0, String v1) {
            return put("appPrivacyTwo", new Object[]{v0, v1});
        }

        public Builder setAppPrivacyThree(String v0, String v1) {
            return put("appPrivacyThree", new Object[]{v0, v1});
        }

        public Builder setPrivacyEnd(String v0) {
            return put("privacyEnd", v0);
        }

        public Builder setAppPrivacyColor(int v0, int v1) {
            return put("appPrivacyColor", new Object[]{v0, v1});
        }

        public Builder setDialogOffsetX(int v0) {
            return put("dialogOffsetX", v0);
        }

        public Builder setPrivacyOffsetY(int v0) {
            return put("privacyOffsetY", v0);
        }

        public Builder setPrivacyTextSizeDp(int v0) {
            return put("privacyTextSizeDp", v0);
        }

        public Builder setPrivacyBefore(String v0) {
            return put("privacyBefore", v0);
        }

        public Builder setAuthPageActIn(String v0, String v1) {
            return put("authPageActIn", new Object[]{v0, v1});
        }

        public Builder setAuthPageActOut(String v0, String v1) {
            return put("authPageActOut", new Object[]{v0, v1});
        }

        public Builder setVendorPrivacyPrefix(String v0) {
            return put("vendorPrivacyPrefix", v0);
        }

        public Builder setVendorPrivacySuffix(String v0) {
            return put("vendorPrivacySuffix", v0);
        }

        public Builder setPrivacyConectTexts(String[] v0) {
            return put("privacyConectTexts", v0);
        }

        public Builder setProtocolGravity(int v0) {
            return put("protocolGravity", v0);
        }

        public Builder setScreenOrientation(int v0) {
            return put("screenOrientation", v0);
        }

        public Builder setProtocolAction(String v0) {
            return put("protocolAction", v0);
        }

        public Builder setPackageName(String v0) {
            return put("packageName", v0);
        }

        public Builder setNavColor(int v0) {
            return put("navColor", v0);
        }

        public Builder setWebNavColor(int v0) {
            return put("webNavColor", v0);
        }

        public AuthUIConfig create() {
            return new AuthUIConfig(new LinkedHashMap<>(settings));
        }
    }
}

// Stand-in for the carrier one-key number-auth SDK: the look of the auth page, kept by name.
package com.mobile.auth.gatewayauth;

import android.graphics.drawable.Drawable;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

/** The auth page settings, each stored under its setter's name. */
public class AuthUIConfig {
  private final Map<String, Object> values;

  private AuthUIConfig(Map<String, Object> values) {
    this.values = values;
  }

  public static class Builder {
    private final Map<String, Object> values = new HashMap<>();

    private Builder put(String name, Object... value) {
      values.put(name, value.length == 1 ? value[0] : Arrays.asList(value));
      return this;
    }

    public Builder setNavHidden(boolean a) {
      return put("navHidden", a);
    }

    public Builder setLogoHidden(boolean a) {
      return put("logoHidden", a);
    }

    public Builder setSloganHidden(boolean a) {
      return put("sloganHidden", a);
    }

    public Builder setSwitchAccHidden(boolean a) {
      return put("switchAccHidden", a);
    }

    public Builder setStatusBarHidden(boolean a) {
      return put("statusBarHidden", a);
    }

    public Builder setStatusBarUIFlag(int a) {
      return put("statusBarUIFlag", a);
    }

    public Builder setNumberLayoutGravity(int a) {
      return put("numberLayoutGravity", a);
    }

    public Builder setNumberSizeDp(int a) {
      return put("numberSizeDp", a);
    }

    public Builder setNumFieldOffsetY(int a) {
      return put("numFieldOffsetY", a);
    }

    public Builder setNumberFieldOffsetX(int a) {
      return put("numberFieldOffsetX", a);
    }

    public Builder setNumberColor(int a) {
      return put("numberColor", a);
    }

    public Builder setLogBtnOffsetY(int a) {
      return put("logBtnOffsetY", a);
    }

    public Builder setLogBtnOffsetX(int a) {
      return put("logBtnOffsetX", a);
    }

    public Builder setLogBtnWidth(int a) {
      return put("logBtnWidth", a);
    }

    public Builder setLogBtnHeight(int a) {
      return put("logBtnHeight", a);
    }

    public Builder setLogBtnText(String a) {
      return put("logBtnText", a);
    }

    public Builder setLogBtnTextColor(int a) {
      return put("logBtnTextColor", a);
    }

    public Builder setLogBtnBackgroundPath(String a) {
      return put("logBtnBackgroundPath", a);
    }

    public Builder setLogBtnToastHidden(boolean a) {
      return put("logBtnToastHidden", a);
    }

    public Builder setPageBackgroundPath(String a) {
      return put("pageBackgroundPath", a);
    }

    public Builder setDialogWidth(int a) {
      return put("dialogWidth", a);
    }

    public Builder setDialogHeight(int a) {
      return put("dialogHeight", a);
    }

    public Builder setDialogBottom(boolean a) {
      return put("dialogBottom", a);
    }

    public Builder setCheckboxHidden(boolean a) {
      return put("checkboxHidden", a);
    }

    public Builder setUncheckedImgDrawable(Drawable a) {
      return put("uncheckedImgDrawable", a);
    }

    public Builder setCheckedImgDrawable(Drawable a) {
      return put("checkedImgDrawable", a);
    }

    public Builder setPrivacyState(boolean a) {
      return put("privacyState", a);
    }

    public Builder setCheckBoxHeight(int a) {
      return put("checkBoxHeight", a);
    }

    public Builder setCheckBoxWidth(int a) {
      return put("checkBoxWidth", a);
    }

    public Builder setPrivacyMargin(int a) {
      return put("privacyMargin", a);
    }

    public Builder setPrivacyOffsetX(int a) {
      return put("privacyOffsetX", a);
    }

    public Builder setAppPrivacyOne(String a, String b) {
      return put("appPrivacyOne", a, b);
    }

    public Builder setAppPrivacyTwo(String a, String b) {
      return put("appPrivacyTwo", a, b);
    }

    public Builder setAppPrivacyThree(String a, String b) {
      return put("appPrivacyThree", a, b);
    }

    public Builder setPrivacyEnd(String a) {
      return put("privacyEnd", a);
    }

    public Builder setAppPrivacyColor(int a, int b) {
      return put("appPrivacyColor", a, b);
    }

    public Builder setDialogOffsetX(int a) {
      return put("dialogOffsetX", a);
    }

    public Builder setPrivacyOffsetY(int a) {
      return put("privacyOffsetY", a);
    }

    public Builder setPrivacyTextSizeDp(int a) {
      return put("privacyTextSizeDp", a);
    }

    public Builder setPrivacyBefore(String a) {
      return put("privacyBefore", a);
    }

    public Builder setAuthPageActIn(String a, String b) {
      return put("authPageActIn", a, b);
    }

    public Builder setAuthPageActOut(String a, String b) {
      return put("authPageActOut", a, b);
    }

    public Builder setVendorPrivacyPrefix(String a) {
      return put("vendorPrivacyPrefix", a);
    }

    public Builder setVendorPrivacySuffix(String a) {
      return put("vendorPrivacySuffix", a);
    }

    public Builder setPrivacyConectTexts(String[] a) {
      return put("privacyConectTexts", (Object) a);
    }

    public Builder setProtocolGravity(int a) {
      return put("protocolGravity", a);
    }

    public Builder setScreenOrientation(int a) {
      return put("screenOrientation", a);
    }

    public Builder setProtocolAction(String a) {
      return put("protocolAction", a);
    }

    public Builder setPackageName(String a) {
      return put("packageName", a);
    }

    public Builder setNavColor(int a) {
      return put("navColor", a);
    }

    public Builder setWebNavColor(int a) {
      return put("webNavColor", a);
    }

    public AuthUIConfig create() {
      return new AuthUIConfig(new HashMap<>(values));
    }
  }
}

// Stand-in for the carrier one-key number-auth SDK: a custom view added to the auth page.
package com.mobile.auth.gatewayauth;

import android.view.View;

/** A view and the area of the auth page (root view id) it goes into. */
public class AuthRegisterViewConfig {
  private final View view;
  private final int rootViewId;

  private AuthRegisterViewConfig(Builder builder) {
    view = builder.view;
    rootViewId = builder.rootViewId;
  }

  public static class Builder {
    private View view;
    private int rootViewId;

    public Builder setView(View view) {
      this.view = view;
      return this;
    }

    public Builder setRootViewId(int rootViewId) {
      this.rootViewId = rootViewId;
      return this;
    }

    public AuthRegisterViewConfig build() {
      return new AuthRegisterViewConfig(this);
    }
  }
}

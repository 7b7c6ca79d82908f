// Stand-in for the carrier one-key number-auth SDK: a custom layout for the auth page.
package com.mobile.auth.gatewayauth;

import com.mobile.auth.gatewayauth.ui.AbstractPnsViewDelegate;

/** A layout resource and the delegate that wires it once inflated. */
public class AuthRegisterXmlConfig {
  private final int layoutId;
  private final AbstractPnsViewDelegate delegate;

  private AuthRegisterXmlConfig(Builder builder) {
    layoutId = builder.layoutId;
    delegate = builder.delegate;
  }

  public static class Builder {
    private int layoutId;
    private AbstractPnsViewDelegate delegate;

    public Builder setLayout(int layoutId, AbstractPnsViewDelegate delegate) {
      this.layoutId = layoutId;
      this.delegate = delegate;
      return this;
    }

    public AuthRegisterXmlConfig build() {
      return new AuthRegisterXmlConfig(this);
    }
  }
}

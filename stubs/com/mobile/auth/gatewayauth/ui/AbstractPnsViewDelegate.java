// Stand-in for the carrier one-key number-auth SDK: the delegate of a custom auth-page layout.
package com.mobile.auth.gatewayauth.ui;

import android.view.View;

/** Wires a custom layout once the auth page has inflated it; this stand-in never shows the page. */
public abstract class AbstractPnsViewDelegate {
  private View rootView;

  public View findViewById(int id) {
    return rootView == null ? null : rootView.findViewById(id);
  }

  public abstract void onViewCreated(View view);
}

/*
 * Wraps the root of calrorio_activity_scan_qrcode in a typed binding. inflate expands the layout,
 * optionally adds it to a parent, and passes the root to bind, which checks it for null and casts
 * it to LinearLayout.
 */
package com.tortenor.mobile.calrorio.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tortenor.mobile.calrorio.ui.R;

/**
 * Binding for calrorio_activity_scan_qrcode that holds only the root. No child views are looked up,
 * so bind cannot fail on a missing ID.
 */
public final class CalrorioActivityScanQrcodeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private CalrorioActivityScanQrcodeBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CalrorioActivityScanQrcodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CalrorioActivityScanQrcodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.calrorio_activity_scan_qrcode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CalrorioActivityScanQrcodeBinding bind(@NonNull View rootView) {
    // No child lookup dereferences rootView, so without this check a null root would be stored and
    // later returned by getRoot.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the layout's root is not a LinearLayout.
    return new CalrorioActivityScanQrcodeBinding((LinearLayout) rootView);
  }
}

/*
 * Creates this binding either from a LayoutInflater or from an existing view tree, and exposes the
 * error text, progress bar and WebView as typed fields. Both inflate overloads end in bind. bind
 * looks up the three views by id in a fixed order and then casts the root to RelativeLayout.
 */
package com.tortenor.mobile.calrorio.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tortenor.mobile.calrorio.ui.R;

/**
 * Holds typed references to the three views of calrorio_view_common_webview. bind either returns
 * all of them or throws.
 */
public final class CalrorioViewCommonWebviewBinding implements ViewBinding {
  /**
   * Typed as RelativeLayout because bind casts the root to that type, and getRoot returns it under
   * that type.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView calrorioCommonwebviewErrorTextId;

  @NonNull
  public final ProgressBar calrorioCommonwebviewProgressbarId;

  @NonNull
  public final WebView calrorioCommonwebviewWebviewId;

  private CalrorioViewCommonWebviewBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView calrorioCommonwebviewErrorTextId,
      @NonNull ProgressBar calrorioCommonwebviewProgressbarId,
      @NonNull WebView calrorioCommonwebviewWebviewId) {
    this.rootView = rootView;
    this.calrorioCommonwebviewErrorTextId = calrorioCommonwebviewErrorTextId;
    this.calrorioCommonwebviewProgressbarId = calrorioCommonwebviewProgressbarId;
    this.calrorioCommonwebviewWebviewId = calrorioCommonwebviewWebviewId;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CalrorioViewCommonWebviewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root takes no layout params from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CalrorioViewCommonWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the inflater uses parent only for layout params. Attaching
    // is done by addView below, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.calrorio_view_common_webview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CalrorioViewCommonWebviewBinding bind(@NonNull View rootView) {
    // id keeps the view id being looked up, so a missing view can be named in the error.
    int id;
    missingId: {
      id = R.id.calrorio_commonwebview_error_text_id;
      TextView calrorioCommonwebviewErrorTextId = rootView.findViewById(id);
      if (calrorioCommonwebviewErrorTextId == null) {
        break missingId;
      }

      id = R.id.calrorio_commonwebview_progressbar_id;
      ProgressBar calrorioCommonwebviewProgressbarId = rootView.findViewById(id);
      if (calrorioCommonwebviewProgressbarId == null) {
        break missingId;
      }

      id = R.id.calrorio_commonwebview_webview_id;
      WebView calrorioCommonwebviewWebviewId = rootView.findViewById(id);
      if (calrorioCommonwebviewWebviewId == null) {
        break missingId;
      }

      // The cast assumes the bound tree's root is a RelativeLayout. Any other root type throws
      // ClassCastException here, after all three lookups have succeeded.
      return new CalrorioViewCommonWebviewBinding((RelativeLayout) rootView,
          calrorioCommonwebviewErrorTextId, calrorioCommonwebviewProgressbarId,
          calrorioCommonwebviewWebviewId);
    }
    // getResourceName turns the failing id into a readable name, so a missing progress bar is
    // reported with a name ending in :id/calrorio_commonwebview_progressbar_id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

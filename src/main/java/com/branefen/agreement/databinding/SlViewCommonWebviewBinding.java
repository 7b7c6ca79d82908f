/*
 * Binds a layout that is inflated straight into a caller-supplied parent. It holds an error text
 * view, a progress bar and a CommonWebView. Unlike the other bindings here, the root is a plain
 * View. That root is the parent itself, so getRoot returns the caller's container and no cast is
 * done. bind throws a NullPointerException naming the first child id that cannot be found under
 * the given root.
 */
package com.branefen.agreement.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.branefen.agreement.R;
import com.branefen.agreement.view.CommonWebView;

public final class SlViewCommonWebviewBinding implements ViewBinding {
  /**
   * Typed as View, which lets any container serve as the root.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView calrorioCommonwebviewErrorTextId;

  @NonNull
  public final ProgressBar calrorioCommonwebviewProgressbarId;

  @NonNull
  public final CommonWebView calrorioCommonwebviewWebviewId;

  private SlViewCommonWebviewBinding(@NonNull View rootView,
      @NonNull TextView calrorioCommonwebviewErrorTextId,
      @NonNull ProgressBar calrorioCommonwebviewProgressbarId,
      @NonNull CommonWebView calrorioCommonwebviewWebviewId) {
    this.rootView = rootView;
    this.calrorioCommonwebviewErrorTextId = calrorioCommonwebviewErrorTextId;
    this.calrorioCommonwebviewProgressbarId = calrorioCommonwebviewProgressbarId;
    this.calrorioCommonwebviewWebviewId = calrorioCommonwebviewWebviewId;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static SlViewCommonWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The NonNull annotation is not enforced at runtime, so this check keeps a null parent from
    // reaching the inflater.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated views to parent. Binding then searches from
    // parent, so the children are found even if parent already holds other views.
    inflater.inflate(R.layout.sl_view_common_webview, parent);
    return bind(parent);
  }

  @NonNull
  public static SlViewCommonWebviewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each failed lookup exits the block with id set to the missing view's id, and that id is
    // reported by name below.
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
      CommonWebView calrorioCommonwebviewWebviewId = rootView.findViewById(id);
      if (calrorioCommonwebviewWebviewId == null) {
        break missingId;
      }

      // The root is stored unchanged, with no type check. When reached through inflate, it is the
      // parent container.
      return new SlViewCommonWebviewBinding(rootView, calrorioCommonwebviewErrorTextId,
          calrorioCommonwebviewProgressbarId, calrorioCommonwebviewWebviewId);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Gives typed access to the five required views of calrorio_activity_onekey_protocolweb, including
 * a WebView, a progress bar and an error text. inflate expands the layout, optionally adds it to a
 * parent, and hands the root to bind. bind looks up each child by resource ID and builds the
 * binding through the private constructor, or throws and names the first ID it cannot find. No
 * view is configured here.
 */
package com.tortenor.mobile.calrorio.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tortenor.mobile.calrorio.ui.R;

/**
 * Typed handle to the views of calrorio_activity_onekey_protocolweb. Field names mirror the layout
 * IDs in camel case; for example, calrorio_commonweb_id becomes calrorioCommonwebId. Renaming an ID
 * in the layout therefore means renaming the field here.
 */
public final class CalrorioActivityOnekeyProtocolwebBinding implements ViewBinding {
  /**
   * Unlike the public fields, the root is private and is reached through getRoot. bind requires it
   * to be a RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageButton calrorioCommonwebClosebtnId;

  @NonNull
  public final TextView calrorioCommonwebErrorTextId;

  /**
   * Only the reference is held. Settings, clients and page loading are all left to whoever uses
   * the binding.
   */
  @NonNull
  public final WebView calrorioCommonwebId;

  @NonNull
  public final ProgressBar calrorioCommonwebProgressbarId;

  /**
   * This field is typed as RelativeLayout, so bind throws ClassCastException if the view with this
   * ID becomes another kind of ViewGroup.
   */
  @NonNull
  public final RelativeLayout calrorioCommonwebWhiteviewId;

  private CalrorioActivityOnekeyProtocolwebBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageButton calrorioCommonwebClosebtnId, @NonNull TextView calrorioCommonwebErrorTextId,
      @NonNull WebView calrorioCommonwebId, @NonNull ProgressBar calrorioCommonwebProgressbarId,
      @NonNull RelativeLayout calrorioCommonwebWhiteviewId) {
    this.rootView = rootView;
    this.calrorioCommonwebClosebtnId = calrorioCommonwebClosebtnId;
    this.calrorioCommonwebErrorTextId = calrorioCommonwebErrorTextId;
    this.calrorioCommonwebId = calrorioCommonwebId;
    this.calrorioCommonwebProgressbarId = calrorioCommonwebProgressbarId;
    this.calrorioCommonwebWhiteviewId = calrorioCommonwebWhiteviewId;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CalrorioActivityOnekeyProtocolwebBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root's layout_ attributes are dropped, and attachment is skipped.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CalrorioActivityOnekeyProtocolwebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params. Attaching is done below, so bind always
    // receives the inflated root itself.
    View root = inflater.inflate(R.layout.calrorio_activity_onekey_protocolweb, parent, false);
    // If attachToParent is true while parent is null, addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CalrorioActivityOnekeyProtocolwebBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by its ID.
    int id;
    // break skips straight to the error code after this block, with id still set to the lookup
    // that failed.
    missingId: {
      id = R.id.calrorio_commonweb_closebtn_id;
      ImageButton calrorioCommonwebClosebtnId = rootView.findViewById(id);
      if (calrorioCommonwebClosebtnId == null) {
        break missingId;
      }

      id = R.id.calrorio_commonweb_error_text_id;
      TextView calrorioCommonwebErrorTextId = rootView.findViewById(id);
      if (calrorioCommonwebErrorTextId == null) {
        break missingId;
      }

      id = R.id.calrorio_commonweb_id;
      // findViewById matches the root and any descendant, so the first view in the tree that has
      // this ID is the one bound.
      WebView calrorioCommonwebId = rootView.findViewById(id);
      if (calrorioCommonwebId == null) {
        break missingId;
      }

      id = R.id.calrorio_commonweb_progressbar_id;
      ProgressBar calrorioCommonwebProgressbarId = rootView.findViewById(id);
      if (calrorioCommonwebProgressbarId == null) {
        break missingId;
      }

      id = R.id.calrorio_commonweb_whiteview_id;
      RelativeLayout calrorioCommonwebWhiteviewId = rootView.findViewById(id);
      if (calrorioCommonwebWhiteviewId == null) {
        break missingId;
      }

      return new CalrorioActivityOnekeyProtocolwebBinding((RelativeLayout) rootView,
          calrorioCommonwebClosebtnId, calrorioCommonwebErrorTextId, calrorioCommonwebId,
          calrorioCommonwebProgressbarId, calrorioCommonwebWhiteviewId);
    }
    // For example, a layout that lacks calrorio_commonweb_progressbar_id but has the three IDs
    // checked before it gives a message ending in ':id/calrorio_commonweb_progressbar_id'. Any
    // later missing ID is never reached.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Wraps the inflated image verification layout, whose root is a ConstraintLayout, and exposes its
 * progress bar and web view as fields. Callers either inflate the layout through one of the two
 * inflate methods, which both end in bind, or pass an already inflated view straight to bind. bind
 * looks each child up by id once, so later use of the fields needs no further lookups.
 */
package com.tortenor.mobile.calrorio.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.branefen.agreement.view.CommonWebView;
import com.tortenor.mobile.calrorio.ui.R;

public final class CalrorioDialogImageVerifyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ProgressBar imageVerifyProgressBar;

  @NonNull
  public final CommonWebView imageVerifyWebView;

  private CalrorioDialogImageVerifyBinding(@NonNull ConstraintLayout rootView,
      @NonNull ProgressBar imageVerifyProgressBar, @NonNull CommonWebView imageVerifyWebView) {
    this.rootView = rootView;
    this.imageVerifyProgressBar = imageVerifyProgressBar;
    this.imageVerifyWebView = imageVerifyWebView;
  }

  @NonNull
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so the root gets no layout params derived from a
   * parent.
   */
  @NonNull
  public static CalrorioDialogImageVerifyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CalrorioDialogImageVerifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is still passed so the inflater can build layout params for the root, while
    // attachment is left to the explicit addView below; a true attachToParent with a null parent
    // throws NullPointerException there.
    View root = inflater.inflate(R.layout.calrorio_dialog_image_verify, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CalrorioDialogImageVerifyBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.image_verify_progressBar;
      ProgressBar imageVerifyProgressBar = rootView.findViewById(id);
      if (imageVerifyProgressBar == null) {
        break missingId;
      }

      id = R.id.image_verify_webView;
      CommonWebView imageVerifyWebView = rootView.findViewById(id);
      if (imageVerifyWebView == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout, even after both
      // children were found.
      return new CalrorioDialogImageVerifyBinding((ConstraintLayout) rootView, imageVerifyProgressBar,
          imageVerifyWebView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

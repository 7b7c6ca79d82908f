/*
 * Binds calrorio_activity_usercenter, where four of the ten required IDs belong to included
 * sections that have bindings of their own. inflate hands the root to bind, which walks the ten
 * IDs in a fixed order. For each included section, bind finds the section's root view and at once
 * calls that section's bind, so the nested bindings are built while the outer lookups are still
 * running. The result exposes plain views and nested bindings side by side.
 */
package com.tortenor.mobile.calrorio.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.tortenor.mobile.calrorio.ui.R;

/**
 * Binding for calrorio_activity_usercenter. accountInfo, index, privacyPolicy and realnameInfo are
 * nested bindings built from child views, not plain views. Their inner views are reached through
 * those bindings, and their roots through getRoot().
 */
public final class CalrorioActivityUsercenterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CalrorioViewAccountinfoBinding accountInfo;

  @NonNull
  public final ImageView back;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ImageView imageview;

  @NonNull
  public final CalrorioViewUsercenterBinding index;

  /**
   * A Guideline is a ConstraintLayout helper that positions other views and draws nothing; moving
   * it shifts every view constrained to it.
   */
  @NonNull
  public final Guideline leftGuideline1;

  @NonNull
  public final CalrorioViewPrivacypolicyBinding privacyPolicy;

  @NonNull
  public final CalrorioViewRealnameinfoBinding realnameInfo;

  @NonNull
  public final Guideline rightGuideline2;

  @NonNull
  public final TextView titleText;

  /**
   * This constructor takes nested bindings that bind has already built, so constructing the object
   * never touches the view tree.
   */
  private CalrorioActivityUsercenterBinding(@NonNull ConstraintLayout rootView,
      @NonNull CalrorioViewAccountinfoBinding accountInfo, @NonNull ImageView back,
      @NonNull ConstraintLayout container, @NonNull ImageView imageview,
      @NonNull CalrorioViewUsercenterBinding index, @NonNull Guideline leftGuideline1,
      @NonNull CalrorioViewPrivacypolicyBinding privacyPolicy,
      @NonNull CalrorioViewRealnameinfoBinding realnameInfo, @NonNull Guideline rightGuideline2,
      @NonNull TextView titleText) {
    this.rootView = rootView;
    this.accountInfo = accountInfo;
    this.back = back;
    this.container = container;
    this.imageview = imageview;
    this.index = index;
    this.leftGuideline1 = leftGuideline1;
    this.privacyPolicy = privacyPolicy;
    this.realnameInfo = realnameInfo;
    this.rightGuideline2 = rightGuideline2;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CalrorioActivityUsercenterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CalrorioActivityUsercenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false because passing true would make the inflater return the parent,
    // which bind would then search from and cast to ConstraintLayout.
    View root = inflater.inflate(R.layout.calrorio_activity_usercenter, parent, false);
    // parent must be non-null here, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CalrorioActivityUsercenterBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by its ID.
    int id;
    // Any break jumps past the return, with id naming the lookup that failed.
    missingId: {
      id = R.id.accountInfo;
      View accountInfo = rootView.findViewById(id);
      if (accountInfo == null) {
        break missingId;
      }
      // The nested bind runs right away and throws its own error if a view is missing inside
      // accountInfo. For example, if accountInfo lacks an inner view and back is also missing, the
      // error names the inner view, because back has not been checked yet.
      CalrorioViewAccountinfoBinding binding_accountInfo = CalrorioViewAccountinfoBinding.bind(accountInfo);

      id = R.id.back;
      ImageView back = rootView.findViewById(id);
      if (back == null) {
        break missingId;
      }

      id = R.id.container;
      ConstraintLayout container = rootView.findViewById(id);
      if (container == null) {
        break missingId;
      }

      id = R.id.imageview;
      ImageView imageview = rootView.findViewById(id);
      if (imageview == null) {
        break missingId;
      }

      id = R.id.index;
      View index = rootView.findViewById(id);
      if (index == null) {
        break missingId;
      }
      // This follows the same pattern as accountInfo: a failure inside index is reported before
      // leftGuideline1 and the later IDs are checked.
      CalrorioViewUsercenterBinding binding_index = CalrorioViewUsercenterBinding.bind(index);

      id = R.id.leftGuideline1;
      Guideline leftGuideline1 = rootView.findViewById(id);
      if (leftGuideline1 == null) {
        break missingId;
      }

      id = R.id.privacyPolicy;
      View privacyPolicy = rootView.findViewById(id);
      if (privacyPolicy == null) {
        break missingId;
      }
      CalrorioViewPrivacypolicyBinding binding_privacyPolicy = CalrorioViewPrivacypolicyBinding.bind(privacyPolicy);

      id = R.id.realnameInfo;
      View realnameInfo = rootView.findViewById(id);
      if (realnameInfo == null) {
        break missingId;
      }
      CalrorioViewRealnameinfoBinding binding_realnameInfo = CalrorioViewRealnameinfoBinding.bind(realnameInfo);

      id = R.id.rightGuideline2;
      Guideline rightGuideline2 = rootView.findViewById(id);
      if (rightGuideline2 == null) {
        break missingId;
      }

      id = R.id.titleText;
      TextView titleText = rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      // This line is reached only after all ten top-level lookups and all four nested binds have
      // succeeded. rootView is cast only here, so a root of another type throws ClassCastException
      // after that work is done.
      return new CalrorioActivityUsercenterBinding((ConstraintLayout) rootView,
          binding_accountInfo, back, container, imageview, binding_index, leftGuideline1,
          binding_privacyPolicy, binding_realnameInfo, rightGuideline2, titleText);
    }
    // getResourceName gives the package:type/entry form, so a missing titleText ends the message
    // with ':id/titleText'.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Looks up five required child views of calrorio_view_usercenter_top by id and keeps them as typed
 * fields under a ConstraintLayout root. Either inflate creates the layout detached, attaches it
 * only on request and calls bind, or bind is called directly on an existing view. In both cases
 * bind checks the ids in order and throws on the first missing one.
 */
package com.tortenor.mobile.calrorio.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.tortenor.mobile.calrorio.ui.R;

/**
 * Holds the account header: account text, avatar, two guidelines and the switch-account button. It
 * is also bound as the nested part of CalrorioViewUsercenterBinding.
 */
public final class CalrorioViewUsercenterTopBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView accountText;

  @NonNull
  public final ImageView avatar;

  @NonNull
  public final Guideline guideline1;

  @NonNull
  public final Guideline guideline2;

  @NonNull
  public final Button switchAccountButton;

  private CalrorioViewUsercenterTopBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView accountText, @NonNull ImageView avatar, @NonNull Guideline guideline1,
      @NonNull Guideline guideline2, @NonNull Button switchAccountButton) {
    this.rootView = rootView;
    this.accountText = accountText;
    this.avatar = avatar;
    this.guideline1 = guideline1;
    this.guideline2 = guideline2;
    this.switchAccountButton = switchAccountButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CalrorioViewUsercenterTopBinding inflate(@NonNull LayoutInflater inflater) {
    // The root is inflated without a parent and left detached for the caller to add.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CalrorioViewUsercenterTopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent lends layout params only. The addView below performs the attach and needs
    // a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.calrorio_view_usercenter_top, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CalrorioViewUsercenterTopBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each of the five lookups, so a break leaves it naming the view that
    // was missing.
    missingId: {
      id = R.id.accountText;
      TextView accountText = (TextView) rootView.findViewById(id);
      if (accountText == null) {
        break missingId;
      }

      id = R.id.avatar;
      ImageView avatar = (ImageView) rootView.findViewById(id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.guideline1;
      Guideline guideline1 = (Guideline) rootView.findViewById(id);
      if (guideline1 == null) {
        break missingId;
      }

      id = R.id.guideline2;
      Guideline guideline2 = (Guideline) rootView.findViewById(id);
      if (guideline2 == null) {
        break missingId;
      }

      id = R.id.switchAccountButton;
      Button switchAccountButton = (Button) rootView.findViewById(id);
      if (switchAccountButton == null) {
        break missingId;
      }

      // The ConstraintLayout cast runs last. When this class is bound as a nested header, the
      // userInfoContainer view itself must therefore be a ConstraintLayout.
      return new CalrorioViewUsercenterTopBinding((ConstraintLayout) rootView, accountText, avatar,
          guideline1, guideline2, switchAccountButton);
    }
    // For example, if accountText, avatar and guideline1 exist but guideline2 does not, the
    // message names R.id.guideline2 and switchAccountButton is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

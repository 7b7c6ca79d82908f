/*
 * Binds one user-center entry, a ConstraintLayout root holding an image and a text view, to typed
 * fields. inflate builds the tree from calrorio_item_usercenter and passes the root to bind. bind
 * casts the root, checks the two children in order and builds the instance.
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
import androidx.viewbinding.ViewBinding;

import com.tortenor.mobile.calrorio.ui.R;

public final class CalrorioItemUsercenterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * No findViewById is done for this field, so bind succeeds whatever ID the layout gives its
   * root.
   */
  @NonNull
  public final ConstraintLayout calrorioUsercenterItemClId;

  @NonNull
  public final ImageView calrorioUsercenteritemImgId;

  @NonNull
  public final TextView calrorioUsercenteritemTvId;

  private CalrorioItemUsercenterBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout calrorioUsercenterItemClId,
      @NonNull ImageView calrorioUsercenteritemImgId,
      @NonNull TextView calrorioUsercenteritemTvId) {
    this.rootView = rootView;
    this.calrorioUsercenterItemClId = calrorioUsercenterItemClId;
    this.calrorioUsercenteritemImgId = calrorioUsercenteritemImgId;
    this.calrorioUsercenteritemTvId = calrorioUsercenteritemTvId;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CalrorioItemUsercenterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CalrorioItemUsercenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only shapes the root's layout params here. Attaching is done below by hand and needs
    // a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.calrorio_item_usercenter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CalrorioItemUsercenterBinding bind(@NonNull View rootView) {
    // Stops at the first required child that is missing and reports its ID.
    int id;
    // The image is checked before the text. Whichever lookup fails first leaves its ID in id for
    // the message below.
    missingId: {
      // The root is cast first, so a non-ConstraintLayout root throws a ClassCastException before
      // either child is checked.
      ConstraintLayout rootView2 = (ConstraintLayout) rootView;
      id = R.id.calrorio_usercenteritem_img_id;
      ImageView calrorioUsercenteritemImgId = rootView.findViewById(id);
      if (calrorioUsercenteritemImgId == null) {
        break missingId;
      }

      id = R.id.calrorio_usercenteritem_tv_id;
      TextView calrorioUsercenteritemTvId = rootView.findViewById(id);
      if (calrorioUsercenteritemTvId == null) {
        break missingId;
      }

      // Root is passed twice: once as getRoot's view and once as calrorioUsercenterItemClId.
      return new CalrorioItemUsercenterBinding((ConstraintLayout) rootView, rootView2,
          calrorioUsercenteritemImgId, calrorioUsercenteritemTvId);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

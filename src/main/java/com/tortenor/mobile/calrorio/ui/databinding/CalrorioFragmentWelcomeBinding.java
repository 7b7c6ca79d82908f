/*
 * Wraps the welcome layout: an ImageView, a ProgressBar, two TextViews and two ConstraintLayouts,
 * one of them the root. bind searches for five IDs in order and fills the back view field from the
 * root itself instead of searching for it. It either returns a complete binding or throws a
 * NullPointerException naming the first ID not found. Both inflate overloads end in bind.
 */
package com.tortenor.mobile.calrorio.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.tortenor.mobile.calrorio.ui.R;

/**
 * Typed handles for calrorio_fragment_welcome. calrorioWelcomeFragmentBackviewId and getRoot()
 * return the same object.
 */
public final class CalrorioFragmentWelcomeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView calrorioWelcomeAccountIcon;

  @NonNull
  public final TextView calrorioWelcomeAccountTv;

  /**
   * Holds the same object as rootView and getRoot(), so it can never be the ID named in the
   * missing-view message.
   */
  @NonNull
  public final ConstraintLayout calrorioWelcomeFragmentBackviewId;

  @NonNull
  public final ProgressBar calrorioWelcomeFragmentPbId;

  @NonNull
  public final ConstraintLayout calrorioWelcomeFragmentWelcomeClId;

  @NonNull
  public final TextView calrorioWelcomeTip;

  /**
   * Receives the root twice, once as rootView and once as calrorioWelcomeFragmentBackviewId.
   */
  private CalrorioFragmentWelcomeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView calrorioWelcomeAccountIcon, @NonNull TextView calrorioWelcomeAccountTv,
      @NonNull ConstraintLayout calrorioWelcomeFragmentBackviewId,
      @NonNull ProgressBar calrorioWelcomeFragmentPbId,
      @NonNull ConstraintLayout calrorioWelcomeFragmentWelcomeClId, @NonNull TextView calrorioWelcomeTip) {
    this.rootView = rootView;
    this.calrorioWelcomeAccountIcon = calrorioWelcomeAccountIcon;
    this.calrorioWelcomeAccountTv = calrorioWelcomeAccountTv;
    this.calrorioWelcomeFragmentBackviewId = calrorioWelcomeFragmentBackviewId;
    this.calrorioWelcomeFragmentPbId = calrorioWelcomeFragmentPbId;
    this.calrorioWelcomeFragmentWelcomeClId = calrorioWelcomeFragmentWelcomeClId;
    this.calrorioWelcomeTip = calrorioWelcomeTip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CalrorioFragmentWelcomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CalrorioFragmentWelcomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, inflate returns the layout root; a non-null parent still shapes its
    // layout params.
    View root = inflater.inflate(R.layout.calrorio_fragment_welcome, parent, false);
    // A true attachToParent needs a non-null parent, as addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CalrorioFragmentWelcomeBinding bind(@NonNull View rootView) {
    // Declared before the labeled block so that it still holds the failing ID after a break.
    int id;
    // For example, if the progress bar is absent, the icon and account text lookups succeed, the
    // back view is taken from the root, id holds R.id.calrorio_welcome_fragment_pb_id at the
    // break, and the last two IDs are never searched.
    missingId: {
      id = R.id.calrorio_welcome_account_icon;
      ImageView calrorioWelcomeAccountIcon = rootView.findViewById(id);
      if (calrorioWelcomeAccountIcon == null) {
        break missingId;
      }

      id = R.id.calrorio_welcome_account_tv;
      TextView calrorioWelcomeAccountTv = rootView.findViewById(id);
      if (calrorioWelcomeAccountTv == null) {
        break missingId;
      }

      // No lookup and no id update, because this step cannot yield null. A root of another class
      // throws ClassCastException here instead.
      ConstraintLayout calrorioWelcomeFragmentBackviewId = (ConstraintLayout) rootView;

      id = R.id.calrorio_welcome_fragment_pb_id;
      ProgressBar calrorioWelcomeFragmentPbId = rootView.findViewById(id);
      if (calrorioWelcomeFragmentPbId == null) {
        break missingId;
      }

      id = R.id.calrorio_welcome_fragment_welcome_cl_id;
      ConstraintLayout calrorioWelcomeFragmentWelcomeClId = rootView.findViewById(id);
      if (calrorioWelcomeFragmentWelcomeClId == null) {
        break missingId;
      }

      id = R.id.calrorio_welcome_tip;
      TextView calrorioWelcomeTip = rootView.findViewById(id);
      if (calrorioWelcomeTip == null) {
        break missingId;
      }

      // The root is cast a second time for the rootView argument, so the private root and the back
      // view field refer to one object.
      return new CalrorioFragmentWelcomeBinding((ConstraintLayout) rootView, calrorioWelcomeAccountIcon,
          calrorioWelcomeAccountTv, calrorioWelcomeFragmentBackviewId, calrorioWelcomeFragmentPbId,
          calrorioWelcomeFragmentWelcomeClId, calrorioWelcomeTip);
    }
    // Converts the failing numeric ID into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

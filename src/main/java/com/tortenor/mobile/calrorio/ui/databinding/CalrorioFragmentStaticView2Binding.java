/*
 * Holds the same pair of views as the other static view bindings, a logo image and a title view,
 * but inflates R.layout.calrorio_fragment_static_view2. bind checks the logo first, then the
 * title, and throws a NullPointerException carrying the resource name of the first id it cannot
 * find.
 */
package com.tortenor.mobile.calrorio.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.tortenor.mobile.calrorio.ui.R;
import com.tortenor.mobile.calrorio.ui.view.TitleViewRelativeLayout;

/**
 * Binding for R.layout.calrorio_fragment_static_view2. It is used as the included icon in the
 * realname screen, so any view missing here surfaces through that binding.
 */
public final class CalrorioFragmentStaticView2Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView calrorioFragmentStaticLogoImg;

  @NonNull
  public final TitleViewRelativeLayout titleviewId;

  private CalrorioFragmentStaticView2Binding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView calrorioFragmentStaticLogoImg,
      @NonNull TitleViewRelativeLayout titleviewId) {
    this.rootView = rootView;
    this.calrorioFragmentStaticLogoImg = calrorioFragmentStaticLogoImg;
    this.titleviewId = titleviewId;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CalrorioFragmentStaticView2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent only shapes the root's layout params during inflation. addView runs only when
   * attachToParent is true.
   */
  @NonNull
  public static CalrorioFragmentStaticView2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.calrorio_fragment_static_view2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * When called from CalrorioFragmentRealnameBinding.bind, rootView is the view found under
   * R.id.icon. The searches then cover only that included subtree, and the cast below requires the
   * include's root to be a ConstraintLayout.
   */
  @NonNull
  public static CalrorioFragmentStaticView2Binding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.calrorio_fragment_static_logo_img;
      ImageView calrorioFragmentStaticLogoImg = rootView.findViewById(id);
      if (calrorioFragmentStaticLogoImg == null) {
        break missingId;
      }

      id = R.id.titleview_id;
      // A view with this id but of another class throws ClassCastException here, not the
      // missing-view error.
      TitleViewRelativeLayout titleviewId = rootView.findViewById(id);
      if (titleviewId == null) {
        break missingId;
      }

      // Both children are known non-null at this point, and the cast to ConstraintLayout is the
      // last check that can fail.
      return new CalrorioFragmentStaticView2Binding((ConstraintLayout) rootView,
          calrorioFragmentStaticLogoImg, titleviewId);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Wraps a small layout that holds only a logo image, and keeps a typed reference to that image.
 * The inflate overloads inflate the layout and pass its root to bind. bind looks up the single
 * image and casts the root to ConstraintLayout. SlDialogProtocolBinding also calls bind directly
 * on the root of an included copy of this layout, so that root must itself be a ConstraintLayout
 * containing the image.
 */
package com.branefen.agreement.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.branefen.agreement.R;

public final class SlFragmentStaticView2Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView calrorioFragmentStaticLogoImg;

  private SlFragmentStaticView2Binding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView calrorioFragmentStaticLogoImg) {
    this.rootView = rootView;
    this.calrorioFragmentStaticLogoImg = calrorioFragmentStaticLogoImg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SlFragmentStaticView2Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached and without layout params for the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SlFragmentStaticView2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params, so the return value stays the layout root.
    View root = inflater.inflate(R.layout.sl_fragment_static_view2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SlFragmentStaticView2Binding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A missing logo image makes the break leave id at R.id.calrorio_fragment_static_logo_img, and
    // the message names that resource.
    missingId: {
      id = R.id.calrorio_fragment_static_logo_img;
      ImageView calrorioFragmentStaticLogoImg = rootView.findViewById(id);
      if (calrorioFragmentStaticLogoImg == null) {
        break missingId;
      }

      // When called from SlDialogProtocolBinding, this cast applies to the included block's root
      // view.
      return new SlFragmentStaticView2Binding((ConstraintLayout) rootView,
          calrorioFragmentStaticLogoImg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

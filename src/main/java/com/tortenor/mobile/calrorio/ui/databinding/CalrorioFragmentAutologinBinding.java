/*
 * Binds the auto-login layout, which exposes no child views, only its ConstraintLayout root
 * through getRoot. The inflate overloads inflate the layout and hand it to bind, which performs no
 * id lookups.
 */
package com.tortenor.mobile.calrorio.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.tortenor.mobile.calrorio.ui.R;

public final class CalrorioFragmentAutologinBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private CalrorioFragmentAutologinBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @NonNull
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CalrorioFragmentAutologinBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CalrorioFragmentAutologinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.calrorio_fragment_autologin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CalrorioFragmentAutologinBinding bind(@NonNull View rootView) {
    // With no children to look up, a null root is the only case checked; it throws
    // NullPointerException with the message rootView, since casting null would succeed and leave
    // getRoot returning null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new CalrorioFragmentAutologinBinding((ConstraintLayout) rootView);
  }
}

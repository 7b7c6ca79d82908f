/*
 * Wraps calrorio_fragment_onekeylogin with no child lookups: inflate builds the tree and bind only
 * checks the root for null and casts it to ConstraintLayout.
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

/**
 * Binds calrorio_fragment_onekeylogin, which exposes only its root view.
 */
public final class CalrorioFragmentOnekeyloginBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private CalrorioFragmentOnekeyloginBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CalrorioFragmentOnekeyloginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CalrorioFragmentOnekeyloginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // As in the other bindings, attachToParent true needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.calrorio_fragment_onekeylogin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CalrorioFragmentOnekeyloginBinding bind(@NonNull View rootView) {
    // With no children to find, a null rootView is the one failure checked here; the message is
    // just the parameter name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other type fails with ClassCastException.
    return new CalrorioFragmentOnekeyloginBinding((ConstraintLayout) rootView);
  }
}

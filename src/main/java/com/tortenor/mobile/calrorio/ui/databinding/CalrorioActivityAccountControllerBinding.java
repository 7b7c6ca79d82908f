/*
 * Inflates or wraps the account controller layout and exposes its RelativeLayout root plus the one
 * FrameLayout found under calrorio_fragment_container_id. Both inflate overloads end in bind,
 * which is the only place the child lookup happens. bind either returns a fully populated holder
 * or throws a NullPointerException naming the missing resource, so a holder never carries a null
 * field.
 */
package com.tortenor.mobile.calrorio.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tortenor.mobile.calrorio.ui.R;

public final class CalrorioActivityAccountControllerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout calrorioFragmentContainerId;

  private CalrorioActivityAccountControllerBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout calrorioFragmentContainerId) {
    this.rootView = rootView;
    this.calrorioFragmentContainerId = calrorioFragmentContainerId;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CalrorioActivityAccountControllerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CalrorioActivityAccountControllerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so parent only supplies layout parameters.
    // Attaching happens afterwards through addView, which means a caller passing true must also
    // pass a non-null parent.
    View root = inflater.inflate(R.layout.calrorio_activity_account_controller, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CalrorioActivityAccountControllerBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.calrorio_fragment_container_id;
      FrameLayout calrorioFragmentContainerId = rootView.findViewById(id);
      if (calrorioFragmentContainerId == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a RelativeLayout; any other root type
      // fails here with a ClassCastException.
      return new CalrorioActivityAccountControllerBinding((RelativeLayout) rootView,
          calrorioFragmentContainerId);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the custom edit text layout, whose root is a RelativeLayout holding a check box, an edit
 * text and a left-side image view. The inflate overloads inflate that layout and pass the result
 * to bind. bind looks the three children up by id and either returns a binding holding all of them
 * or throws NullPointerException naming the first id it could not find.
 */
package com.tortenor.mobile.calrorio.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tortenor.mobile.calrorio.ui.R;

public final class CalrorioEdittextCustomBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CheckBox calrorioCustomedittextCheckboxId;

  @NonNull
  public final EditText calrorioEdittextId;

  @NonNull
  public final ImageView calrorioEdittextLefticonId;

  private CalrorioEdittextCustomBinding(@NonNull RelativeLayout rootView,
      @NonNull CheckBox calrorioCustomedittextCheckboxId, @NonNull EditText calrorioEdittextId,
      @NonNull ImageView calrorioEdittextLefticonId) {
    this.rootView = rootView;
    this.calrorioCustomedittextCheckboxId = calrorioCustomedittextCheckboxId;
    this.calrorioEdittextId = calrorioEdittextId;
    this.calrorioEdittextLefticonId = calrorioEdittextLefticonId;
  }

  @NonNull
  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CalrorioEdittextCustomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CalrorioEdittextCustomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent false the root is returned detached but with layout params built for
    // parent, if one was given; with true, addView attaches it and parent must be non-null.
    View root = inflater.inflate(R.layout.calrorio_edittext_custom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CalrorioEdittextCustomBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // The check box is looked up first, so a layout missing every child reports the check box
      // id.
      id = R.id.calrorio_customedittext_checkbox_id;
      CheckBox calrorioCustomedittextCheckboxId = rootView.findViewById(id);
      if (calrorioCustomedittextCheckboxId == null) {
        break missingId;
      }

      id = R.id.calrorio_edittext_id;
      EditText calrorioEdittextId = rootView.findViewById(id);
      if (calrorioEdittextId == null) {
        break missingId;
      }

      id = R.id.calrorio_edittext_lefticon_id;
      ImageView calrorioEdittextLefticonId = rootView.findViewById(id);
      if (calrorioEdittextLefticonId == null) {
        break missingId;
      }

      // Casting to RelativeLayout fails with ClassCastException for a root of another view type,
      // even when all three children were found.
      return new CalrorioEdittextCustomBinding((RelativeLayout) rootView,
          calrorioCustomedittextCheckboxId, calrorioEdittextId, calrorioEdittextLefticonId);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

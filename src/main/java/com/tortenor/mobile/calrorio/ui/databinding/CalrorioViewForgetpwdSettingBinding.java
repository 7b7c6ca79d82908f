/*
 * Binds the two password fields of calrorio_view_forgetpwd_setting through the same path as the
 * other bindings. Inflation always goes through the three-argument inflate. bind then finds newPwd
 * and newPwdConfirm by id before casting the root to ConstraintLayout.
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
import com.tortenor.mobile.calrorio.ui.widget.CustomEditText;

/**
 * Binding for calrorio_view_forgetpwd_setting, exposing newPwd and newPwdConfirm as typed fields.
 */
public final class CalrorioViewForgetpwdSettingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CustomEditText newPwd;

  @NonNull
  public final CustomEditText newPwdConfirm;

  private CalrorioViewForgetpwdSettingBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomEditText newPwd, @NonNull CustomEditText newPwdConfirm) {
    this.rootView = rootView;
    this.newPwd = newPwd;
    this.newPwdConfirm = newPwdConfirm;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CalrorioViewForgetpwdSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CalrorioViewForgetpwdSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A given parent only shapes the layout params here. addView attaches the root afterwards, so
    // attachToParent true with a null parent fails at that call.
    View root = inflater.inflate(R.layout.calrorio_view_forgetpwd_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CalrorioViewForgetpwdSettingBinding bind(@NonNull View rootView) {
    // id keeps the view id being looked up, so a missing view can be named in the error.
    int id;
    missingId: {
      // newPwd is checked before newPwdConfirm, so when both are absent the message names newPwd.
      id = R.id.newPwd;
      CustomEditText newPwd = rootView.findViewById(id);
      if (newPwd == null) {
        break missingId;
      }

      id = R.id.newPwdConfirm;
      CustomEditText newPwdConfirm = rootView.findViewById(id);
      if (newPwdConfirm == null) {
        break missingId;
      }

      // The ConstraintLayout cast runs only after both fields are found. A root of another type
      // throws ClassCastException.
      return new CalrorioViewForgetpwdSettingBinding((ConstraintLayout) rootView, newPwd,
          newPwdConfirm);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

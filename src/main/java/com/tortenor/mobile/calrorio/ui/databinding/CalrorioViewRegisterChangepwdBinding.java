/*
 * Gives typed access to four views of calrorio_view_register_changepwd: a GetCaptchaCodeLayout,
 * two CustomEditText fields and a ProtocolTextLayout, under a ConstraintLayout root. Either
 * inflate overload inflates the layout detached, attaches it to a parent only when asked, and
 * passes the root to bind. bind looks up the four views in order and either returns a binding or
 * throws naming the first id that is absent.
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
import com.tortenor.mobile.calrorio.ui.view.GetCaptchaCodeLayout;
import com.tortenor.mobile.calrorio.ui.view.ProtocolTextLayout;
import com.tortenor.mobile.calrorio.ui.widget.CustomEditText;

public final class CalrorioViewRegisterChangepwdBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final GetCaptchaCodeLayout calrorioChangepwdGetcaptchaViewId;

  /**
   * The two CustomEditText fields are told apart only by their ids,
   * calrorio_changepwd_pwdone_edittext_id for this one and calrorio_changepwd_pwdtwo_edittext_id
   * for the next.
   */
  @NonNull
  public final CustomEditText calrorioChangepwdPwdoneEdittextId;

  @NonNull
  public final CustomEditText calrorioChangepwdPwdtwoEdittextId;

  @NonNull
  public final ProtocolTextLayout calrorioRegisterchangepwdProtocolviewId;

  /**
   * Called only from bind after every lookup has returned non-null, which is what upholds the
   * NonNull markers on the fields.
   */
  private CalrorioViewRegisterChangepwdBinding(@NonNull ConstraintLayout rootView,
      @NonNull GetCaptchaCodeLayout calrorioChangepwdGetcaptchaViewId,
      @NonNull CustomEditText calrorioChangepwdPwdoneEdittextId,
      @NonNull CustomEditText calrorioChangepwdPwdtwoEdittextId,
      @NonNull ProtocolTextLayout calrorioRegisterchangepwdProtocolviewId) {
    this.rootView = rootView;
    this.calrorioChangepwdGetcaptchaViewId = calrorioChangepwdGetcaptchaViewId;
    this.calrorioChangepwdPwdoneEdittextId = calrorioChangepwdPwdoneEdittextId;
    this.calrorioChangepwdPwdtwoEdittextId = calrorioChangepwdPwdtwoEdittextId;
    this.calrorioRegisterchangepwdProtocolviewId = calrorioRegisterchangepwdProtocolviewId;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CalrorioViewRegisterChangepwdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CalrorioViewRegisterChangepwdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When a parent is given, it only provides layout params during inflation. Attaching happens
    // through addView below, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.calrorio_view_register_changepwd, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CalrorioViewRegisterChangepwdBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.calrorio_changepwd_getcaptcha_view_id;
      // The casts to these custom view classes require the layout to use exactly those classes
      // under these ids; another class throws ClassCastException instead of the missing-view
      // error.
      GetCaptchaCodeLayout calrorioChangepwdGetcaptchaViewId = (GetCaptchaCodeLayout) rootView.findViewById(id);
      if (calrorioChangepwdGetcaptchaViewId == null) {
        break missingId;
      }

      id = R.id.calrorio_changepwd_pwdone_edittext_id;
      CustomEditText calrorioChangepwdPwdoneEdittextId = (CustomEditText) rootView.findViewById(id);
      if (calrorioChangepwdPwdoneEdittextId == null) {
        break missingId;
      }

      id = R.id.calrorio_changepwd_pwdtwo_edittext_id;
      CustomEditText calrorioChangepwdPwdtwoEdittextId = (CustomEditText) rootView.findViewById(id);
      if (calrorioChangepwdPwdtwoEdittextId == null) {
        break missingId;
      }

      id = R.id.calrorio_registerchangepwd_protocolview_id;
      ProtocolTextLayout calrorioRegisterchangepwdProtocolviewId = (ProtocolTextLayout) rootView.findViewById(id);
      if (calrorioRegisterchangepwdProtocolviewId == null) {
        break missingId;
      }

      return new CalrorioViewRegisterChangepwdBinding((ConstraintLayout) rootView,
          calrorioChangepwdGetcaptchaViewId, calrorioChangepwdPwdoneEdittextId,
          calrorioChangepwdPwdtwoEdittextId, calrorioRegisterchangepwdProtocolviewId);
    }
    // For example, if the captcha view and both text fields are found but the protocol view is
    // not, id holds R.id.calrorio_registerchangepwd_protocolview_id, and its full name ends the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

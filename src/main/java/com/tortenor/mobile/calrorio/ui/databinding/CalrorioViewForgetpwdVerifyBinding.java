/*
 * Ties calrorio_view_forgetpwd_verify to two typed views, a GetCaptchaCodeLayout and a
 * ProtocolTextLayout, under a ConstraintLayout root. Callers either inflate or call bind on an
 * existing tree. inflate always inflates detached and optionally adds the root to parent. Both
 * paths end in the same id lookups and root cast.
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

/**
 * Binding for calrorio_view_forgetpwd_verify. Both child views are required, so bind either returns
 * a full binding or throws.
 */
public final class CalrorioViewForgetpwdVerifyBinding implements ViewBinding {
  /**
   * Held with its concrete type, so getRoot returns a ConstraintLayout and callers need no cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final GetCaptchaCodeLayout calrorioForgetpwdGetcaptchaViewId;

  @NonNull
  public final ProtocolTextLayout calrorioForgetpwdProtocolviewId;

  private CalrorioViewForgetpwdVerifyBinding(@NonNull ConstraintLayout rootView,
      @NonNull GetCaptchaCodeLayout calrorioForgetpwdGetcaptchaViewId,
      @NonNull ProtocolTextLayout calrorioForgetpwdProtocolviewId) {
    this.rootView = rootView;
    this.calrorioForgetpwdGetcaptchaViewId = calrorioForgetpwdGetcaptchaViewId;
    this.calrorioForgetpwdProtocolviewId = calrorioForgetpwdProtocolviewId;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CalrorioViewForgetpwdVerifyBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, leaving the returned root unattached for the
    // caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CalrorioViewForgetpwdVerifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here. The root reaches parent only through addView, which
    // requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.calrorio_view_forgetpwd_verify, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CalrorioViewForgetpwdVerifyBinding bind(@NonNull View rootView) {
    // id keeps the view id being looked up, so a missing view can be named in the error.
    int id;
    // Lookups run in field order, so when both views are absent only
    // calrorio_forgetpwd_getcaptcha_view_id is named in the message.
    missingId: {
      id = R.id.calrorio_forgetpwd_getcaptcha_view_id;
      GetCaptchaCodeLayout calrorioForgetpwdGetcaptchaViewId = rootView.findViewById(id);
      if (calrorioForgetpwdGetcaptchaViewId == null) {
        break missingId;
      }

      id = R.id.calrorio_forgetpwd_protocolview_id;
      ProtocolTextLayout calrorioForgetpwdProtocolviewId = rootView.findViewById(id);
      if (calrorioForgetpwdProtocolviewId == null) {
        break missingId;
      }

      // The cast comes last, so a missing child is reported before a wrong root type would be.
      return new CalrorioViewForgetpwdVerifyBinding((ConstraintLayout) rootView,
          calrorioForgetpwdGetcaptchaViewId, calrorioForgetpwdProtocolviewId);
    }
    // Reached only through a break, with id still holding the lookup that failed. The name has the
    // form package:id/entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Wraps the captcha tab layout, whose ScrollView root holds a GetCaptchaCodeLayout, a login Button
 * and a ProtocolTextLayout. Both inflate overloads end in bind, which looks up these three IDs in
 * order. It returns a binding only when all three are present and otherwise throws a
 * NullPointerException naming the missing ID.
 */
package com.tortenor.mobile.calrorio.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tortenor.mobile.calrorio.ui.R;
import com.tortenor.mobile.calrorio.ui.view.GetCaptchaCodeLayout;
import com.tortenor.mobile.calrorio.ui.view.ProtocolTextLayout;

/**
 * Typed handles for calrorio_fragment_view_captchatab, whose root must be a ScrollView. Every field
 * is non-null after construction.
 */
public final class CalrorioFragmentViewCaptchatabBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final GetCaptchaCodeLayout getCaptchaView;

  @NonNull
  public final Button loginBtn;

  @NonNull
  public final ProtocolTextLayout protocolView;

  /**
   * Private; only bind constructs instances, after every argument has passed its null check.
   */
  private CalrorioFragmentViewCaptchatabBinding(@NonNull ScrollView rootView,
      @NonNull GetCaptchaCodeLayout getCaptchaView, @NonNull Button loginBtn,
      @NonNull ProtocolTextLayout protocolView) {
    this.rootView = rootView;
    this.getCaptchaView = getCaptchaView;
    this.loginBtn = loginBtn;
    this.protocolView = protocolView;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static CalrorioFragmentViewCaptchatabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CalrorioFragmentViewCaptchatabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the layout's own root is returned; parent, when given, still
    // supplies layout params.
    View root = inflater.inflate(R.layout.calrorio_fragment_view_captchatab, parent, false);
    // parent must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CalrorioFragmentViewCaptchatabBinding bind(@NonNull View rootView) {
    int id;
    // For example, if loginBtn is absent, getCaptchaView is found, id holds R.id.loginBtn at the
    // break, and protocolView is never searched.
    missingId: {
      id = R.id.getCaptchaView;
      // The generic findViewById result is cast to the custom layout class on assignment, so a
      // view of another class under this ID throws ClassCastException.
      GetCaptchaCodeLayout getCaptchaView = rootView.findViewById(id);
      if (getCaptchaView == null) {
        break missingId;
      }

      id = R.id.loginBtn;
      Button loginBtn = rootView.findViewById(id);
      if (loginBtn == null) {
        break missingId;
      }

      id = R.id.protocolView;
      ProtocolTextLayout protocolView = rootView.findViewById(id);
      if (protocolView == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ScrollView; any other root class throws
      // ClassCastException.
      return new CalrorioFragmentViewCaptchatabBinding((ScrollView) rootView, getCaptchaView,
          loginBtn, protocolView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

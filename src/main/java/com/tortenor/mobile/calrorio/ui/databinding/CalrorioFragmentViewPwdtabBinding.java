/*
 * Wraps the password tab layout: two CustomEditText fields, three Buttons and a ProtocolTextLayout
 * under a ScrollView root. Both inflate overloads end in bind, which searches for six IDs in a
 * fixed order. It returns a complete binding or throws a NullPointerException naming the first ID
 * it did not find.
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
import com.tortenor.mobile.calrorio.ui.view.ProtocolTextLayout;
import com.tortenor.mobile.calrorio.ui.widget.CustomEditText;

/**
 * Typed handles for calrorio_fragment_view_pwdtab. Every field is non-null after construction, and
 * the root must be a ScrollView.
 */
public final class CalrorioFragmentViewPwdtabBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  /**
   * accountEditText and pwdEditText share the CustomEditText class but are told apart only by
   * their IDs.
   */
  @NonNull
  public final CustomEditText accountEditText;

  @NonNull
  public final Button forgetPwdBtn;

  /**
   * R.id.loginBtn and R.id.protocolView are the same R fields the captcha tab binding reads, so
   * each name resolves to one ID value in both layouts.
   */
  @NonNull
  public final Button loginBtn;

  @NonNull
  public final ProtocolTextLayout protocolView;

  @NonNull
  public final CustomEditText pwdEditText;

  @NonNull
  public final Button registerBtn;

  /**
   * Private; bind is its only caller, after all six lookups have succeeded.
   */
  private CalrorioFragmentViewPwdtabBinding(@NonNull ScrollView rootView,
      @NonNull CustomEditText accountEditText, @NonNull Button forgetPwdBtn,
      @NonNull Button loginBtn, @NonNull ProtocolTextLayout protocolView,
      @NonNull CustomEditText pwdEditText, @NonNull Button registerBtn) {
    this.rootView = rootView;
    this.accountEditText = accountEditText;
    this.forgetPwdBtn = forgetPwdBtn;
    this.loginBtn = loginBtn;
    this.protocolView = protocolView;
    this.pwdEditText = pwdEditText;
    this.registerBtn = registerBtn;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static CalrorioFragmentViewPwdtabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CalrorioFragmentViewPwdtabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the layout root itself; a non-null parent
    // still provides layout params.
    View root = inflater.inflate(R.layout.calrorio_fragment_view_pwdtab, parent, false);
    // Calling addView here means a true attachToParent requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CalrorioFragmentViewPwdtabBinding bind(@NonNull View rootView) {
    // Kept outside the labeled block so that it names the failing ID once control breaks out.
    int id;
    // For example, if pwdEditText is absent, the four lookups before it succeed, id holds
    // R.id.pwdEditText at the break, and registerBtn is never searched.
    missingId: {
      id = R.id.accountEditText;
      // The result is cast to CustomEditText on assignment, so a view of another class under this
      // ID throws ClassCastException.
      CustomEditText accountEditText = rootView.findViewById(id);
      if (accountEditText == null) {
        break missingId;
      }

      id = R.id.forgetPwdBtn;
      Button forgetPwdBtn = rootView.findViewById(id);
      if (forgetPwdBtn == null) {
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

      id = R.id.pwdEditText;
      CustomEditText pwdEditText = rootView.findViewById(id);
      if (pwdEditText == null) {
        break missingId;
      }

      id = R.id.registerBtn;
      Button registerBtn = rootView.findViewById(id);
      if (registerBtn == null) {
        break missingId;
      }

      // Reached only when every lookup found its view. The cast throws ClassCastException unless
      // the layout root is a ScrollView.
      return new CalrorioFragmentViewPwdtabBinding((ScrollView) rootView, accountEditText,
          forgetPwdBtn, loginBtn, protocolView, pwdEditText, registerBtn);
    }
    // getResourceName turns the failing numeric ID into its readable resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

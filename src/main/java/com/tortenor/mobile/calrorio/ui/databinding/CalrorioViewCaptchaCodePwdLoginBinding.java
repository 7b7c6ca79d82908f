/*
 * Gives typed access to the views of the calrorio_view_captcha_code_pwd_login layout, including
 * two nested bindings for the captcha and password tab contents. Its only inflate needs a parent.
 * The layout is inflated straight into that parent, and bind then runs on the parent itself, so
 * the parent becomes the root. bind looks up each required view in a fixed order and wraps the
 * captchaView and pwdView subtrees in their own binding types. It throws on the first view it
 * cannot find.
 */
package com.tortenor.mobile.calrorio.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.tortenor.mobile.calrorio.ui.R;
import com.tortenor.mobile.calrorio.ui.view.TabItemLayout;

public final class CalrorioViewCaptchaCodePwdLoginBinding implements ViewBinding {
  /**
   * The view passed to bind. When the binding comes from inflate, this is the parent the layout
   * was inflated into, not a view created by the inflater.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final FrameLayout captchaCodePwdContainer;

  @NonNull
  public final TabItemLayout captchaTab;

  /**
   * Created from the view found under id captchaView, so the nested binding works on that subtree
   * rather than on rootView.
   */
  @NonNull
  public final CalrorioFragmentViewCaptchatabBinding captchaView;

  @NonNull
  public final Button douyinMigrateBtn;

  @NonNull
  public final TabItemLayout douyinMigrateTab;

  @NonNull
  public final TabItemLayout pwdTab;

  @NonNull
  public final CalrorioFragmentViewPwdtabBinding pwdView;

  @NonNull
  public final TextView sdkVersion;

  private CalrorioViewCaptchaCodePwdLoginBinding(@NonNull View rootView,
      @NonNull FrameLayout captchaCodePwdContainer, @NonNull TabItemLayout captchaTab,
      @NonNull CalrorioFragmentViewCaptchatabBinding captchaView, @NonNull Button douyinMigrateBtn,
      @NonNull TabItemLayout douyinMigrateTab, @NonNull TabItemLayout pwdTab,
      @NonNull CalrorioFragmentViewPwdtabBinding pwdView, @NonNull TextView sdkVersion) {
    this.rootView = rootView;
    this.captchaCodePwdContainer = captchaCodePwdContainer;
    this.captchaTab = captchaTab;
    this.captchaView = captchaView;
    this.douyinMigrateBtn = douyinMigrateBtn;
    this.douyinMigrateTab = douyinMigrateTab;
    this.pwdTab = pwdTab;
    this.pwdView = pwdView;
    this.sdkVersion = sdkVersion;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static CalrorioViewCaptchaCodePwdLoginBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Checked explicitly because the result is bound to parent itself. A null parent fails here
    // with the message parent instead of inside the inflater.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated views to parent. Its return value is not
    // used, since bind is handed parent directly.
    inflater.inflate(R.layout.calrorio_view_captcha_code_pwd_login, parent);
    return bind(parent);
  }

  @NonNull
  public static CalrorioViewCaptchaCodePwdLoginBinding bind(@NonNull View rootView) {
    // id keeps the view id being looked up, so a missing view can be named in the error.
    int id;
    // Lookups stop at the first missing view in the order written here. If captchaTab and
    // sdkVersion are both absent, only captchaTab is named.
    missingId: {
      id = R.id.captchaCodePwdContainer;
      FrameLayout captchaCodePwdContainer = rootView.findViewById(id);
      if (captchaCodePwdContainer == null) {
        break missingId;
      }

      id = R.id.captchaTab;
      TabItemLayout captchaTab = rootView.findViewById(id);
      if (captchaTab == null) {
        break missingId;
      }

      id = R.id.captchaView;
      View captchaView = rootView.findViewById(id);
      if (captchaView == null) {
        break missingId;
      }
      // Runs only once captchaView is known to be non-null, so the nested bind is never handed
      // null. pwdBinding below follows the same rule.
      CalrorioFragmentViewCaptchatabBinding captchaBinding = CalrorioFragmentViewCaptchatabBinding.bind(captchaView);

      id = R.id.douyinMigrateBtn;
      Button douyinMigrateBtn = rootView.findViewById(id);
      if (douyinMigrateBtn == null) {
        break missingId;
      }

      id = R.id.douyinMigrateTab;
      TabItemLayout douyinMigrateTab = rootView.findViewById(id);
      if (douyinMigrateTab == null) {
        break missingId;
      }

      id = R.id.pwdTab;
      TabItemLayout pwdTab = rootView.findViewById(id);
      if (pwdTab == null) {
        break missingId;
      }

      id = R.id.pwdView;
      View pwdView = rootView.findViewById(id);
      if (pwdView == null) {
        break missingId;
      }
      CalrorioFragmentViewPwdtabBinding pwdBinding = CalrorioFragmentViewPwdtabBinding.bind(pwdView);

      id = R.id.sdkVersion;
      TextView sdkVersion = rootView.findViewById(id);
      if (sdkVersion == null) {
        break missingId;
      }

      return new CalrorioViewCaptchaCodePwdLoginBinding(rootView, captchaCodePwdContainer, captchaTab,
          captchaBinding, douyinMigrateBtn, douyinMigrateTab, pwdTab, pwdBinding, sdkVersion);
    }
    // Reached only through a break. getResourceName gives a name of the form package:id/entry, so
    // a missing sdkVersion yields a message ending in :id/sdkVersion.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

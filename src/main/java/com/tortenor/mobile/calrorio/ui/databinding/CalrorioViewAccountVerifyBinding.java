/*
 * Binds the account verification views onto an existing parent instead of a separate root. These
 * are a captcha layout, an edit text with its tip, and three verify-type views. inflate adds the
 * layout's contents straight into the given parent and binds that parent, so getRoot returns the
 * caller's view group. bind takes any View, casts nothing, and finds the six children anywhere
 * beneath it.
 */
package com.tortenor.mobile.calrorio.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.tortenor.mobile.calrorio.ui.R;
import com.tortenor.mobile.calrorio.ui.view.GetCaptchaCodeLayout;
import com.tortenor.mobile.calrorio.ui.widget.CustomEditText;

public final class CalrorioViewAccountVerifyBinding implements ViewBinding {
  /**
   * Typed as plain View because it is whatever view bind was given, which is the caller's parent
   * when built through inflate.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final GetCaptchaCodeLayout getCaptchaView;

  @NonNull
  public final CustomEditText idCardEdittext;

  @NonNull
  public final TextView idCardTip;

  @NonNull
  public final TextView verifyType;

  @NonNull
  public final ImageView verifyTypeIcon;

  @NonNull
  public final TextView verifyTypeNote;

  private CalrorioViewAccountVerifyBinding(@NonNull View rootView,
      @NonNull GetCaptchaCodeLayout getCaptchaView, @NonNull CustomEditText idCardEdittext,
      @NonNull TextView idCardTip, @NonNull TextView verifyType, @NonNull ImageView verifyTypeIcon,
      @NonNull TextView verifyTypeNote) {
    this.rootView = rootView;
    this.getCaptchaView = getCaptchaView;
    this.idCardEdittext = idCardEdittext;
    this.idCardTip = idCardTip;
    this.verifyType = verifyType;
    this.verifyTypeIcon = verifyTypeIcon;
    this.verifyTypeNote = verifyTypeNote;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static CalrorioViewAccountVerifyBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The @NonNull annotation is not checked at run time, so a null parent is rejected here with a
    // NullPointerException naming the argument.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated views to parent, so bind then searches parent
    // itself. If parent already holds a view with one of these IDs, findViewById may return that
    // view instead of the newly added one.
    inflater.inflate(R.layout.calrorio_view_account_verify, parent);
    return bind(parent);
  }

  @NonNull
  public static CalrorioViewAccountVerifyBinding bind(@NonNull View rootView) {
    // Stops at the first required child that is missing and reports its ID.
    int id;
    // Children are checked in field order, so with verifyType and verifyTypeNote both missing, the
    // message names verifyType.
    missingId: {
      id = R.id.getCaptchaView;
      GetCaptchaCodeLayout getCaptchaView = rootView.findViewById(id);
      if (getCaptchaView == null) {
        break missingId;
      }

      id = R.id.idCardEdittext;
      CustomEditText idCardEdittext = rootView.findViewById(id);
      if (idCardEdittext == null) {
        break missingId;
      }

      id = R.id.idCardTip;
      TextView idCardTip = rootView.findViewById(id);
      if (idCardTip == null) {
        break missingId;
      }

      id = R.id.verifyType;
      TextView verifyType = rootView.findViewById(id);
      if (verifyType == null) {
        break missingId;
      }

      id = R.id.verifyTypeIcon;
      ImageView verifyTypeIcon = rootView.findViewById(id);
      if (verifyTypeIcon == null) {
        break missingId;
      }

      id = R.id.verifyTypeNote;
      TextView verifyTypeNote = rootView.findViewById(id);
      if (verifyTypeNote == null) {
        break missingId;
      }

      return new CalrorioViewAccountVerifyBinding(rootView, getCaptchaView, idCardEdittext, idCardTip,
          verifyType, verifyTypeIcon, verifyTypeNote);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

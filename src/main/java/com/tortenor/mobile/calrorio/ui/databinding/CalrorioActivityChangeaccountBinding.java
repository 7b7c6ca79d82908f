/*
 * Maps the eleven child views of calrorio_activity_changeaccount onto public final fields,
 * including the custom AccountVerifyView and GetCaptchaCodeLayout and the ConstraintLayout Group
 * tipGroup. Both inflate() overloads end in bind(), which performs the lookups in a fixed order
 * and calls the private constructor only once all of them have passed. A missing view stops the
 * process at the first gap, so later ids are never checked and the exception names only that id.
 */
package com.tortenor.mobile.calrorio.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import com.tortenor.mobile.calrorio.ui.R;
import com.tortenor.mobile.calrorio.ui.view.AccountVerifyView;
import com.tortenor.mobile.calrorio.ui.view.GetCaptchaCodeLayout;

/**
 * Binding for calrorio_activity_changeaccount. All eleven views are required, and the object is
 * built only after every lookup has succeeded.
 */
public final class CalrorioActivityChangeaccountBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AccountVerifyView accountVerifyView;

  @NonNull
  public final ImageView close;

  @NonNull
  public final Button confirm;

  /**
   * Found by R.id.container; getRoot() returns rootView, not this field.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final GetCaptchaCodeLayout newAccountView;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextView tip;

  @NonNull
  public final Button tipCancel;

  @NonNull
  public final Button tipConfirm;

  /**
   * A ConstraintLayout Group is a helper that controls the visibility of the views it references,
   * not a container that holds them.
   */
  @NonNull
  public final Group tipGroup;

  @NonNull
  public final TextView title;

  /**
   * Private, so instances come only from bind(), which has already checked every argument.
   */
  private CalrorioActivityChangeaccountBinding(@NonNull ConstraintLayout rootView,
      @NonNull AccountVerifyView accountVerifyView, @NonNull ImageView close,
      @NonNull Button confirm, @NonNull ConstraintLayout container,
      @NonNull GetCaptchaCodeLayout newAccountView, @NonNull ScrollView scrollView,
      @NonNull TextView tip, @NonNull Button tipCancel, @NonNull Button tipConfirm,
      @NonNull Group tipGroup, @NonNull TextView title) {
    this.rootView = rootView;
    this.accountVerifyView = accountVerifyView;
    this.close = close;
    this.confirm = confirm;
    this.container = container;
    this.newAccountView = newAccountView;
    this.scrollView = scrollView;
    this.tip = tip;
    this.tipCancel = tipCancel;
    this.tipConfirm = tipConfirm;
    this.tipGroup = tipGroup;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CalrorioActivityChangeaccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent is passed to the inflater only for layout params. Attaching is done through addView, so
   * bind() always receives the inflated root itself rather than parent. If attachToParent is true,
   * parent must not be null.
   */
  @NonNull
  public static CalrorioActivityChangeaccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.calrorio_activity_changeaccount, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CalrorioActivityChangeaccountBinding bind(@NonNull View rootView) {
    // id holds the first view id that could not be found, for the error message.
    int id;
    // Any break here jumps past the return to the throw, so only a complete set of found views
    // reaches the constructor.
    missingId: {
      id = R.id.accountVerifyView;
      AccountVerifyView accountVerifyView = rootView.findViewById(id);
      if (accountVerifyView == null) {
        break missingId;
      }

      id = R.id.close;
      ImageView close = rootView.findViewById(id);
      if (close == null) {
        break missingId;
      }

      id = R.id.confirm;
      Button confirm = rootView.findViewById(id);
      if (confirm == null) {
        break missingId;
      }

      id = R.id.container;
      ConstraintLayout container = rootView.findViewById(id);
      if (container == null) {
        break missingId;
      }

      id = R.id.newAccountView;
      GetCaptchaCodeLayout newAccountView = rootView.findViewById(id);
      if (newAccountView == null) {
        break missingId;
      }

      id = R.id.scrollView;
      ScrollView scrollView = rootView.findViewById(id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.tip;
      TextView tip = rootView.findViewById(id);
      if (tip == null) {
        break missingId;
      }

      id = R.id.tipCancel;
      Button tipCancel = rootView.findViewById(id);
      if (tipCancel == null) {
        break missingId;
      }

      id = R.id.tipConfirm;
      Button tipConfirm = rootView.findViewById(id);
      if (tipConfirm == null) {
        break missingId;
      }

      id = R.id.tipGroup;
      Group tipGroup = rootView.findViewById(id);
      if (tipGroup == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order. The root must be a ConstraintLayout,
      // or this cast throws ClassCastException.
      return new CalrorioActivityChangeaccountBinding((ConstraintLayout) rootView,
          accountVerifyView, close, confirm, container, newAccountView, scrollView, tip, tipCancel,
          tipConfirm, tipGroup, title);
    }
    // Worked case: if tipCancel is absent, id is R.id.tipCancel at the break, and the message
    // reads "Missing required view with ID: " followed by a name in package:id/tipCancel form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

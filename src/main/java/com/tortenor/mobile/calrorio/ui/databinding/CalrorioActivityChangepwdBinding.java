/*
 * Wraps calrorio_activity_changepwd in typed fields, reaching the verification view, buttons,
 * guidelines and scroll view by id. The included section under setNewPwdView is exposed as a
 * CalrorioViewForgetpwdSettingBinding. inflate() creates the tree and delegates to bind(), which
 * checks ids in a fixed order and builds the nested binding as soon as its view is found. bind()
 * calls the private constructor only after the last lookup succeeds.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.tortenor.mobile.calrorio.ui.R;
import com.tortenor.mobile.calrorio.ui.view.AccountVerifyView;

/**
 * Binding for calrorio_activity_changepwd. setNewPwdView is exposed as the nested binding of an
 * included layout rather than as a plain View.
 */
public final class CalrorioActivityChangepwdBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AccountVerifyView accountVerifyView;

  @NonNull
  public final Button changePwdButton;

  @NonNull
  public final ImageView close;

  @NonNull
  public final ConstraintLayout container;

  /**
   * Guidelines are invisible ConstraintLayout positioning helpers. They are bound like any other
   * required view, so removing one from the layout makes bind() throw.
   */
  @NonNull
  public final Guideline leftGuideline;

  @NonNull
  public final Guideline rightGuideline;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final CalrorioViewForgetpwdSettingBinding setNewPwdView;

  @NonNull
  public final TextView title;

  private CalrorioActivityChangepwdBinding(@NonNull ConstraintLayout rootView,
      @NonNull AccountVerifyView accountVerifyView, @NonNull Button changePwdButton,
      @NonNull ImageView close, @NonNull ConstraintLayout container,
      @NonNull Guideline leftGuideline, @NonNull Guideline rightGuideline,
      @NonNull ScrollView scrollView, @NonNull CalrorioViewForgetpwdSettingBinding setNewPwdView,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.accountVerifyView = accountVerifyView;
    this.changePwdButton = changePwdButton;
    this.close = close;
    this.container = container;
    this.leftGuideline = leftGuideline;
    this.rightGuideline = rightGuideline;
    this.scrollView = scrollView;
    this.setNewPwdView = setNewPwdView;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CalrorioActivityChangepwdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflating with false and adding afterwards makes the inflater return the inflated root rather
   * than parent, which bind() relies on. A null parent with attachToParent true fails at addView.
   */
  @NonNull
  public static CalrorioActivityChangepwdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.calrorio_activity_changepwd, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CalrorioActivityChangepwdBinding bind(@NonNull View rootView) {
    // id holds the first view id that could not be found, for the error message.
    int id;
    // A break from any lookup skips the return and falls to the throw, with id naming that lookup.
    missingId: {
      id = R.id.accountVerifyView;
      AccountVerifyView accountVerifyView = rootView.findViewById(id);
      if (accountVerifyView == null) {
        break missingId;
      }

      id = R.id.changePwdButton;
      Button changePwdButton = rootView.findViewById(id);
      if (changePwdButton == null) {
        break missingId;
      }

      id = R.id.close;
      ImageView close = rootView.findViewById(id);
      if (close == null) {
        break missingId;
      }

      id = R.id.container;
      ConstraintLayout container = rootView.findViewById(id);
      if (container == null) {
        break missingId;
      }

      id = R.id.leftGuideline;
      Guideline leftGuideline = rootView.findViewById(id);
      if (leftGuideline == null) {
        break missingId;
      }

      id = R.id.rightGuideline;
      Guideline rightGuideline = rootView.findViewById(id);
      if (rightGuideline == null) {
        break missingId;
      }

      id = R.id.scrollView;
      ScrollView scrollView = rootView.findViewById(id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.setNewPwdView;
      // Typed as View because only the include's root is needed here; its children are resolved by
      // the nested binding below.
      View setNewPwdView = rootView.findViewById(id);
      if (setNewPwdView == null) {
        break missingId;
      }
      // Built before title is checked, so if title is missing the nested bind has already run even
      // though this method then throws.
      CalrorioViewForgetpwdSettingBinding binding_setNewPwdView = CalrorioViewForgetpwdSettingBinding.bind(setNewPwdView);

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // The ConstraintLayout cast matches getRoot's return type; a root of another class throws
      // ClassCastException.
      return new CalrorioActivityChangepwdBinding((ConstraintLayout) rootView, accountVerifyView,
          changePwdButton, close, container, leftGuideline, rightGuideline, scrollView,
          binding_setNewPwdView, title);
    }
    // For a missing rightGuideline, the id left by the break is R.id.rightGuideline, so the
    // message ends with its package:id/rightGuideline name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

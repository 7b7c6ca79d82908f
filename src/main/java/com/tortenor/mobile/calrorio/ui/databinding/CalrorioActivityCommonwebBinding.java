/*
 * Both inflate() forms funnel into bind(), which resolves six ids in a fixed order and stops at
 * the first one that is missing. The private constructor runs only when all six are found, and
 * getRoot() returns the ConstraintLayout root for use as screen content.
 */
package com.tortenor.mobile.calrorio.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.tortenor.mobile.calrorio.ui.R;

/**
 * Binding for calrorio_activity_commonweb. The WebView, its progress bar, error text, title, logo
 * and confirm button are all required, so no field is ever null.
 */
public final class CalrorioActivityCommonwebBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button calrorioCommonwebConfirmBtnId;

  @NonNull
  public final TextView calrorioCommonwebErrorTextId;

  @NonNull
  public final WebView calrorioCommonwebId;

  @NonNull
  public final ImageView calrorioCommonwebLogoImgId;

  @NonNull
  public final ProgressBar calrorioCommonwebProgressbarId;

  @NonNull
  public final TextView calrorioCommonwebTitleTvId;

  /**
   * Private, so every instance passes through bind()'s checks first.
   */
  private CalrorioActivityCommonwebBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button calrorioCommonwebConfirmBtnId, @NonNull TextView calrorioCommonwebErrorTextId,
      @NonNull WebView calrorioCommonwebId, @NonNull ImageView calrorioCommonwebLogoImgId,
      @NonNull ProgressBar calrorioCommonwebProgressbarId,
      @NonNull TextView calrorioCommonwebTitleTvId) {
    this.rootView = rootView;
    this.calrorioCommonwebConfirmBtnId = calrorioCommonwebConfirmBtnId;
    this.calrorioCommonwebErrorTextId = calrorioCommonwebErrorTextId;
    this.calrorioCommonwebId = calrorioCommonwebId;
    this.calrorioCommonwebLogoImgId = calrorioCommonwebLogoImgId;
    this.calrorioCommonwebProgressbarId = calrorioCommonwebProgressbarId;
    this.calrorioCommonwebTitleTvId = calrorioCommonwebTitleTvId;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut that inflates without a parent, so the root gets no parent-derived layout params and
   * is not attached anywhere.
   */
  @NonNull
  public static CalrorioActivityCommonwebBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing false to the inflater and calling addView afterwards makes the inflater return the
   * inflated root, not parent, which is what bind() needs. attachToParent true requires a non-null
   * parent.
   */
  @NonNull
  public static CalrorioActivityCommonwebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.calrorio_activity_commonweb, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CalrorioActivityCommonwebBinding bind(@NonNull View rootView) {
    // id holds the first view id that could not be found, for the error message.
    int id;
    // Labeled block used as a single exit for failures: each break skips the return and reaches
    // the throw with id still set.
    missingId: {
      id = R.id.calrorio_commonweb_confirm_btn_id;
      Button calrorioCommonwebConfirmBtnId = rootView.findViewById(id);
      if (calrorioCommonwebConfirmBtnId == null) {
        break missingId;
      }

      id = R.id.calrorio_commonweb_error_text_id;
      TextView calrorioCommonwebErrorTextId = rootView.findViewById(id);
      if (calrorioCommonwebErrorTextId == null) {
        break missingId;
      }

      id = R.id.calrorio_commonweb_id;
      // The generic findViewById casts to WebView, so an id attached to a different view class
      // throws ClassCastException rather than returning null.
      WebView calrorioCommonwebId = rootView.findViewById(id);
      if (calrorioCommonwebId == null) {
        break missingId;
      }

      id = R.id.calrorio_commonweb_logo_img_id;
      ImageView calrorioCommonwebLogoImgId = rootView.findViewById(id);
      if (calrorioCommonwebLogoImgId == null) {
        break missingId;
      }

      id = R.id.calrorio_commonweb_progressbar_id;
      ProgressBar calrorioCommonwebProgressbarId = rootView.findViewById(id);
      if (calrorioCommonwebProgressbarId == null) {
        break missingId;
      }

      id = R.id.calrorio_commonweb_title_tv_id;
      TextView calrorioCommonwebTitleTvId = rootView.findViewById(id);
      if (calrorioCommonwebTitleTvId == null) {
        break missingId;
      }

      // Reached only when all six lookups succeeded; the root itself must be a ConstraintLayout
      // for this cast to pass.
      return new CalrorioActivityCommonwebBinding((ConstraintLayout) rootView,
          calrorioCommonwebConfirmBtnId, calrorioCommonwebErrorTextId, calrorioCommonwebId,
          calrorioCommonwebLogoImgId, calrorioCommonwebProgressbarId, calrorioCommonwebTitleTvId);
    }
    // If the progress bar is absent, for example, the first four lookups pass and id becomes
    // R.id.calrorio_commonweb_progressbar_id. The message then ends with its package:id/ entry
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

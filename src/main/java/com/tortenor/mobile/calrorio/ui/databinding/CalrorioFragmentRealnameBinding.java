/*
 * Binds the real-name screen layout to typed fields. inflate builds the tree from
 * R.layout.calrorio_fragment_realname and hands its root to bind, which looks up ten children by
 * id and passes them to the private constructor. The child under R.id.icon is not stored as a
 * plain view. It is passed to CalrorioFragmentStaticView2Binding.bind, so its logo image and title
 * view are checked in the same call. Instances come only from inflate or bind, and bind either
 * returns with every view found or throws a NullPointerException naming the id that failed.
 */
package com.tortenor.mobile.calrorio.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.tortenor.mobile.calrorio.ui.R;
import com.tortenor.mobile.calrorio.ui.widget.CustomEditText;

/**
 * Holds the views of R.layout.calrorio_fragment_realname, each looked up once in bind. Every field
 * is non-null once the object exists, so callers need no null checks.
 */
public final class CalrorioFragmentRealnameBinding implements ViewBinding {
  /**
   * Root of the bound tree, kept private and exposed through getRoot; bind casts it to
   * ConstraintLayout when building the object.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Binding of the included layout found under R.id.icon; its own getRoot is that included view,
   * not this screen's root.
   */
  @NonNull
  public final CalrorioFragmentStaticView2Binding icon;

  @NonNull
  public final TextView calrorioFragmentRealnameAccountTipTvId;

  @NonNull
  public final TextView calrorioFragmentRealnameAccountTvId;

  @NonNull
  public final Button calrorioRealanmeCertificationBtn;

  @NonNull
  public final TextView calrorioRealnameAgreementTipText;

  @NonNull
  public final CustomEditText calrorioRealnameIdcardnameEdittextId;

  @NonNull
  public final CustomEditText calrorioRealnameIdcardnoEdittextId;

  @NonNull
  public final TextView calrorioRealnameMinorsTipText;

  @NonNull
  public final Guideline calrorioRealnameTitileTopGl;

  @NonNull
  public final TextView calrorioRealnameTitleText;

  private CalrorioFragmentRealnameBinding(@NonNull ConstraintLayout rootView,
      @NonNull CalrorioFragmentStaticView2Binding icon,
      @NonNull TextView calrorioFragmentRealnameAccountTipTvId,
      @NonNull TextView calrorioFragmentRealnameAccountTvId,
      @NonNull Button calrorioRealanmeCertificationBtn,
      @NonNull TextView calrorioRealnameAgreementTipText,
      @NonNull CustomEditText calrorioRealnameIdcardnameEdittextId,
      @NonNull CustomEditText calrorioRealnameIdcardnoEdittextId,
      @NonNull TextView calrorioRealnameMinorsTipText,
      @NonNull Guideline calrorioRealnameTitileTopGl, @NonNull TextView calrorioRealnameTitleText) {
    this.rootView = rootView;
    this.icon = icon;
    this.calrorioFragmentRealnameAccountTipTvId = calrorioFragmentRealnameAccountTipTvId;
    this.calrorioFragmentRealnameAccountTvId = calrorioFragmentRealnameAccountTvId;
    this.calrorioRealanmeCertificationBtn = calrorioRealanmeCertificationBtn;
    this.calrorioRealnameAgreementTipText = calrorioRealnameAgreementTipText;
    this.calrorioRealnameIdcardnameEdittextId = calrorioRealnameIdcardnameEdittextId;
    this.calrorioRealnameIdcardnoEdittextId = calrorioRealnameIdcardnoEdittextId;
    this.calrorioRealnameMinorsTipText = calrorioRealnameMinorsTipText;
    this.calrorioRealnameTitileTopGl = calrorioRealnameTitileTopGl;
    this.calrorioRealnameTitleText = calrorioRealnameTitleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the exact view passed to bind, so attaching it elsewhere attaches the whole bound
    // tree.
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a parent until it is added to
   * one.
   */
  @NonNull
  public static CalrorioFragmentRealnameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is passed to the inflater only so the root's layout params are built from it.
   * Attach is hardcoded false, so inflate returns the root itself rather than the parent, and
   * addView does the attaching when attachToParent is true.
   */
  @NonNull
  public static CalrorioFragmentRealnameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.calrorio_fragment_realname, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Requires rootView to be a ConstraintLayout, because the return casts it without checking. A
   * root of another type throws ClassCastException, but only after all ten lookups have succeeded.
   */
  @NonNull
  public static CalrorioFragmentRealnameBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Each step sets id just before its lookup, so when a break leaves the block, id still holds
    // the id whose lookup returned null.
    missingId: {
      id = R.id.icon;
      View icon = rootView.findViewById(id);
      if (icon == null) {
        break missingId;
      }
      // The nested bind throws its own NullPointerException if the included layout lacks its logo
      // image or title view. That happens before any later id here is checked.
      CalrorioFragmentStaticView2Binding binding_icon = CalrorioFragmentStaticView2Binding.bind(icon);

      id = R.id.calrorio_fragment_realname_account_tip_tv_id;
      TextView calrorioFragmentRealnameAccountTipTvId = rootView.findViewById(id);
      if (calrorioFragmentRealnameAccountTipTvId == null) {
        break missingId;
      }

      id = R.id.calrorio_fragment_realname_account_tv_id;
      TextView calrorioFragmentRealnameAccountTvId = rootView.findViewById(id);
      if (calrorioFragmentRealnameAccountTvId == null) {
        break missingId;
      }

      // For example, if the four earlier lookups succeed but the certification button is absent,
      // id is R.id.calrorio_realanme_certification_btn at the break, and the message ends with
      // that resource's name.
      id = R.id.calrorio_realanme_certification_btn;
      Button calrorioRealanmeCertificationBtn = rootView.findViewById(id);
      if (calrorioRealanmeCertificationBtn == null) {
        break missingId;
      }

      id = R.id.calrorio_realname_agreement_tip_text;
      TextView calrorioRealnameAgreementTipText = rootView.findViewById(id);
      if (calrorioRealnameAgreementTipText == null) {
        break missingId;
      }

      id = R.id.calrorio_realname_idcardname_edittext_id;
      CustomEditText calrorioRealnameIdcardnameEdittextId = rootView.findViewById(id);
      if (calrorioRealnameIdcardnameEdittextId == null) {
        break missingId;
      }

      id = R.id.calrorio_realname_idcardno_edittext_id;
      CustomEditText calrorioRealnameIdcardnoEdittextId = rootView.findViewById(id);
      if (calrorioRealnameIdcardnoEdittextId == null) {
        break missingId;
      }

      id = R.id.calrorio_realname_minors_tip_text;
      TextView calrorioRealnameMinorsTipText = rootView.findViewById(id);
      if (calrorioRealnameMinorsTipText == null) {
        break missingId;
      }

      id = R.id.calrorio_realname_titile_top_gl;
      Guideline calrorioRealnameTitileTopGl = rootView.findViewById(id);
      if (calrorioRealnameTitileTopGl == null) {
        break missingId;
      }

      id = R.id.calrorio_realname_title_text;
      TextView calrorioRealnameTitleText = rootView.findViewById(id);
      if (calrorioRealnameTitleText == null) {
        break missingId;
      }

      return new CalrorioFragmentRealnameBinding((ConstraintLayout) rootView, binding_icon,
          calrorioFragmentRealnameAccountTipTvId, calrorioFragmentRealnameAccountTvId,
          calrorioRealanmeCertificationBtn, calrorioRealnameAgreementTipText,
          calrorioRealnameIdcardnameEdittextId, calrorioRealnameIdcardnoEdittextId,
          calrorioRealnameMinorsTipText, calrorioRealnameTitileTopGl, calrorioRealnameTitleText);
    }
    // getResourceName turns the int into a package:type/entry name, so the message names the view
    // instead of showing a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here instead of returning null keeps the NonNull promise on the return value.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

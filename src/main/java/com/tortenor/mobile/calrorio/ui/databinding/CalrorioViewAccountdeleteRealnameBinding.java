/*
 * Binds the calrorio_view_accountdelete_realname layout by finding its two CustomEditText inputs
 * and its tip TextView under a ConstraintLayout root. inflate builds the tree and passes it to
 * bind. bind does three lookups in order and either builds the binding or throws a
 * NullPointerException naming the first view that is absent.
 */
package com.tortenor.mobile.calrorio.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.tortenor.mobile.calrorio.ui.R;
import com.tortenor.mobile.calrorio.ui.widget.CustomEditText;

/**
 * Typed references to the two CustomEditText inputs and the tip text of the
 * calrorio_view_accountdelete_realname layout. Instances are built only by bind.
 */
public final class CalrorioViewAccountdeleteRealnameBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CustomEditText calrorioUserlogoutrealnametviewIdcardnameEdittextId;

  @NonNull
  public final CustomEditText calrorioUserlogoutrealnametviewIdcardnoEdittextId;

  @NonNull
  public final TextView calrorioUserlogoutrealnametviewTipTvId;

  /**
   * Called only by bind, after all three views have been found, so no argument here is null.
   */
  private CalrorioViewAccountdeleteRealnameBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomEditText calrorioUserlogoutrealnametviewIdcardnameEdittextId,
      @NonNull CustomEditText calrorioUserlogoutrealnametviewIdcardnoEdittextId,
      @NonNull TextView calrorioUserlogoutrealnametviewTipTvId) {
    this.rootView = rootView;
    this.calrorioUserlogoutrealnametviewIdcardnameEdittextId = calrorioUserlogoutrealnametviewIdcardnameEdittextId;
    this.calrorioUserlogoutrealnametviewIdcardnoEdittextId = calrorioUserlogoutrealnametviewIdcardnoEdittextId;
    this.calrorioUserlogoutrealnametviewTipTvId = calrorioUserlogoutrealnametviewTipTvId;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root's layout_ attributes get no container to apply to until the caller
   * adds the root somewhere.
   */
  @NonNull
  public static CalrorioViewAccountdeleteRealnameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Setting attachToParent to true requires a non-null parent. Otherwise parent is used only by
   * the inflater to give the root its layout params.
   */
  @NonNull
  public static CalrorioViewAccountdeleteRealnameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.calrorio_view_accountdelete_realname, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CalrorioViewAccountdeleteRealnameBinding bind(@NonNull View rootView) {
    // On the first missing view, breaks out with its id for the error message.
    int id;
    // If the first input is missing, id stays
    // R.id.calrorio_userlogoutrealnametview_idcardname_edittext_id and the other two lookups never
    // run, so the error names only that first id.
    missingId: {
      id = R.id.calrorio_userlogoutrealnametview_idcardname_edittext_id;
      CustomEditText calrorioUserlogoutrealnametviewIdcardnameEdittextId = rootView.findViewById(id);
      if (calrorioUserlogoutrealnametviewIdcardnameEdittextId == null) {
        break missingId;
      }

      id = R.id.calrorio_userlogoutrealnametview_idcardno_edittext_id;
      CustomEditText calrorioUserlogoutrealnametviewIdcardnoEdittextId = rootView.findViewById(id);
      if (calrorioUserlogoutrealnametviewIdcardnoEdittextId == null) {
        break missingId;
      }

      id = R.id.calrorio_userlogoutrealnametview_tip_tv_id;
      TextView calrorioUserlogoutrealnametviewTipTvId = rootView.findViewById(id);
      if (calrorioUserlogoutrealnametviewTipTvId == null) {
        break missingId;
      }

      // The ConstraintLayout cast happens here, after the lookups, so a root of another type
      // throws ClassCastException instead of the missing-view message.
      return new CalrorioViewAccountdeleteRealnameBinding((ConstraintLayout) rootView,
          calrorioUserlogoutrealnametviewIdcardnameEdittextId,
          calrorioUserlogoutrealnametviewIdcardnoEdittextId, calrorioUserlogoutrealnametviewTipTvId);
    }
    // Converts the failed id into its package:id/entry name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

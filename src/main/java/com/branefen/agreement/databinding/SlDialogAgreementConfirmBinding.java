/*
 * Wraps the agreement confirmation dialog layout and keeps typed references to its detail text and
 * its exit and reread buttons. Both inflate overloads inflate the layout and hand the root to
 * bind. bind finds the three children by id, casts the root to ConstraintLayout and calls the
 * private constructor. If a child is missing, bind throws a NullPointerException that names the
 * resource of the first missing child.
 */
package com.branefen.agreement.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.branefen.agreement.R;

public final class SlDialogAgreementConfirmBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView calrorioAgreementconfirmdialogDetailTvId;

  @NonNull
  public final Button calrorioAgreementconfirmdialogExitBtnId;

  @NonNull
  public final Button calrorioAgreementconfirmdialogRereadBtnId;

  private SlDialogAgreementConfirmBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView calrorioAgreementconfirmdialogDetailTvId,
      @NonNull Button calrorioAgreementconfirmdialogExitBtnId,
      @NonNull Button calrorioAgreementconfirmdialogRereadBtnId) {
    this.rootView = rootView;
    this.calrorioAgreementconfirmdialogDetailTvId = calrorioAgreementconfirmdialogDetailTvId;
    this.calrorioAgreementconfirmdialogExitBtnId = calrorioAgreementconfirmdialogExitBtnId;
    this.calrorioAgreementconfirmdialogRereadBtnId = calrorioAgreementconfirmdialogRereadBtnId;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SlDialogAgreementConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so no layout params are derived for the root. This matters when
    // the root is later placed in a dialog window.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SlDialogAgreementConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the layout params. Attaching here would make the inflater return the
    // parent, and bind would then receive the wrong view.
    View root = inflater.inflate(R.layout.sl_dialog_agreement_confirm, parent, false);
    // If attachToParent is true, parent must not be null, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SlDialogAgreementConfirmBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labeled block gives all three lookups a single exit. After a break, id still holds the
    // failing id, and the code below it turns that id into the exception message.
    missingId: {
      id = R.id.calrorio_agreementconfirmdialog_detail_tv_id;
      TextView calrorioAgreementconfirmdialogDetailTvId = rootView.findViewById(id);
      if (calrorioAgreementconfirmdialogDetailTvId == null) {
        break missingId;
      }

      id = R.id.calrorio_agreementconfirmdialog_exit_btn_id;
      Button calrorioAgreementconfirmdialogExitBtnId = rootView.findViewById(id);
      if (calrorioAgreementconfirmdialogExitBtnId == null) {
        break missingId;
      }

      id = R.id.calrorio_agreementconfirmdialog_reread_btn_id;
      Button calrorioAgreementconfirmdialogRereadBtnId = rootView.findViewById(id);
      if (calrorioAgreementconfirmdialogRereadBtnId == null) {
        break missingId;
      }

      // The root is cast only after the three lookups succeed. A root of another type raises a
      // ClassCastException here.
      return new SlDialogAgreementConfirmBinding((ConstraintLayout) rootView,
          calrorioAgreementconfirmdialogDetailTvId, calrorioAgreementconfirmdialogExitBtnId,
          calrorioAgreementconfirmdialogRereadBtnId);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

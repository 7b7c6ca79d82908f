/*
 * Turns the inflated calrorio_activity_accountdelete_logintip layout into a typed object.
 * inflate() creates the view tree, and bind() looks up each required child by id, then passes the
 * included static view to CalrorioFragmentStaticView2Binding.bind. The private constructor only
 * stores the results, and callers use getRoot() as screen content and the public final fields to
 * reach the button, the text view and the nested binding.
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
import androidx.viewbinding.ViewBinding;

import com.tortenor.mobile.calrorio.ui.R;

/**
 * Holds typed references to the views of calrorio_activity_accountdelete_logintip. No field is ever
 * null, because bind() throws before the constructor runs if any lookup fails.
 */
public final class CalrorioActivityAccountdeleteLogintipBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button calrorioDialogAccountdeletesuccesstipCustomerBtnId;

  @NonNull
  public final TextView calrorioDialogAccountdeletesuccesstipTvId;

  /**
   * Wraps the view found under calrorio_dialog_accountdeletetip_static_view_id, so that included
   * layout's children are reached through this object rather than by id here.
   */
  @NonNull
  public final CalrorioFragmentStaticView2Binding calrorioDialogAccountdeletetipStaticViewId;

  private CalrorioActivityAccountdeleteLogintipBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button calrorioDialogAccountdeletesuccesstipCustomerBtnId,
      @NonNull TextView calrorioDialogAccountdeletesuccesstipTvId,
      @NonNull CalrorioFragmentStaticView2Binding calrorioDialogAccountdeletetipStaticViewId) {
    this.rootView = rootView;
    this.calrorioDialogAccountdeletesuccesstipCustomerBtnId = calrorioDialogAccountdeletesuccesstipCustomerBtnId;
    this.calrorioDialogAccountdeletesuccesstipTvId = calrorioDialogAccountdeletesuccesstipTvId;
    this.calrorioDialogAccountdeletetipStaticViewId = calrorioDialogAccountdeletetipStaticViewId;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CalrorioActivityAccountdeleteLogintipBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is called with attachToParent false, and the root is added by hand afterwards.
   * parent is still passed so the inflater can build layout params for the root. parent must be
   * non-null when attachToParent is true, because addView is called on it.
   */
  @NonNull
  public static CalrorioActivityAccountdeleteLogintipBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.calrorio_activity_accountdelete_logintip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CalrorioActivityAccountdeleteLogintipBinding bind(@NonNull View rootView) {
    // id holds the first view id that could not be found, for the error message.
    int id;
    // A failed lookup breaks out of this block and skips the return, so control falls to the throw
    // below with id still set to the missing view.
    missingId: {
      id = R.id.calrorio_dialog_accountdeletesuccesstip_customer_btn_id;
      Button calrorioDialogAccountdeletesuccesstipCustomerBtnId = rootView.findViewById(id);
      if (calrorioDialogAccountdeletesuccesstipCustomerBtnId == null) {
        break missingId;
      }

      id = R.id.calrorio_dialog_accountdeletesuccesstip_tv_id;
      TextView calrorioDialogAccountdeletesuccesstipTvId = rootView.findViewById(id);
      if (calrorioDialogAccountdeletesuccesstipTvId == null) {
        break missingId;
      }

      id = R.id.calrorio_dialog_accountdeletetip_static_view_id;
      View calrorioDialogAccountdeletetipStaticViewId = rootView.findViewById(id);
      if (calrorioDialogAccountdeletetipStaticViewId == null) {
        break missingId;
      }
      // Runs only after the included view was found, so the nested bind never receives null.
      CalrorioFragmentStaticView2Binding binding_calrorioDialogAccountdeletetipStaticViewId = CalrorioFragmentStaticView2Binding.bind(calrorioDialogAccountdeletetipStaticViewId);

      // The cast requires the layout's root to be a ConstraintLayout; a root of another class
      // throws ClassCastException here.
      return new CalrorioActivityAccountdeleteLogintipBinding((ConstraintLayout) rootView,
          calrorioDialogAccountdeletesuccesstipCustomerBtnId, calrorioDialogAccountdeletesuccesstipTvId,
          binding_calrorioDialogAccountdeletetipStaticViewId);
    }
    // getResourceName gives the package:type/entry form, so a missing button yields a message
    // ending in :id/calrorio_dialog_accountdeletesuccesstip_customer_btn_id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

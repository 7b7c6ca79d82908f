/*
 * Binds the create-password layout under a ConstraintLayout root: an included icon block, a login
 * button, two CustomEditText password fields, a strength text view, a skip button and a tip text
 * view. Both inflate overloads inflate the layout and delegate to bind, which checks the seven ids
 * in a fixed order and builds the binding only when every one is found. The icon include is turned
 * into its own nested binding as soon as it is found, before the remaining six views are checked.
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
import com.tortenor.mobile.calrorio.ui.widget.CustomEditText;

public final class CalrorioFragmentCreatepwdBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Bound through CalrorioFragmentStaticView2Binding, the same nested binding type the protocol
   * dialog uses for its static view.
   */
  @NonNull
  public final CalrorioFragmentStaticView2Binding icon;

  @NonNull
  public final Button calrorioFragmentCreatepwdLoginbtnId;

  @NonNull
  public final CustomEditText calrorioFragmentCreatepwdPwdoneEditId;

  @NonNull
  public final TextView calrorioFragmentCreatepwdPwdstrongTvId;

  @NonNull
  public final CustomEditText calrorioFragmentCreatepwdPwdtwoEditId;

  @NonNull
  public final Button calrorioFragmentCreatepwdSkipId;

  @NonNull
  public final TextView calrorioFragmentCreatepwdTipTvId;

  /**
   * Private, so instances come only from bind, which has already checked that every view argument
   * is non-null.
   */
  private CalrorioFragmentCreatepwdBinding(@NonNull ConstraintLayout rootView,
      @NonNull CalrorioFragmentStaticView2Binding icon,
      @NonNull Button calrorioFragmentCreatepwdLoginbtnId,
      @NonNull CustomEditText calrorioFragmentCreatepwdPwdoneEditId,
      @NonNull TextView calrorioFragmentCreatepwdPwdstrongTvId,
      @NonNull CustomEditText calrorioFragmentCreatepwdPwdtwoEditId,
      @NonNull Button calrorioFragmentCreatepwdSkipId,
      @NonNull TextView calrorioFragmentCreatepwdTipTvId) {
    this.rootView = rootView;
    this.icon = icon;
    this.calrorioFragmentCreatepwdLoginbtnId = calrorioFragmentCreatepwdLoginbtnId;
    this.calrorioFragmentCreatepwdPwdoneEditId = calrorioFragmentCreatepwdPwdoneEditId;
    this.calrorioFragmentCreatepwdPwdstrongTvId = calrorioFragmentCreatepwdPwdstrongTvId;
    this.calrorioFragmentCreatepwdPwdtwoEditId = calrorioFragmentCreatepwdPwdtwoEditId;
    this.calrorioFragmentCreatepwdSkipId = calrorioFragmentCreatepwdSkipId;
    this.calrorioFragmentCreatepwdTipTvId = calrorioFragmentCreatepwdTipTvId;
  }

  @NonNull
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CalrorioFragmentCreatepwdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CalrorioFragmentCreatepwdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params at this point; attachment happens
    // through addView, which throws NullPointerException if attachToParent is true and parent is
    // null.
    View root = inflater.inflate(R.layout.calrorio_fragment_createpwd, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CalrorioFragmentCreatepwdBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // The icon include is located as a plain View because the field holds the nested binding
      // built from it rather than a single widget type.
      id = R.id.icon;
      View icon = rootView.findViewById(id);
      if (icon == null) {
        break missingId;
      }
      // The nested bind runs before the remaining lookups, so if it throws while a later id is
      // also missing, its exception surfaces instead of this method's missing-id message.
      CalrorioFragmentStaticView2Binding binding_icon = CalrorioFragmentStaticView2Binding.bind(icon);

      id = R.id.calrorio_fragment_createpwd_loginbtn_id;
      Button calrorioFragmentCreatepwdLoginbtnId = rootView.findViewById(id);
      if (calrorioFragmentCreatepwdLoginbtnId == null) {
        break missingId;
      }

      id = R.id.calrorio_fragment_createpwd_pwdone_edit_id;
      CustomEditText calrorioFragmentCreatepwdPwdoneEditId = rootView.findViewById(id);
      if (calrorioFragmentCreatepwdPwdoneEditId == null) {
        break missingId;
      }

      id = R.id.calrorio_fragment_createpwd_pwdstrong_tv_id;
      TextView calrorioFragmentCreatepwdPwdstrongTvId = rootView.findViewById(id);
      if (calrorioFragmentCreatepwdPwdstrongTvId == null) {
        break missingId;
      }

      id = R.id.calrorio_fragment_createpwd_pwdtwo_edit_id;
      CustomEditText calrorioFragmentCreatepwdPwdtwoEditId = rootView.findViewById(id);
      if (calrorioFragmentCreatepwdPwdtwoEditId == null) {
        break missingId;
      }

      id = R.id.calrorio_fragment_createpwd_skip_id;
      Button calrorioFragmentCreatepwdSkipId = rootView.findViewById(id);
      if (calrorioFragmentCreatepwdSkipId == null) {
        break missingId;
      }

      id = R.id.calrorio_fragment_createpwd_tip_tv_id;
      TextView calrorioFragmentCreatepwdTipTvId = rootView.findViewById(id);
      if (calrorioFragmentCreatepwdTipTvId == null) {
        break missingId;
      }

      // Arguments follow the constructor's order, with the nested icon binding in place of the raw
      // include view; the root cast throws ClassCastException if the layout root is not a
      // ConstraintLayout.
      return new CalrorioFragmentCreatepwdBinding((ConstraintLayout) rootView, binding_icon,
          calrorioFragmentCreatepwdLoginbtnId, calrorioFragmentCreatepwdPwdoneEditId,
          calrorioFragmentCreatepwdPwdstrongTvId, calrorioFragmentCreatepwdPwdtwoEditId,
          calrorioFragmentCreatepwdSkipId, calrorioFragmentCreatepwdTipTvId);
    }
    // For example, if only the skip button is missing, id was last set to
    // calrorio_fragment_createpwd_skip_id, so the message carries that view's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

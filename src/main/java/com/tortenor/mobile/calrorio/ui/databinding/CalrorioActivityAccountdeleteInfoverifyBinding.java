/*
 * Wraps the account delete info verification layout, which holds five plain views, a
 * CommonWebLayout and two nested bindings for included sub-layouts. bind looks children up in
 * field order. For the game account and real name entries it first finds the container View, then
 * passes it to that nested binding's own bind. The holder is built only after every lookup and
 * both nested binds succeed. The first missing direct child triggers a NullPointerException that
 * names its resource.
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

import com.branefen.agreement.view.CommonWebLayout;
import com.tortenor.mobile.calrorio.ui.R;

public final class CalrorioActivityAccountdeleteInfoverifyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button calrorioActivityInfoverifyNextBtnId;

  @NonNull
  public final Button calrorioActivityInfoverifyReturnBtnId;

  @NonNull
  public final View calrorioActivityInfoverifyTitleLine1Id;

  @NonNull
  public final View calrorioActivityInfoverifyTitleLine2Id;

  @NonNull
  public final TextView calrorioActivityInfoverifyTitleTvId;

  /**
   * Holds a nested binding object rather than a view, so callers reach the included layout's
   * children through that object.
   */
  @NonNull
  public final CalrorioViewAccountdeleteGameaccountBinding calrorioInfoverifyGameaccountViewId;

  @NonNull
  public final CommonWebLayout calrorioInfoverifyLastprotocolsureViewId;

  /**
   * Same shape as the game account entry: a nested binding built from the view found under
   * calrorio_infoverify_realname_view_id.
   */
  @NonNull
  public final CalrorioViewAccountdeleteRealnameBinding calrorioInfoverifyRealnameViewId;

  private CalrorioActivityAccountdeleteInfoverifyBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button calrorioActivityInfoverifyNextBtnId,
      @NonNull Button calrorioActivityInfoverifyReturnBtnId,
      @NonNull View calrorioActivityInfoverifyTitleLine1Id,
      @NonNull View calrorioActivityInfoverifyTitleLine2Id,
      @NonNull TextView calrorioActivityInfoverifyTitleTvId,
      @NonNull CalrorioViewAccountdeleteGameaccountBinding calrorioInfoverifyGameaccountViewId,
      @NonNull CommonWebLayout calrorioInfoverifyLastprotocolsureViewId,
      @NonNull CalrorioViewAccountdeleteRealnameBinding calrorioInfoverifyRealnameViewId) {
    this.rootView = rootView;
    this.calrorioActivityInfoverifyNextBtnId = calrorioActivityInfoverifyNextBtnId;
    this.calrorioActivityInfoverifyReturnBtnId = calrorioActivityInfoverifyReturnBtnId;
    this.calrorioActivityInfoverifyTitleLine1Id = calrorioActivityInfoverifyTitleLine1Id;
    this.calrorioActivityInfoverifyTitleLine2Id = calrorioActivityInfoverifyTitleLine2Id;
    this.calrorioActivityInfoverifyTitleTvId = calrorioActivityInfoverifyTitleTvId;
    this.calrorioInfoverifyGameaccountViewId = calrorioInfoverifyGameaccountViewId;
    this.calrorioInfoverifyLastprotocolsureViewId = calrorioInfoverifyLastprotocolsureViewId;
    this.calrorioInfoverifyRealnameViewId = calrorioInfoverifyRealnameViewId;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CalrorioActivityAccountdeleteInfoverifyBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CalrorioActivityAccountdeleteInfoverifyBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // As in the other bindings, the inflater never attaches. addView does it afterwards when
    // requested, which needs a non-null parent.
    View root = inflater.inflate(R.layout.calrorio_activity_accountdelete_infoverify, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CalrorioActivityAccountdeleteInfoverifyBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // The order of steps inside this block fixes which failure is reported. A view missing before
    // the game account container is reported by this method. Problems inside that container
    // surface from the nested bind before the later lookups run.
    missingId: {
      id = R.id.calrorio_activity_infoverify_next_btn_id;
      Button calrorioActivityInfoverifyNextBtnId = rootView.findViewById(id);
      if (calrorioActivityInfoverifyNextBtnId == null) {
        break missingId;
      }

      id = R.id.calrorio_activity_infoverify_return_btn_id;
      Button calrorioActivityInfoverifyReturnBtnId = rootView.findViewById(id);
      if (calrorioActivityInfoverifyReturnBtnId == null) {
        break missingId;
      }

      id = R.id.calrorio_activity_infoverify_title_line1_id;
      View calrorioActivityInfoverifyTitleLine1Id = rootView.findViewById(id);
      if (calrorioActivityInfoverifyTitleLine1Id == null) {
        break missingId;
      }

      id = R.id.calrorio_activity_infoverify_title_line2_id;
      View calrorioActivityInfoverifyTitleLine2Id = rootView.findViewById(id);
      if (calrorioActivityInfoverifyTitleLine2Id == null) {
        break missingId;
      }

      id = R.id.calrorio_activity_infoverify_title_tv_id;
      TextView calrorioActivityInfoverifyTitleTvId = rootView.findViewById(id);
      if (calrorioActivityInfoverifyTitleTvId == null) {
        break missingId;
      }

      id = R.id.calrorio_infoverify_gameaccount_view_id;
      // Looked up as a plain View because only its presence is checked here; its typed children
      // are resolved by the nested binding in the next step.
      View calrorioInfoverifyGameaccountViewId = rootView.findViewById(id);
      if (calrorioInfoverifyGameaccountViewId == null) {
        break missingId;
      }
      // This call runs inside the labeled block but not inside a try, so any exception from the
      // nested bind propagates unchanged out of this method. The break path and its message cover
      // only this layout's direct children.
      CalrorioViewAccountdeleteGameaccountBinding binding_calrorioInfoverifyGameaccountViewId = CalrorioViewAccountdeleteGameaccountBinding.bind(calrorioInfoverifyGameaccountViewId);

      id = R.id.calrorio_infoverify_lastprotocolsure_view_id;
      CommonWebLayout calrorioInfoverifyLastprotocolsureViewId = rootView.findViewById(id);
      if (calrorioInfoverifyLastprotocolsureViewId == null) {
        break missingId;
      }

      id = R.id.calrorio_infoverify_realname_view_id;
      View calrorioInfoverifyRealnameViewId = rootView.findViewById(id);
      if (calrorioInfoverifyRealnameViewId == null) {
        break missingId;
      }
      // This is the last lookup; reaching it means the game account nested bind and the
      // CommonWebLayout lookup already succeeded.
      CalrorioViewAccountdeleteRealnameBinding binding_calrorioInfoverifyRealnameViewId = CalrorioViewAccountdeleteRealnameBinding.bind(calrorioInfoverifyRealnameViewId);

      // Passes the nested binding objects, not the raw container views, into the constructor; the
      // cast requires a ConstraintLayout root.
      return new CalrorioActivityAccountdeleteInfoverifyBinding((ConstraintLayout) rootView,
          calrorioActivityInfoverifyNextBtnId, calrorioActivityInfoverifyReturnBtnId,
          calrorioActivityInfoverifyTitleLine1Id, calrorioActivityInfoverifyTitleLine2Id,
          calrorioActivityInfoverifyTitleTvId, binding_calrorioInfoverifyGameaccountViewId,
          calrorioInfoverifyLastprotocolsureViewId, binding_calrorioInfoverifyRealnameViewId);
    }
    // id still holds the ID whose lookup returned null. For example, it is
    // R.id.calrorio_infoverify_lastprotocolsure_view_id when only that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

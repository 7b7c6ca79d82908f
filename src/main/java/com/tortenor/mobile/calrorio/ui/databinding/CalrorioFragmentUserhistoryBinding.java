/*
 * Wraps the user-history layout: ten views from its tree plus a nested binding built over an
 * included view, all in final fields beside the root ConstraintLayout. Both inflate overloads end
 * in bind, which looks up each ID in a fixed order. It either returns a complete binding or throws
 * a NullPointerException naming the first ID not found. The included view is found like the others
 * and then passed to CalrorioFragmentStaticView1Binding.bind, so its children are reached through
 * that nested object rather than through fields of this class.
 */
package com.tortenor.mobile.calrorio.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.tortenor.mobile.calrorio.ui.R;

/**
 * Typed handles to the views of calrorio_fragment_userhistory, including a nested binding for the
 * included static view. All fields are non-null after construction.
 */
public final class CalrorioFragmentUserhistoryBinding implements ViewBinding {
  /**
   * Exposed only through getRoot, typed as ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as plain View, so whatever view class carries this ID is accepted without a cast
   * failure.
   */
  @NonNull
  public final View calrorioCoverArea;

  @NonNull
  public final ConstraintLayout calrorioHistoryloginAccountClId;

  @NonNull
  public final TextView calrorioHistoryloginAccountTvId;

  @NonNull
  public final ImageView calrorioHistoryloginIconId;

  @NonNull
  public final ConstraintLayout calrorioHistoryloginOtherloginClId;

  @NonNull
  public final ImageView calrorioHistoryloginOtherloginIconId;

  @NonNull
  public final TextView calrorioHistoryloginOtherloginTvId;

  @NonNull
  public final ImageView calrorioHistoryloginPulldownIconId;

  @NonNull
  public final Button calrorioHistoryloginSureBtnId;

  /**
   * Guideline is a View subclass, so findViewById reaches it like any other child of the root.
   */
  @NonNull
  public final Guideline calrorioHistoryloginTopGl;

  /**
   * Holds a nested binding, not a View; the included view found in bind is not kept in a field of
   * its own.
   */
  @NonNull
  public final CalrorioFragmentStaticView1Binding calrorioStaticView1Id;

  /**
   * Private; bind is its only caller and passes arguments it has already checked for null.
   */
  private CalrorioFragmentUserhistoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull View calrorioCoverArea, @NonNull ConstraintLayout calrorioHistoryloginAccountClId,
      @NonNull TextView calrorioHistoryloginAccountTvId, @NonNull ImageView calrorioHistoryloginIconId,
      @NonNull ConstraintLayout calrorioHistoryloginOtherloginClId,
      @NonNull ImageView calrorioHistoryloginOtherloginIconId,
      @NonNull TextView calrorioHistoryloginOtherloginTvId,
      @NonNull ImageView calrorioHistoryloginPulldownIconId, @NonNull Button calrorioHistoryloginSureBtnId,
      @NonNull Guideline calrorioHistoryloginTopGl,
      @NonNull CalrorioFragmentStaticView1Binding calrorioStaticView1Id) {
    this.rootView = rootView;
    this.calrorioCoverArea = calrorioCoverArea;
    this.calrorioHistoryloginAccountClId = calrorioHistoryloginAccountClId;
    this.calrorioHistoryloginAccountTvId = calrorioHistoryloginAccountTvId;
    this.calrorioHistoryloginIconId = calrorioHistoryloginIconId;
    this.calrorioHistoryloginOtherloginClId = calrorioHistoryloginOtherloginClId;
    this.calrorioHistoryloginOtherloginIconId = calrorioHistoryloginOtherloginIconId;
    this.calrorioHistoryloginOtherloginTvId = calrorioHistoryloginOtherloginTvId;
    this.calrorioHistoryloginPulldownIconId = calrorioHistoryloginPulldownIconId;
    this.calrorioHistoryloginSureBtnId = calrorioHistoryloginSureBtnId;
    this.calrorioHistoryloginTopGl = calrorioHistoryloginTopGl;
    this.calrorioStaticView1Id = calrorioStaticView1Id;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CalrorioFragmentUserhistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CalrorioFragmentUserhistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the layout's own root comes back, while a non-null parent
    // still supplies layout params; attaching happens in the next step.
    View root = inflater.inflate(R.layout.calrorio_fragment_userhistory, parent, false);
    // A true attachToParent requires a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CalrorioFragmentUserhistoryBinding bind(@NonNull View rootView) {
    // Declared before the labeled block so that, after a break, it still holds the ID that failed.
    int id;
    // Each step sets id, searches, and breaks on null. For example, if the pull-down icon is
    // absent, the seven lookups before it succeed, id holds
    // R.id.calrorio_historylogin_pulldown_icon_id at the break, and the sure button, guideline and
    // included view are never searched.
    missingId: {
      id = R.id.calrorio_cover_area;
      View calrorioCoverArea = rootView.findViewById(id);
      if (calrorioCoverArea == null) {
        break missingId;
      }

      id = R.id.calrorio_historylogin_account_cl_id;
      ConstraintLayout calrorioHistoryloginAccountClId = rootView.findViewById(id);
      if (calrorioHistoryloginAccountClId == null) {
        break missingId;
      }

      id = R.id.calrorio_historylogin_account_tv_id;
      TextView calrorioHistoryloginAccountTvId = rootView.findViewById(id);
      if (calrorioHistoryloginAccountTvId == null) {
        break missingId;
      }

      id = R.id.calrorio_historylogin_icon_id;
      ImageView calrorioHistoryloginIconId = rootView.findViewById(id);
      if (calrorioHistoryloginIconId == null) {
        break missingId;
      }

      id = R.id.calrorio_historylogin_otherlogin_cl_id;
      ConstraintLayout calrorioHistoryloginOtherloginClId = rootView.findViewById(id);
      if (calrorioHistoryloginOtherloginClId == null) {
        break missingId;
      }

      id = R.id.calrorio_historylogin_otherlogin_icon_id;
      ImageView calrorioHistoryloginOtherloginIconId = rootView.findViewById(id);
      if (calrorioHistoryloginOtherloginIconId == null) {
        break missingId;
      }

      id = R.id.calrorio_historylogin_otherlogin_tv_id;
      TextView calrorioHistoryloginOtherloginTvId = rootView.findViewById(id);
      if (calrorioHistoryloginOtherloginTvId == null) {
        break missingId;
      }

      id = R.id.calrorio_historylogin_pulldown_icon_id;
      ImageView calrorioHistoryloginPulldownIconId = rootView.findViewById(id);
      if (calrorioHistoryloginPulldownIconId == null) {
        break missingId;
      }

      id = R.id.calrorio_historylogin_sure_btn_id;
      Button calrorioHistoryloginSureBtnId = rootView.findViewById(id);
      if (calrorioHistoryloginSureBtnId == null) {
        break missingId;
      }

      id = R.id.calrorio_historylogin_top_gl;
      Guideline calrorioHistoryloginTopGl = rootView.findViewById(id);
      if (calrorioHistoryloginTopGl == null) {
        break missingId;
      }

      id = R.id.calrorio_static_view1_id;
      // The included view is first null-checked as a plain View, so a missing include is reported
      // under calrorio_static_view1_id before the nested bind runs.
      View calrorioStaticView1Id = rootView.findViewById(id);
      if (calrorioStaticView1Id == null) {
        break missingId;
      }
      // The nested binding, not the raw View, goes to the constructor, so callers reach the
      // included views through calrorioStaticView1Id.
      CalrorioFragmentStaticView1Binding binding_calrorioStaticView1Id = CalrorioFragmentStaticView1Binding.bind(calrorioStaticView1Id);

      // Reached only after all eleven lookups succeed. The cast throws ClassCastException when the
      // layout root is not a ConstraintLayout.
      return new CalrorioFragmentUserhistoryBinding((ConstraintLayout) rootView, calrorioCoverArea,
          calrorioHistoryloginAccountClId, calrorioHistoryloginAccountTvId, calrorioHistoryloginIconId,
          calrorioHistoryloginOtherloginClId, calrorioHistoryloginOtherloginIconId,
          calrorioHistoryloginOtherloginTvId, calrorioHistoryloginPulldownIconId,
          calrorioHistoryloginSureBtnId, calrorioHistoryloginTopGl, binding_calrorioStaticView1Id);
    }
    // Converts the failing numeric ID into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

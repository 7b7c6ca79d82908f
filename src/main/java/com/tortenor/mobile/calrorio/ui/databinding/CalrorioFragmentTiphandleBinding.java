/*
 * Wraps the views of the tip-handling layout in one object: the root ConstraintLayout, six
 * TextViews and one Button. Both inflate overloads end in bind, and bind is the only caller of the
 * private constructor. bind either returns a binding with every view found or throws a
 * NullPointerException that names the first ID it could not find.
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
 * Typed handles to the views of the calrorio_fragment_tiphandle layout, looked up once so callers
 * need no findViewById calls or casts. Every field is non-null after construction.
 */
public final class CalrorioFragmentTiphandleBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which narrows the ViewBinding return type to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView calrorioFragmentTiphandleAccountTipTvId;

  @NonNull
  public final TextView calrorioFragmentTiphandleAccountTvId;

  @NonNull
  public final Button calrorioFragmentTiphandleSureBtnId;

  @NonNull
  public final TextView calrorioFragmentTiphandleTip2Id;

  @NonNull
  public final TextView calrorioFragmentTiphandleTip3Id;

  @NonNull
  public final TextView calrorioFragmentTiphandleTitleTvId;

  @NonNull
  public final TextView calrorioRealnameminorAgreementTip1TvId;

  /**
   * Private, so instances come only from bind, which has already null-checked every argument.
   */
  private CalrorioFragmentTiphandleBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView calrorioFragmentTiphandleAccountTipTvId,
      @NonNull TextView calrorioFragmentTiphandleAccountTvId,
      @NonNull Button calrorioFragmentTiphandleSureBtnId, @NonNull TextView calrorioFragmentTiphandleTip2Id,
      @NonNull TextView calrorioFragmentTiphandleTip3Id, @NonNull TextView calrorioFragmentTiphandleTitleTvId,
      @NonNull TextView calrorioRealnameminorAgreementTip1TvId) {
    this.rootView = rootView;
    this.calrorioFragmentTiphandleAccountTipTvId = calrorioFragmentTiphandleAccountTipTvId;
    this.calrorioFragmentTiphandleAccountTvId = calrorioFragmentTiphandleAccountTvId;
    this.calrorioFragmentTiphandleSureBtnId = calrorioFragmentTiphandleSureBtnId;
    this.calrorioFragmentTiphandleTip2Id = calrorioFragmentTiphandleTip2Id;
    this.calrorioFragmentTiphandleTip3Id = calrorioFragmentTiphandleTip3Id;
    this.calrorioFragmentTiphandleTitleTvId = calrorioFragmentTiphandleTitleTvId;
    this.calrorioRealnameminorAgreementTip1TvId = calrorioRealnameminorAgreementTip1TvId;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root's layout_ attributes from the XML get no parent to build layout
   * params, so a container that adds the root later applies its own defaults.
   */
  @NonNull
  public static CalrorioFragmentTiphandleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CalrorioFragmentTiphandleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, inflate returns the layout's own root rather than parent. A
    // non-null parent still supplies layout params built from the XML, and attaching is done by
    // hand afterwards.
    View root = inflater.inflate(R.layout.calrorio_fragment_tiphandle, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CalrorioFragmentTiphandleBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that, after a break, it still holds the ID whose
    // lookup just failed.
    int id;
    // Each lookup sets id before searching and breaks on null. For example, if the tip2 view is
    // absent, the first three lookups succeed, id holds R.id.calrorio_fragment_tiphandle_tip2_id
    // at the break, and the remaining three IDs are never searched.
    missingId: {
      id = R.id.calrorio_fragment_tiphandle_account_tip_tv_id;
      // findViewById searches rootView and its descendants and casts the match to the declared
      // type, so a view with this ID but another class throws ClassCastException here.
      TextView calrorioFragmentTiphandleAccountTipTvId = rootView.findViewById(id);
      if (calrorioFragmentTiphandleAccountTipTvId == null) {
        break missingId;
      }

      id = R.id.calrorio_fragment_tiphandle_account_tv_id;
      TextView calrorioFragmentTiphandleAccountTvId = rootView.findViewById(id);
      if (calrorioFragmentTiphandleAccountTvId == null) {
        break missingId;
      }

      id = R.id.calrorio_fragment_tiphandle_sure_btn_id;
      Button calrorioFragmentTiphandleSureBtnId = rootView.findViewById(id);
      if (calrorioFragmentTiphandleSureBtnId == null) {
        break missingId;
      }

      id = R.id.calrorio_fragment_tiphandle_tip2_id;
      TextView calrorioFragmentTiphandleTip2Id = rootView.findViewById(id);
      if (calrorioFragmentTiphandleTip2Id == null) {
        break missingId;
      }

      id = R.id.calrorio_fragment_tiphandle_tip3_id;
      TextView calrorioFragmentTiphandleTip3Id = rootView.findViewById(id);
      if (calrorioFragmentTiphandleTip3Id == null) {
        break missingId;
      }

      id = R.id.calrorio_fragment_tiphandle_title_tv_id;
      TextView calrorioFragmentTiphandleTitleTvId = rootView.findViewById(id);
      if (calrorioFragmentTiphandleTitleTvId == null) {
        break missingId;
      }

      id = R.id.calrorio_realnameminor_agreement_tip1_tv_id;
      TextView calrorioRealnameminorAgreementTip1TvId = rootView.findViewById(id);
      if (calrorioRealnameminorAgreementTip1TvId == null) {
        break missingId;
      }

      // Reached only when all seven lookups returned non-null. The cast throws ClassCastException
      // if the layout's root is not a ConstraintLayout.
      return new CalrorioFragmentTiphandleBinding((ConstraintLayout) rootView,
          calrorioFragmentTiphandleAccountTipTvId, calrorioFragmentTiphandleAccountTvId,
          calrorioFragmentTiphandleSureBtnId, calrorioFragmentTiphandleTip2Id,
          calrorioFragmentTiphandleTip3Id, calrorioFragmentTiphandleTitleTvId,
          calrorioRealnameminorAgreementTip1TvId);
    }
    // getResourceName turns the numeric ID into its package:type/name form, so the message names
    // the view entry instead of a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

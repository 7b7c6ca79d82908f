/*
 * Wraps one inflated agreement screen and keeps typed references to its three buttons, two images
 * and three text views, so callers do not have to look them up again. Both inflate overloads build
 * the view tree and then call bind; bind looks up every child by id and passes them to the private
 * constructor. If any child is missing, bind throws a NullPointerException that names the resource
 * instead of returning, so a returned instance has every field set. The root must be a
 * ConstraintLayout, because bind casts it to that type.
 */
package com.branefen.agreement.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.branefen.agreement.R;

public final class SlActivityAgreementBinding implements ViewBinding {
  /**
   * Kept private and reachable only through getRoot, which returns the same instance every time.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button calrorioAgreementactivityAgreeBtnId;

  @NonNull
  public final ImageView calrorioAgreementactivityBgImgId;

  @NonNull
  public final TextView calrorioAgreementactivityDetailTvId;

  @NonNull
  public final TextView calrorioAgreementactivityIcpTvId;

  @NonNull
  public final Button calrorioAgreementactivityRefusalBtnId;

  @NonNull
  public final Button calrorioAgreementactivitySureBtnId;

  @NonNull
  public final TextView calrorioAgreementactivityTitleTvId;

  @NonNull
  public final ImageView calrorioFragmentStaticLogoImg;

  private SlActivityAgreementBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button calrorioAgreementactivityAgreeBtnId,
      @NonNull ImageView calrorioAgreementactivityBgImgId,
      @NonNull TextView calrorioAgreementactivityDetailTvId,
      @NonNull TextView calrorioAgreementactivityIcpTvId,
      @NonNull Button calrorioAgreementactivityRefusalBtnId,
      @NonNull Button calrorioAgreementactivitySureBtnId,
      @NonNull TextView calrorioAgreementactivityTitleTvId,
      @NonNull ImageView calrorioFragmentStaticLogoImg) {
    this.rootView = rootView;
    this.calrorioAgreementactivityAgreeBtnId = calrorioAgreementactivityAgreeBtnId;
    this.calrorioAgreementactivityBgImgId = calrorioAgreementactivityBgImgId;
    this.calrorioAgreementactivityDetailTvId = calrorioAgreementactivityDetailTvId;
    this.calrorioAgreementactivityIcpTvId = calrorioAgreementactivityIcpTvId;
    this.calrorioAgreementactivityRefusalBtnId = calrorioAgreementactivityRefusalBtnId;
    this.calrorioAgreementactivitySureBtnId = calrorioAgreementactivitySureBtnId;
    this.calrorioAgreementactivityTitleTvId = calrorioAgreementactivityTitleTvId;
    this.calrorioFragmentStaticLogoImg = calrorioFragmentStaticLogoImg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SlActivityAgreementBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater cannot build layout params, so the root's layout_* attributes
    // stay unresolved until a caller adds it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SlActivityAgreementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only to resolve layout params, and attaching is left for the next step.
    // Passing true here would make LayoutInflater return the parent rather than the layout root,
    // and bind would then search and cast the wrong view.
    View root = inflater.inflate(R.layout.sl_activity_agreement, parent, false);
    // parent is nullable, so a call with attachToParent true and a null parent fails with a
    // NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SlActivityAgreementBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Every failed lookup breaks out of this labeled block, skips the return, and reaches the
    // shared error path with id still holding the id that failed. For example, if the title text
    // view is absent, id equals R.id.calrorio_agreementactivity_title_tv_id, and the message names
    // that entry.
    missingId: {
      // Lookups run in a fixed order and stop at the first miss, so the exception reports only the
      // first absent view, even if later ones are also absent.
      id = R.id.calrorio_agreementactivity_agree_btn_id;
      Button calrorioAgreementactivityAgreeBtnId = rootView.findViewById(id);
      if (calrorioAgreementactivityAgreeBtnId == null) {
        break missingId;
      }

      id = R.id.calrorio_agreementactivity_bg_img_id;
      ImageView calrorioAgreementactivityBgImgId = rootView.findViewById(id);
      if (calrorioAgreementactivityBgImgId == null) {
        break missingId;
      }

      id = R.id.calrorio_agreementactivity_detail_tv_id;
      TextView calrorioAgreementactivityDetailTvId = rootView.findViewById(id);
      if (calrorioAgreementactivityDetailTvId == null) {
        break missingId;
      }

      id = R.id.calrorio_agreementactivity_icp_tv_id;
      TextView calrorioAgreementactivityIcpTvId = rootView.findViewById(id);
      if (calrorioAgreementactivityIcpTvId == null) {
        break missingId;
      }

      id = R.id.calrorio_agreementactivity_refusal_btn_id;
      Button calrorioAgreementactivityRefusalBtnId = rootView.findViewById(id);
      if (calrorioAgreementactivityRefusalBtnId == null) {
        break missingId;
      }

      id = R.id.calrorio_agreementactivity_sure_btn_id;
      Button calrorioAgreementactivitySureBtnId = rootView.findViewById(id);
      if (calrorioAgreementactivitySureBtnId == null) {
        break missingId;
      }

      id = R.id.calrorio_agreementactivity_title_tv_id;
      TextView calrorioAgreementactivityTitleTvId = rootView.findViewById(id);
      if (calrorioAgreementactivityTitleTvId == null) {
        break missingId;
      }

      id = R.id.calrorio_fragment_static_logo_img;
      ImageView calrorioFragmentStaticLogoImg = rootView.findViewById(id);
      if (calrorioFragmentStaticLogoImg == null) {
        break missingId;
      }

      // The cast runs only after all eight children are found. A root of another type then fails
      // with a ClassCastException, not with the missing-view message.
      return new SlActivityAgreementBinding((ConstraintLayout) rootView,
          calrorioAgreementactivityAgreeBtnId, calrorioAgreementactivityBgImgId,
          calrorioAgreementactivityDetailTvId, calrorioAgreementactivityIcpTvId,
          calrorioAgreementactivityRefusalBtnId, calrorioAgreementactivitySureBtnId,
          calrorioAgreementactivityTitleTvId, calrorioFragmentStaticLogoImg);
    }
    // getResourceName turns the integer id into a readable package:type/entry name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

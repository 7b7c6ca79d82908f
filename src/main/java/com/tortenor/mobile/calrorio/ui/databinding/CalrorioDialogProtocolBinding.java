/*
 * Binds the protocol dialog layout: bind finds a confirm button, a title text view and a
 * CommonWebLayout by id, then hands the included static view to
 * CalrorioFragmentStaticView2Binding.bind and keeps the nested binding it returns. Both inflate
 * overloads end in bind, so the same id checks apply to freshly inflated layouts and to views
 * bound later. If any of the four ids is absent, bind throws NullPointerException naming that id,
 * and no binding object is built.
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

/**
 * Holds the protocol dialog's confirm button, title, web layout and an included block bound
 * through CalrorioFragmentStaticView2Binding.
 */
public final class CalrorioDialogProtocolBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button calrorioDialogProtocolSureBtnId;

  @NonNull
  public final TextView calrorioDialogProtocolTitleTvId;

  @NonNull
  public final CommonWebLayout calrorioDialogProtocolWebviewId;

  @NonNull
  public final CalrorioFragmentStaticView2Binding calrorioFragmentIndexStaticViewId;

  private CalrorioDialogProtocolBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button calrorioDialogProtocolSureBtnId,
      @NonNull TextView calrorioDialogProtocolTitleTvId,
      @NonNull CommonWebLayout calrorioDialogProtocolWebviewId,
      @NonNull CalrorioFragmentStaticView2Binding calrorioFragmentIndexStaticViewId) {
    this.rootView = rootView;
    this.calrorioDialogProtocolSureBtnId = calrorioDialogProtocolSureBtnId;
    this.calrorioDialogProtocolTitleTvId = calrorioDialogProtocolTitleTvId;
    this.calrorioDialogProtocolWebviewId = calrorioDialogProtocolWebviewId;
    this.calrorioFragmentIndexStaticViewId = calrorioFragmentIndexStaticViewId;
  }

  @NonNull
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CalrorioDialogProtocolBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CalrorioDialogProtocolBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the inflater give the root layout params that suit the
    // parent; the addView below does the attaching, and it needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.calrorio_dialog_protocol, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CalrorioDialogProtocolBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Lookups run in a fixed order: button, title, web layout, static view; if both the button
      // and the title are absent, the message names the button id because the block exits at the
      // first failure.
      id = R.id.calrorio_dialog_protocol_sure_btn_id;
      Button calrorioDialogProtocolSureBtnId = rootView.findViewById(id);
      if (calrorioDialogProtocolSureBtnId == null) {
        break missingId;
      }

      id = R.id.calrorio_dialog_protocol_title_tv_id;
      TextView calrorioDialogProtocolTitleTvId = rootView.findViewById(id);
      if (calrorioDialogProtocolTitleTvId == null) {
        break missingId;
      }

      id = R.id.calrorio_dialog_protocol_webview_id;
      CommonWebLayout calrorioDialogProtocolWebviewId = rootView.findViewById(id);
      if (calrorioDialogProtocolWebviewId == null) {
        break missingId;
      }

      id = R.id.calrorio_fragment_index_static_view_id;
      // Only the presence of the include root is checked here; the nested bind call below does the
      // rest of the work on it, and anything that call throws leaves this method uncaught.
      View calrorioFragmentIndexStaticViewId = rootView.findViewById(id);
      if (calrorioFragmentIndexStaticViewId == null) {
        break missingId;
      }
      CalrorioFragmentStaticView2Binding binding_calrorioFragmentIndexStaticViewId = CalrorioFragmentStaticView2Binding.bind(calrorioFragmentIndexStaticViewId);

      // The root is cast to ConstraintLayout, so binding a view of any other type throws
      // ClassCastException after all four lookups have passed.
      return new CalrorioDialogProtocolBinding((ConstraintLayout) rootView,
          calrorioDialogProtocolSureBtnId, calrorioDialogProtocolTitleTvId,
          calrorioDialogProtocolWebviewId, binding_calrorioFragmentIndexStaticViewId);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

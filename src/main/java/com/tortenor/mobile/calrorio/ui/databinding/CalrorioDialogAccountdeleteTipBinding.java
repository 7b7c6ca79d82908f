/*
 * Resolves the views of calrorio_dialog_accountdelete_tip into fields. Both inflate overloads end
 * in bind, which checks the IDs in a fixed order and throws on the first one that is missing.
 * Otherwise bind builds the binding through the private constructor. bind also works on a root
 * that was inflated elsewhere.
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
import androidx.viewbinding.ViewBinding;

import com.tortenor.mobile.calrorio.ui.R;

/**
 * Binding for calrorio_dialog_accountdelete_tip. All five fields are required, and the root must be
 * a ConstraintLayout.
 */
public final class CalrorioDialogAccountdeleteTipBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView accountDeleteTip;

  @NonNull
  public final Button cancel;

  @NonNull
  public final ImageView close;

  @NonNull
  public final Button confirm;

  /**
   * bind looks this view up last, so if it is the only missing view, the message names
   * calrorio_dialog_accountdeletetip_title_tv_id.
   */
  @NonNull
  public final TextView calrorioDialogAccountdeletetipTitleTvId;

  private CalrorioDialogAccountdeleteTipBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView accountDeleteTip, @NonNull Button cancel, @NonNull ImageView close,
      @NonNull Button confirm, @NonNull TextView calrorioDialogAccountdeletetipTitleTvId) {
    this.rootView = rootView;
    this.accountDeleteTip = accountDeleteTip;
    this.cancel = cancel;
    this.close = close;
    this.confirm = confirm;
    this.calrorioDialogAccountdeletetipTitleTvId = calrorioDialogAccountdeletetipTitleTvId;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CalrorioDialogAccountdeleteTipBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout_ attributes are dropped. Use the three-argument
    // form to keep them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CalrorioDialogAccountdeleteTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params. Attaching happens below, so bind receives the
    // inflated root and not the parent.
    View root = inflater.inflate(R.layout.calrorio_dialog_accountdelete_tip, parent, false);
    // parent must be non-null when attachToParent is true. Because the view is added before bind
    // runs, a failing bind leaves it inside parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CalrorioDialogAccountdeleteTipBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by its ID.
    int id;
    // id is written before each lookup, so after a break it names exactly the view that was not
    // found.
    missingId: {
      id = R.id.accountDeleteTip;
      TextView accountDeleteTip = rootView.findViewById(id);
      if (accountDeleteTip == null) {
        break missingId;
      }

      id = R.id.cancel;
      Button cancel = rootView.findViewById(id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.close;
      ImageView close = rootView.findViewById(id);
      if (close == null) {
        break missingId;
      }

      id = R.id.confirm;
      Button confirm = rootView.findViewById(id);
      if (confirm == null) {
        break missingId;
      }

      id = R.id.calrorio_dialog_accountdeletetip_title_tv_id;
      TextView calrorioDialogAccountdeletetipTitleTvId = rootView.findViewById(id);
      if (calrorioDialogAccountdeletetipTitleTvId == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout; any other root type throws
      // ClassCastException.
      return new CalrorioDialogAccountdeleteTipBinding((ConstraintLayout) rootView, accountDeleteTip,
          cancel, close, confirm, calrorioDialogAccountdeletetipTitleTvId);
    }
    // For example, if cancel is missing but accountDeleteTip exists, id was last set to
    // R.id.cancel and the message ends in ':id/cancel'.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

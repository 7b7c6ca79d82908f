/*
 * Binds one history user-list row, a delete icon beside a text view, to typed fields. inflate
 * builds the tree from calrorio_item_historyfragment_userlist and passes its root to bind. bind
 * checks the icon first and then the text before calling the private constructor.
 */
package com.tortenor.mobile.calrorio.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.tortenor.mobile.calrorio.ui.R;

/**
 * Holds the delete icon and text of one calrorio_item_historyfragment_userlist row. Both fields are
 * non-null once the binding is built.
 */
public final class CalrorioItemHistoryfragmentUserlistBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView calrorioHistoryUseritemDeleteIconId;

  @NonNull
  public final TextView calrorioHistoryUseritemTvId;

  private CalrorioItemHistoryfragmentUserlistBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView calrorioHistoryUseritemDeleteIconId,
      @NonNull TextView calrorioHistoryUseritemTvId) {
    this.rootView = rootView;
    this.calrorioHistoryUseritemDeleteIconId = calrorioHistoryUseritemDeleteIconId;
    this.calrorioHistoryUseritemTvId = calrorioHistoryUseritemTvId;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CalrorioItemHistoryfragmentUserlistBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With no parent, the inflater has nothing to build layout params from, so the root's layout_
    // attributes are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CalrorioItemHistoryfragmentUserlistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching. The optional addView below attaches the row itself
    // and needs a non-null parent.
    View root = inflater.inflate(R.layout.calrorio_item_historyfragment_userlist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CalrorioItemHistoryfragmentUserlistBinding bind(@NonNull View rootView) {
    // Stops at the first required child that is missing and reports its ID.
    int id;
    // The icon is looked up first. If both children are missing, the exception names only the
    // delete icon's ID, because the break leaves id at that value.
    missingId: {
      id = R.id.calrorio_history_useritem_delete_icon_id;
      ImageView calrorioHistoryUseritemDeleteIconId = rootView.findViewById(id);
      if (calrorioHistoryUseritemDeleteIconId == null) {
        break missingId;
      }

      id = R.id.calrorio_history_useritem_tv_id;
      TextView calrorioHistoryUseritemTvId = rootView.findViewById(id);
      if (calrorioHistoryUseritemTvId == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout passes both lookups and then fails here with a
      // ClassCastException.
      return new CalrorioItemHistoryfragmentUserlistBinding((ConstraintLayout) rootView,
          calrorioHistoryUseritemDeleteIconId, calrorioHistoryUseritemTvId);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

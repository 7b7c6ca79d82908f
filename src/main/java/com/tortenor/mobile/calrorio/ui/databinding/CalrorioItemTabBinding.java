/*
 * Binds a tab item whose root RelativeLayout is exposed twice, as getRoot and as
 * calrorioTabItemLayoutId, next to an ImageView and a TextView. inflate creates it from
 * calrorio_item_tab and defers to bind, which looks up only the two children.
 */
package com.tortenor.mobile.calrorio.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tortenor.mobile.calrorio.ui.R;

public final class CalrorioItemTabBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Never looked up by ID. bind fills it with the root view, so it is the same object getRoot
   * returns.
   */
  @NonNull
  public final RelativeLayout calrorioTabItemLayoutId;

  @NonNull
  public final ImageView calrorioTabItemLineId;

  @NonNull
  public final TextView calrorioTabItemTextId;

  private CalrorioItemTabBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout calrorioTabItemLayoutId, @NonNull ImageView calrorioTabItemLineId,
      @NonNull TextView calrorioTabItemTextId) {
    this.rootView = rootView;
    this.calrorioTabItemLayoutId = calrorioTabItemLayoutId;
    this.calrorioTabItemLineId = calrorioTabItemLineId;
    this.calrorioTabItemTextId = calrorioTabItemTextId;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CalrorioItemTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CalrorioItemTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater only borrows parent for layout params. Attaching is left to the check below,
    // which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.calrorio_item_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CalrorioItemTabBinding bind(@NonNull View rootView) {
    // Stops at the first required child that is missing and reports its ID.
    int id;
    missingId: {
      // The root is cast before any lookup, so a root of another class throws a ClassCastException
      // before the missing-view checks run.
      RelativeLayout rootView2 = (RelativeLayout) rootView;
      id = R.id.calrorio_tab_item_line_id;
      ImageView calrorioTabItemLineId = rootView.findViewById(id);
      if (calrorioTabItemLineId == null) {
        break missingId;
      }

      id = R.id.calrorio_tab_item_text_id;
      TextView calrorioTabItemTextId = rootView.findViewById(id);
      if (calrorioTabItemTextId == null) {
        break missingId;
      }

      return new CalrorioItemTabBinding((RelativeLayout) rootView, rootView2, calrorioTabItemLineId,
          calrorioTabItemTextId);
    }
    // calrorio_tab_item_line_id is tried first, so a tab missing both children reports that ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

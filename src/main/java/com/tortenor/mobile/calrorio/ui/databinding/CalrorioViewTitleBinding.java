/*
 * Gives typed access to two ImageButtons in calrorio_view_title under a RelativeLayout root.
 * inflate builds the layout detached, attaches it only on request, and passes the root to bind,
 * which checks the close button before the go-back button.
 */
package com.tortenor.mobile.calrorio.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tortenor.mobile.calrorio.ui.R;

/**
 * Holds the close and go-back buttons of calrorio_view_title; both are required, so a layout
 * without either makes bind throw.
 */
public final class CalrorioViewTitleBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageButton titleviewClosebtnId;

  @NonNull
  public final ImageButton titleviewGobackbtnId;

  private CalrorioViewTitleBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageButton titleviewClosebtnId, @NonNull ImageButton titleviewGobackbtnId) {
    this.rootView = rootView;
    this.titleviewClosebtnId = titleviewClosebtnId;
    this.titleviewGobackbtnId = titleviewGobackbtnId;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CalrorioViewTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CalrorioViewTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent only lends layout params here. The addView below does the attach, so
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.calrorio_view_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CalrorioViewTitleBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the lookup in progress, so a break leaves it naming the missing button.
    missingId: {
      id = R.id.titleview_closebtn_id;
      ImageButton titleviewClosebtnId = (ImageButton) rootView.findViewById(id);
      if (titleviewClosebtnId == null) {
        break missingId;
      }

      id = R.id.titleview_gobackbtn_id;
      ImageButton titleviewGobackbtnId = (ImageButton) rootView.findViewById(id);
      if (titleviewGobackbtnId == null) {
        break missingId;
      }

      // The RelativeLayout cast runs only once both buttons are found, so a root of another type
      // raises ClassCastException, not the missing-view error.
      return new CalrorioViewTitleBinding((RelativeLayout) rootView, titleviewClosebtnId,
          titleviewGobackbtnId);
    }
    // For example, a layout with only the go-back button fails on the first lookup, so the message
    // names R.id.titleview_closebtn_id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds calrorio_view_usercenter into typed fields under a ConstraintLayout root and hands its
 * header part to CalrorioViewUsercenterTopBinding. inflate creates the layout detached, attaches
 * it only on request, and calls bind. bind first finds the container view and binds it as the
 * nested header, then finds the RecyclerView.
 */
package com.tortenor.mobile.calrorio.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.tortenor.mobile.calrorio.ui.R;

/**
 * Wraps a list and a nested CalrorioViewUsercenterTopBinding, which is built from the
 * userInfoContainer view.
 */
public final class CalrorioViewUsercenterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CalrorioViewUsercenterTopBinding userInfoContainer;

  @NonNull
  public final RecyclerView usercenterList;

  private CalrorioViewUsercenterBinding(@NonNull ConstraintLayout rootView,
      @NonNull CalrorioViewUsercenterTopBinding userInfoContainer,
      @NonNull RecyclerView usercenterList) {
    this.rootView = rootView;
    this.userInfoContainer = userInfoContainer;
    this.usercenterList = usercenterList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CalrorioViewUsercenterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CalrorioViewUsercenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent only lends layout params at inflation. attachToParent true relies on the
    // addView below and so needs a non-null parent.
    View root = inflater.inflate(R.layout.calrorio_view_usercenter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CalrorioViewUsercenterBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.userInfoContainer;
      View userInfoContainer = rootView.findViewById(id);
      if (userInfoContainer == null) {
        break missingId;
      }
      // The nested bind runs before the list lookup and throws its own missing-view error. A
      // container lacking accountText therefore fails naming R.id.accountText, even if
      // usercenterList is also absent. It also needs the container to be a ConstraintLayout, since
      // the nested bind casts its root.
      CalrorioViewUsercenterTopBinding binding_userInfoContainer = CalrorioViewUsercenterTopBinding.bind(userInfoContainer);

      id = R.id.usercenterList;
      RecyclerView usercenterList = (RecyclerView) rootView.findViewById(id);
      if (usercenterList == null) {
        break missingId;
      }

      return new CalrorioViewUsercenterBinding((ConstraintLayout) rootView,
          binding_userInfoContainer, usercenterList);
    }
    // For example, a root with a complete header but no RecyclerView leaves id at
    // R.id.usercenterList for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

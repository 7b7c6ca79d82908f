/*
 * Binds one game-account row layout to typed fields. The inflate overloads build the view tree
 * from calrorio_item_gameaccount and pass its root to bind. bind looks up the six children by ID
 * and builds the instance through the private constructor. bind can also be called directly on a
 * tree inflated elsewhere. Either path returns a fully filled binding or throws, so a caller never
 * holds a partial one.
 */
package com.tortenor.mobile.calrorio.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.tortenor.mobile.calrorio.ui.R;

/**
 * Holds the views of the calrorio_item_gameaccount layout. Each field is looked up once in bind and
 * is never null afterwards.
 */
public final class CalrorioItemGameaccountBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView calrorioGameaccountCurrentlevelTvId;

  @NonNull
  public final TextView calrorioGameaccountGamenameTvId;

  /**
   * Declared as plain View, so any view class under this ID is accepted. The TextView fields
   * instead fail with a ClassCastException in bind if their ID names another view class.
   */
  @NonNull
  public final View calrorioGameaccountLineId;

  @NonNull
  public final TextView calrorioGameaccountRoleidTvId;

  @NonNull
  public final TextView calrorioGameaccountRolenameTvId;

  @NonNull
  public final TextView calrorioGameaccountServernameTvId;

  private CalrorioItemGameaccountBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView calrorioGameaccountCurrentlevelTvId,
      @NonNull TextView calrorioGameaccountGamenameTvId, @NonNull View calrorioGameaccountLineId,
      @NonNull TextView calrorioGameaccountRoleidTvId,
      @NonNull TextView calrorioGameaccountRolenameTvId,
      @NonNull TextView calrorioGameaccountServernameTvId) {
    this.rootView = rootView;
    this.calrorioGameaccountCurrentlevelTvId = calrorioGameaccountCurrentlevelTvId;
    this.calrorioGameaccountGamenameTvId = calrorioGameaccountGamenameTvId;
    this.calrorioGameaccountLineId = calrorioGameaccountLineId;
    this.calrorioGameaccountRoleidTvId = calrorioGameaccountRoleidTvId;
    this.calrorioGameaccountRolenameTvId = calrorioGameaccountRolenameTvId;
    this.calrorioGameaccountServernameTvId = calrorioGameaccountServernameTvId;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CalrorioItemGameaccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CalrorioItemGameaccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater use parent only to build the root's layout params.
    // Attaching is done by hand below, so the returned view is the row itself and not the parent.
    View root = inflater.inflate(R.layout.calrorio_item_gameaccount, parent, false);
    // A true attachToParent requires a non-null parent, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CalrorioItemGameaccountBinding bind(@NonNull View rootView) {
    // Stops at the first required child that is missing and reports its ID.
    int id;
    // Each null check breaks out of this block with id still set to the ID just tried, skipping
    // the return and reaching the throw. Example: if the game name view is missing, id holds
    // R.id.calrorio_gameaccount_gamename_tv_id, the message names that entry, and the four later
    // lookups are never made.
    missingId: {
      id = R.id.calrorio_gameaccount_currentlevel_tv_id;
      TextView calrorioGameaccountCurrentlevelTvId = rootView.findViewById(id);
      if (calrorioGameaccountCurrentlevelTvId == null) {
        break missingId;
      }

      id = R.id.calrorio_gameaccount_gamename_tv_id;
      TextView calrorioGameaccountGamenameTvId = rootView.findViewById(id);
      if (calrorioGameaccountGamenameTvId == null) {
        break missingId;
      }

      id = R.id.calrorio_gameaccount_line_id;
      View calrorioGameaccountLineId = rootView.findViewById(id);
      if (calrorioGameaccountLineId == null) {
        break missingId;
      }

      id = R.id.calrorio_gameaccount_roleid_tv_id;
      TextView calrorioGameaccountRoleidTvId = rootView.findViewById(id);
      if (calrorioGameaccountRoleidTvId == null) {
        break missingId;
      }

      id = R.id.calrorio_gameaccount_rolename_tv_id;
      TextView calrorioGameaccountRolenameTvId = rootView.findViewById(id);
      if (calrorioGameaccountRolenameTvId == null) {
        break missingId;
      }

      id = R.id.calrorio_gameaccount_servername_tv_id;
      TextView calrorioGameaccountServernameTvId = rootView.findViewById(id);
      if (calrorioGameaccountServernameTvId == null) {
        break missingId;
      }

      // The root is cast only after all six lookups succeed. A root that is not a ConstraintLayout
      // fails here with a ClassCastException rather than the missing-view exception.
      return new CalrorioItemGameaccountBinding((ConstraintLayout) rootView,
          calrorioGameaccountCurrentlevelTvId, calrorioGameaccountGamenameTvId,
          calrorioGameaccountLineId, calrorioGameaccountRoleidTvId, calrorioGameaccountRolenameTvId,
          calrorioGameaccountServernameTvId);
    }
    // getResourceName gives the package:type/entry form, so the message names the exact absent ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

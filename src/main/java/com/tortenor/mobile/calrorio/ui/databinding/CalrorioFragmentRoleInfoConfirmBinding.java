/*
 * Binds the role confirmation layout. inflate builds the tree from
 * R.layout.calrorio_fragment_role_info_confirm, and bind finds eight children by id, binding the
 * one under R.id.icon through CalrorioFragmentStaticView3Binding. Lookups go in this order:
 * container, footButton, icon, roleId, roleInfoContainer, roleLevel, roleName, title. The first
 * lookup that finds nothing ends the search with a NullPointerException naming that id.
 */
package com.tortenor.mobile.calrorio.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.tortenor.mobile.calrorio.ui.R;

/**
 * Holds the views of R.layout.calrorio_fragment_role_info_confirm. Every field is guaranteed
 * non-null by bind.
 */
public final class CalrorioFragmentRoleInfoConfirmBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A ConstraintLayout looked up by id, separate from the private rootView field. findViewById
   * also matches the view it is called on, so if the root carried R.id.container, both fields
   * would hold the same object.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final Button footButton;

  @NonNull
  public final CalrorioFragmentStaticView3Binding icon;

  @NonNull
  public final TextView roleId;

  @NonNull
  public final LinearLayout roleInfoContainer;

  @NonNull
  public final TextView roleLevel;

  @NonNull
  public final TextView roleName;

  @NonNull
  public final TextView title;

  private CalrorioFragmentRoleInfoConfirmBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout container, @NonNull Button footButton,
      @NonNull CalrorioFragmentStaticView3Binding icon, @NonNull TextView roleId,
      @NonNull LinearLayout roleInfoContainer, @NonNull TextView roleLevel,
      @NonNull TextView roleName, @NonNull TextView title) {
    this.rootView = rootView;
    this.container = container;
    this.footButton = footButton;
    this.icon = icon;
    this.roleId = roleId;
    this.roleInfoContainer = roleInfoContainer;
    this.roleLevel = roleLevel;
    this.roleName = roleName;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CalrorioFragmentRoleInfoConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CalrorioFragmentRoleInfoConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is hardcoded false, so inflate returns the root and not the parent. The parent is
    // still passed so the root's layout params come from it.
    View root = inflater.inflate(R.layout.calrorio_fragment_role_info_confirm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Every view is found once here, so later code reads fields instead of searching the tree again.
   * A view whose class differs from its field type throws ClassCastException at the assignment.
   */
  @NonNull
  public static CalrorioFragmentRoleInfoConfirmBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.container;
      ConstraintLayout container = rootView.findViewById(id);
      if (container == null) {
        break missingId;
      }

      id = R.id.footButton;
      Button footButton = rootView.findViewById(id);
      if (footButton == null) {
        break missingId;
      }

      id = R.id.icon;
      View icon = rootView.findViewById(id);
      if (icon == null) {
        break missingId;
      }
      // The icon is bound before roleId is looked up. A missing logo or title inside the icon is
      // therefore reported ahead of any missing role text view.
      CalrorioFragmentStaticView3Binding binding_icon = CalrorioFragmentStaticView3Binding.bind(icon);

      id = R.id.roleId;
      TextView roleId = rootView.findViewById(id);
      if (roleId == null) {
        break missingId;
      }

      id = R.id.roleInfoContainer;
      LinearLayout roleInfoContainer = rootView.findViewById(id);
      if (roleInfoContainer == null) {
        break missingId;
      }

      id = R.id.roleLevel;
      TextView roleLevel = rootView.findViewById(id);
      if (roleLevel == null) {
        break missingId;
      }

      id = R.id.roleName;
      TextView roleName = rootView.findViewById(id);
      if (roleName == null) {
        break missingId;
      }

      // For example, a tree with every id except title keeps id at R.id.title when the break runs,
      // so the message names title.
      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after all eight lookups pass.
      return new CalrorioFragmentRoleInfoConfirmBinding((ConstraintLayout) rootView, container,
          footButton, binding_icon, roleId, roleInfoContainer, roleLevel, roleName, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

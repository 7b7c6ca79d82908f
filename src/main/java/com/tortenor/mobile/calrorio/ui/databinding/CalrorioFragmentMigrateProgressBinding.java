/*
 * Wraps the calrorio_fragment_migrate_progress layout: inflate creates the tree and bind collects
 * six children, wrapping icon in a CalrorioFragmentStaticView3Binding, and throws
 * NullPointerException with the resource name of the first child it cannot find. Instances come
 * only from bind through the private constructor, and every field is final, so a binding stays
 * tied to the one tree it was built from.
 */
package com.tortenor.mobile.calrorio.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.tortenor.mobile.calrorio.ui.R;

/**
 * Holds the views of calrorio_fragment_migrate_progress. migrateSuccess and migrating are both
 * bound at all times; this class does not decide which one is shown.
 */
public final class CalrorioFragmentMigrateProgressBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final Button footButton;

  @NonNull
  public final CalrorioFragmentStaticView3Binding icon;

  @NonNull
  public final ImageView migrateSuccess;

  /**
   * A ProgressBar; bind does not start, stop or configure it, so its initial state is whatever the
   * layout declares.
   */
  @NonNull
  public final ProgressBar migrating;

  @NonNull
  public final TextView msg;

  private CalrorioFragmentMigrateProgressBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout container, @NonNull Button footButton,
      @NonNull CalrorioFragmentStaticView3Binding icon, @NonNull ImageView migrateSuccess,
      @NonNull ProgressBar migrating, @NonNull TextView msg) {
    this.rootView = rootView;
    this.container = container;
    this.footButton = footButton;
    this.icon = icon;
    this.migrateSuccess = migrateSuccess;
    this.migrating = migrating;
    this.msg = msg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CalrorioFragmentMigrateProgressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CalrorioFragmentMigrateProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false even when attachToParent is true, so attaching happens once,
    // through addView below, and a null parent with true throws there.
    View root = inflater.inflate(R.layout.calrorio_fragment_migrate_progress, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CalrorioFragmentMigrateProgressBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step sets id before its lookup, which is what lets the code after the block report the
    // right one; for example, container found and footButton absent gives a message with the
    // resource name of R.id.footButton.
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
      CalrorioFragmentStaticView3Binding binding_icon = CalrorioFragmentStaticView3Binding.bind(icon);

      id = R.id.migrateSuccess;
      ImageView migrateSuccess = rootView.findViewById(id);
      if (migrateSuccess == null) {
        break missingId;
      }

      id = R.id.migrating;
      // A view with this id that is not a ProgressBar fails with ClassCastException at this
      // assignment.
      ProgressBar migrating = rootView.findViewById(id);
      if (migrating == null) {
        break missingId;
      }

      id = R.id.msg;
      TextView msg = rootView.findViewById(id);
      if (msg == null) {
        break missingId;
      }

      return new CalrorioFragmentMigrateProgressBinding((ConstraintLayout) rootView, container,
          footButton, binding_icon, migrateSuccess, migrating, msg);
    }
    // Reached only through a break, since the block otherwise returns; getResourceName maps the
    // numeric id to its package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Wraps the calrorio_fragment_migrate_bind_account layout: inflate produces the root, bind finds
 * five children by id and throws NullPointerException naming the first one it cannot find, and
 * only a complete set reaches the private constructor. Both the root and the container field are
 * ConstraintLayouts, and icon is a nested CalrorioFragmentStaticView3Binding.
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

import com.tortenor.mobile.calrorio.ui.R;
import com.tortenor.mobile.calrorio.ui.view.GetCaptchaCodeLayout;

/**
 * Holds the views of calrorio_fragment_migrate_bind_account. R.id.icon here binds
 * CalrorioFragmentStaticView3Binding, not the type used on the index screen.
 */
public final class CalrorioFragmentMigrateBindAccountBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final GetCaptchaCodeLayout bindAccountView;

  /**
   * A ConstraintLayout inside the root, distinct from rootView; if the root itself carried
   * R.id.container, findViewById would return the root and both fields would point to the same
   * view.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final Button footButton;

  @NonNull
  public final CalrorioFragmentStaticView3Binding icon;

  @NonNull
  public final TextView title;

  private CalrorioFragmentMigrateBindAccountBinding(@NonNull ConstraintLayout rootView,
      @NonNull GetCaptchaCodeLayout bindAccountView, @NonNull ConstraintLayout container,
      @NonNull Button footButton, @NonNull CalrorioFragmentStaticView3Binding icon,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.bindAccountView = bindAccountView;
    this.container = container;
    this.footButton = footButton;
    this.icon = icon;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CalrorioFragmentMigrateBindAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CalrorioFragmentMigrateBindAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only shapes the root's layout params here; attaching is left to the
    // addView call below.
    View root = inflater.inflate(R.layout.calrorio_fragment_migrate_bind_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CalrorioFragmentMigrateBindAccountBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in field order: bindAccountView, container, footButton, icon, title. Example: if
    // only title is absent, the first four succeed, id ends as R.id.title and the break skips the
    // constructor.
    missingId: {
      id = R.id.bindAccountView;
      GetCaptchaCodeLayout bindAccountView = rootView.findViewById(id);
      if (bindAccountView == null) {
        break missingId;
      }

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
      // The icon view goes straight into the nested bind before title is looked up, so if that
      // call throws, title is never checked.
      CalrorioFragmentStaticView3Binding binding_icon = CalrorioFragmentStaticView3Binding.bind(icon);

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout; any other root type throws
      // ClassCastException.
      return new CalrorioFragmentMigrateBindAccountBinding((ConstraintLayout) rootView, bindAccountView,
          container, footButton, binding_icon, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

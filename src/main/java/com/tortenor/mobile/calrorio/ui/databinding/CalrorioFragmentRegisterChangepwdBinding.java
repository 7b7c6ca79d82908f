/*
 * Binds the change-password screen layout. inflate builds the tree from
 * R.layout.calrorio_fragment_register_changepwd, and bind looks up three children by id. Two of
 * them, icon and calrorio_fragment_register_changepwd_view_id, are each passed to their own
 * binding's bind. A failure inside one of those nested binds throws from there, before this method
 * checks the foot button. bind returns only when every lookup succeeds.
 */
package com.tortenor.mobile.calrorio.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.tortenor.mobile.calrorio.ui.R;

/**
 * Holds the views of R.layout.calrorio_fragment_register_changepwd. Two of its three fields are
 * bindings of included layouts, not plain views.
 */
public final class CalrorioFragmentRegisterChangepwdBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CalrorioFragmentStaticView3Binding icon;

  @NonNull
  public final CalrorioViewRegisterChangepwdBinding calrorioFragmentRegisterChangepwdViewId;

  @NonNull
  public final Button calrorioRegisterfragmentFootbtnId;

  private CalrorioFragmentRegisterChangepwdBinding(@NonNull ConstraintLayout rootView,
      @NonNull CalrorioFragmentStaticView3Binding icon,
      @NonNull CalrorioViewRegisterChangepwdBinding calrorioFragmentRegisterChangepwdViewId,
      @NonNull Button calrorioRegisterfragmentFootbtnId) {
    this.rootView = rootView;
    this.icon = icon;
    this.calrorioFragmentRegisterChangepwdViewId = calrorioFragmentRegisterChangepwdViewId;
    this.calrorioRegisterfragmentFootbtnId = calrorioRegisterfragmentFootbtnId;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CalrorioFragmentRegisterChangepwdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CalrorioFragmentRegisterChangepwdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is hardcoded false even when attachToParent is true, so inflate returns the root view
    // rather than the parent. addView then attaches it.
    View root = inflater.inflate(R.layout.calrorio_fragment_register_changepwd, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in this order: icon, the included password view, then the foot button. A tree
   * missing both of the last two reports only the password view, because the block exits at the
   * first null.
   */
  @NonNull
  public static CalrorioFragmentRegisterChangepwdBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.icon;
      View icon = rootView.findViewById(id);
      if (icon == null) {
        break missingId;
      }
      CalrorioFragmentStaticView3Binding binding_icon = CalrorioFragmentStaticView3Binding.bind(icon);

      id = R.id.calrorio_fragment_register_changepwd_view_id;
      // Found as a plain View, because only the nested binding needs its concrete type.
      View calrorioFragmentRegisterChangepwdViewId = rootView.findViewById(id);
      if (calrorioFragmentRegisterChangepwdViewId == null) {
        break missingId;
      }
      CalrorioViewRegisterChangepwdBinding binding_calrorioFragmentRegisterChangepwdViewId = CalrorioViewRegisterChangepwdBinding.bind(calrorioFragmentRegisterChangepwdViewId);

      id = R.id.calrorio_registerfragment_footbtn_id;
      Button calrorioRegisterfragmentFootbtnId = rootView.findViewById(id);
      if (calrorioRegisterfragmentFootbtnId == null) {
        break missingId;
      }

      // The cast to ConstraintLayout happens only here, after all three lookups. A root of another
      // type therefore throws ClassCastException, not the missing-view error.
      return new CalrorioFragmentRegisterChangepwdBinding((ConstraintLayout) rootView, binding_icon,
          binding_calrorioFragmentRegisterChangepwdViewId, calrorioRegisterfragmentFootbtnId);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

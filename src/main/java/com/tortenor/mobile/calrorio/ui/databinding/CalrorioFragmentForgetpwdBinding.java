/*
 * Binds the forgot-password layout: a ConstraintLayout root holding an inner container, a Barrier,
 * a foot button, a ProtocolTextLayout, an AccountVerifyView, the ScrollView named
 * verifyViewContainer and two includes. bind resolves the eight ids in order. The icon include
 * becomes a CalrorioFragmentStaticView3Binding and setNewPwdView becomes a
 * CalrorioViewForgetpwdSettingBinding, each created as soon as its view is found. Both inflate
 * overloads route through bind, so a layout missing any id fails the same way on first inflation.
 */
package com.tortenor.mobile.calrorio.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.tortenor.mobile.calrorio.ui.R;
import com.tortenor.mobile.calrorio.ui.view.AccountVerifyView;
import com.tortenor.mobile.calrorio.ui.view.ProtocolTextLayout;

public final class CalrorioFragmentForgetpwdBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final Barrier containerBarrier;

  @NonNull
  public final Button footButton;

  @NonNull
  public final ProtocolTextLayout forgetPwdProtocol;

  /**
   * Unlike the create-password screen, this icon include is bound as
   * CalrorioFragmentStaticView3Binding.
   */
  @NonNull
  public final CalrorioFragmentStaticView3Binding icon;

  @NonNull
  public final CalrorioViewForgetpwdSettingBinding setNewPwdView;

  @NonNull
  public final AccountVerifyView verifyView;

  @NonNull
  public final ScrollView verifyViewContainer;

  private CalrorioFragmentForgetpwdBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout container, @NonNull Barrier containerBarrier,
      @NonNull Button footButton, @NonNull ProtocolTextLayout forgetPwdProtocol,
      @NonNull CalrorioFragmentStaticView3Binding icon,
      @NonNull CalrorioViewForgetpwdSettingBinding setNewPwdView,
      @NonNull AccountVerifyView verifyView, @NonNull ScrollView verifyViewContainer) {
    this.rootView = rootView;
    this.container = container;
    this.containerBarrier = containerBarrier;
    this.footButton = footButton;
    this.forgetPwdProtocol = forgetPwdProtocol;
    this.icon = icon;
    this.setNewPwdView = setNewPwdView;
    this.verifyView = verifyView;
    this.verifyViewContainer = verifyViewContainer;
  }

  @NonNull
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CalrorioFragmentForgetpwdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CalrorioFragmentForgetpwdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attach false gives the root layout params derived from parent;
    // the root joins parent only through addView, which needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.calrorio_fragment_forgetpwd, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CalrorioFragmentForgetpwdBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // container is a ConstraintLayout found by id under the root; it is distinct from rootView
      // unless the root itself carries that id, since findViewById also checks the view it is
      // called on.
      id = R.id.container;
      ConstraintLayout container = rootView.findViewById(id);
      if (container == null) {
        break missingId;
      }

      id = R.id.containerBarrier;
      Barrier containerBarrier = rootView.findViewById(id);
      if (containerBarrier == null) {
        break missingId;
      }

      id = R.id.footButton;
      Button footButton = rootView.findViewById(id);
      if (footButton == null) {
        break missingId;
      }

      id = R.id.forgetPwdProtocol;
      ProtocolTextLayout forgetPwdProtocol = rootView.findViewById(id);
      if (forgetPwdProtocol == null) {
        break missingId;
      }

      // Found as a plain View because the field holds a nested binding; the nested bind runs at
      // once, so a failure inside it stops the later lookups for setNewPwdView, verifyView and
      // verifyViewContainer.
      id = R.id.icon;
      View icon = rootView.findViewById(id);
      if (icon == null) {
        break missingId;
      }
      CalrorioFragmentStaticView3Binding binding_icon = CalrorioFragmentStaticView3Binding.bind(icon);

      // Another include, found as a plain View and handed to
      // CalrorioViewForgetpwdSettingBinding.bind. Any exception from that call propagates out of
      // this method.
      id = R.id.setNewPwdView;
      View setNewPwdView = rootView.findViewById(id);
      if (setNewPwdView == null) {
        break missingId;
      }
      CalrorioViewForgetpwdSettingBinding binding_setNewPwdView = CalrorioViewForgetpwdSettingBinding.bind(setNewPwdView);

      // verifyView and verifyViewContainer are checked last; if the layout lacks both, the error
      // names verifyView because the block exits at the first failure.
      id = R.id.verifyView;
      AccountVerifyView verifyView = rootView.findViewById(id);
      if (verifyView == null) {
        break missingId;
      }

      id = R.id.verifyViewContainer;
      ScrollView verifyViewContainer = rootView.findViewById(id);
      if (verifyViewContainer == null) {
        break missingId;
      }

      // Reached only when all eight lookups and both nested binds have succeeded; the cast
      // requires the inflated root to be a ConstraintLayout.
      return new CalrorioFragmentForgetpwdBinding((ConstraintLayout) rootView, container,
          containerBarrier, footButton, forgetPwdProtocol, binding_icon, binding_setNewPwdView,
          verifyView, verifyViewContainer);
    }
    // getResourceName turns the integer id into its package:type/entry name, so the message names
    // the missing view rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

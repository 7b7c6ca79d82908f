/*
 * Wraps the calrorio_fragment_index layout: inflate builds the view tree and passes its root to
 * bind, which looks up each required child by id and only then calls the private constructor. The
 * icon child is wrapped in a CalrorioFragmentStaticView1Binding rather than stored as a view. The
 * class keeps no state beyond these final references.
 */
package com.tortenor.mobile.calrorio.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.tortenor.mobile.calrorio.ui.R;
import com.tortenor.mobile.calrorio.ui.view.ProtocolTextLayout;

/**
 * Holds the views of calrorio_fragment_index. Each public field is looked up once in bind and is
 * never null after construction.
 */
public final class CalrorioFragmentIndexBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button captchCodeBtn;

  @NonNull
  public final Button douyinMigrateBtn;

  /**
   * A nested binding for the included view, not the view itself; its children are reached through
   * this object.
   */
  @NonNull
  public final CalrorioFragmentStaticView1Binding icon;

  @NonNull
  public final ImageButton oneKeyBtn;

  @NonNull
  public final ProtocolTextLayout protocolView;

  @NonNull
  public final Button pwdBtn;

  /**
   * Private, so bind is the only way to get an instance.
   */
  private CalrorioFragmentIndexBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button captchCodeBtn, @NonNull Button douyinMigrateBtn,
      @NonNull CalrorioFragmentStaticView1Binding icon, @NonNull ImageButton oneKeyBtn,
      @NonNull ProtocolTextLayout protocolView, @NonNull Button pwdBtn) {
    this.rootView = rootView;
    this.captchCodeBtn = captchCodeBtn;
    this.douyinMigrateBtn = douyinMigrateBtn;
    this.icon = icon;
    this.oneKeyBtn = oneKeyBtn;
    this.protocolView = protocolView;
    this.pwdBtn = pwdBtn;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CalrorioFragmentIndexBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's layout_ attributes produce no layout params and the root
    // stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CalrorioFragmentIndexBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the parent only supplies layout params; attaching happens below, so
    // attachToParent true with a null parent throws NullPointerException from addView.
    View root = inflater.inflate(R.layout.calrorio_fragment_index, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CalrorioFragmentIndexBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each failed lookup breaks out of the labeled block with id still holding the id that failed,
    // so the thrown message names it; if icon is absent, for example, the message ends in the
    // resource name of R.id.icon, in the form package:id/icon.
    missingId: {
      id = R.id.captchCodeBtn;
      Button captchCodeBtn = rootView.findViewById(id);
      if (captchCodeBtn == null) {
        break missingId;
      }

      id = R.id.douyinMigrateBtn;
      Button douyinMigrateBtn = rootView.findViewById(id);
      if (douyinMigrateBtn == null) {
        break missingId;
      }

      id = R.id.icon;
      View icon = rootView.findViewById(id);
      if (icon == null) {
        break missingId;
      }
      CalrorioFragmentStaticView1Binding binding_icon = CalrorioFragmentStaticView1Binding.bind(icon);

      id = R.id.oneKeyBtn;
      ImageButton oneKeyBtn = rootView.findViewById(id);
      if (oneKeyBtn == null) {
        break missingId;
      }

      id = R.id.protocolView;
      ProtocolTextLayout protocolView = rootView.findViewById(id);
      if (protocolView == null) {
        break missingId;
      }

      id = R.id.pwdBtn;
      Button pwdBtn = rootView.findViewById(id);
      if (pwdBtn == null) {
        break missingId;
      }

      // The root cast runs after every lookup, so a root that is not a ConstraintLayout fails with
      // ClassCastException only once all children are found.
      return new CalrorioFragmentIndexBinding((ConstraintLayout) rootView, captchCodeBtn,
          douyinMigrateBtn, binding_icon, oneKeyBtn, protocolView, pwdBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

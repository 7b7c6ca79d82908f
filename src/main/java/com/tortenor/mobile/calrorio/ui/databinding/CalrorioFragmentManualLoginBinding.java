/*
 * Wraps the calrorio_fragment_manual_login layout: inflate builds the tree, and bind resolves five
 * children by id in a fixed order, throwing on the first absent one before the binding is
 * constructed. The toolbar child is wrapped in a CalrorioFragmentStaticView2Binding, the same type
 * the qrcodeloginsure binding uses for its toolbar.
 */
package com.tortenor.mobile.calrorio.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import com.tortenor.mobile.calrorio.ui.R;

/**
 * Holds the views of calrorio_fragment_manual_login. Every field is set once in bind and is never
 * null afterwards.
 */
public final class CalrorioFragmentManualLoginBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView captchaCodePwdEntrance;

  /**
   * A ConstraintLayout Group is a helper, not a container; its visibility applies to the views it
   * references rather than to children of its own.
   */
  @NonNull
  public final Group captchaCodePwdEntranceGroup;

  @NonNull
  public final TextView captchaCodePwdEntranceNote;

  @NonNull
  public final ImageView qrcodeEntrance;

  /**
   * A nested binding over the toolbar view; the raw view is not kept in a field.
   */
  @NonNull
  public final CalrorioFragmentStaticView2Binding toolbar;

  private CalrorioFragmentManualLoginBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView captchaCodePwdEntrance, @NonNull Group captchaCodePwdEntranceGroup,
      @NonNull TextView captchaCodePwdEntranceNote, @NonNull ImageView qrcodeEntrance,
      @NonNull CalrorioFragmentStaticView2Binding toolbar) {
    this.rootView = rootView;
    this.captchaCodePwdEntrance = captchaCodePwdEntrance;
    this.captchaCodePwdEntranceGroup = captchaCodePwdEntranceGroup;
    this.captchaCodePwdEntranceNote = captchaCodePwdEntranceNote;
    this.qrcodeEntrance = qrcodeEntrance;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CalrorioFragmentManualLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent, so nothing is attached and no parent layout
    // params apply.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CalrorioFragmentManualLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching and then calling addView keeps the attach step in this method; a
    // true attachToParent with a null parent ends in NullPointerException.
    View root = inflater.inflate(R.layout.calrorio_fragment_manual_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CalrorioFragmentManualLoginBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.captchaCodePwdEntrance;
      // findViewById returns the type the variable asks for, so a view with this id of another
      // class fails with ClassCastException here rather than with the missing-view message.
      ImageView captchaCodePwdEntrance = rootView.findViewById(id);
      if (captchaCodePwdEntrance == null) {
        break missingId;
      }

      id = R.id.captchaCodePwdEntranceGroup;
      Group captchaCodePwdEntranceGroup = rootView.findViewById(id);
      if (captchaCodePwdEntranceGroup == null) {
        break missingId;
      }

      id = R.id.captchaCodePwdEntranceNote;
      TextView captchaCodePwdEntranceNote = rootView.findViewById(id);
      if (captchaCodePwdEntranceNote == null) {
        break missingId;
      }

      id = R.id.qrcodeEntrance;
      ImageView qrcodeEntrance = rootView.findViewById(id);
      if (qrcodeEntrance == null) {
        break missingId;
      }

      // Looked up last, so it is reported only if the four views before it are all present; an
      // earlier absence stops the search first.
      id = R.id.toolbar;
      View toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }
      CalrorioFragmentStaticView2Binding binding_toolbar = CalrorioFragmentStaticView2Binding.bind(toolbar);

      return new CalrorioFragmentManualLoginBinding((ConstraintLayout) rootView,
          captchaCodePwdEntrance, captchaCodePwdEntranceGroup, captchaCodePwdEntranceNote,
          qrcodeEntrance, binding_toolbar);
    }
    // id is the id of the first lookup that returned null; getResourceName turns it into a
    // readable name for the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

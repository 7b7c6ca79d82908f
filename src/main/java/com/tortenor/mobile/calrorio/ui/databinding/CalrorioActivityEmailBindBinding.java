/*
 * Builds typed references to the views of the calrorio_activity_email_bind layout. Both inflate
 * overloads end in bind, which finds the nine required children under a given root by ID and
 * passes them to the private constructor. bind can also be called on a root that was inflated
 * elsewhere. The binding only holds references: it sets no listeners and changes no view state.
 */
package com.tortenor.mobile.calrorio.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import com.tortenor.mobile.calrorio.ui.R;
import com.tortenor.mobile.calrorio.ui.view.GetCaptchaCodeLayout;

/**
 * Typed handle to the views of the calrorio_activity_email_bind layout. Each public field is
 * assigned once and is never null, because bind throws instead of returning a partly filled
 * binding.
 */
public final class CalrorioActivityEmailBindBinding implements ViewBinding {
  /**
   * This is the view given to bind, and getRoot returns it as is. bind casts it, so a root that is
   * not a ConstraintLayout fails with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView close;

  @NonNull
  public final Button confirm;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final GetCaptchaCodeLayout getCaptchaView;

  @NonNull
  public final TextView tip;

  @NonNull
  public final Button tipCancel;

  @NonNull
  public final Button tipConfirm;

  /**
   * This is a ConstraintLayout Group, so the views it references can be shown or hidden together
   * through this one field.
   */
  @NonNull
  public final Group tipGroup;

  @NonNull
  public final TextView title;

  /**
   * Only bind calls this constructor, and only after every lookup has returned non-null; the
   * argument order must match the order bind passes them in.
   */
  private CalrorioActivityEmailBindBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView close, @NonNull Button confirm, @NonNull ConstraintLayout container,
      @NonNull GetCaptchaCodeLayout getCaptchaView, @NonNull TextView tip,
      @NonNull Button tipCancel, @NonNull Button tipConfirm, @NonNull Group tipGroup,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.close = close;
    this.confirm = confirm;
    this.container = container;
    this.getCaptchaView = getCaptchaView;
    this.tip = tip;
    this.tipCancel = tipCancel;
    this.tipConfirm = tipConfirm;
    this.tipGroup = tipGroup;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CalrorioActivityEmailBindBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater does not turn the root's layout_ attributes into layout params.
    // Use the three-argument form to keep them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CalrorioActivityEmailBindBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false because passing true would make the inflater return the parent, and
    // bind would then search from the parent and cast it. The parent only supplies layout params
    // here.
    View root = inflater.inflate(R.layout.calrorio_activity_email_bind, parent, false);
    // parent must be non-null when attachToParent is true, since addView is called on it. The view
    // is added before bind runs, so if bind throws, the view stays in parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CalrorioActivityEmailBindBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by its ID.
    int id;
    // A break leaves id holding the ID that was just looked up, and the code after the block turns
    // it into the error message.
    missingId: {
      id = R.id.close;
      ImageView close = rootView.findViewById(id);
      if (close == null) {
        break missingId;
      }

      id = R.id.confirm;
      Button confirm = rootView.findViewById(id);
      if (confirm == null) {
        break missingId;
      }

      id = R.id.container;
      ConstraintLayout container = rootView.findViewById(id);
      if (container == null) {
        break missingId;
      }

      id = R.id.getCaptchaView;
      GetCaptchaCodeLayout getCaptchaView = rootView.findViewById(id);
      if (getCaptchaView == null) {
        break missingId;
      }

      id = R.id.tip;
      TextView tip = rootView.findViewById(id);
      if (tip == null) {
        break missingId;
      }

      id = R.id.tipCancel;
      Button tipCancel = rootView.findViewById(id);
      if (tipCancel == null) {
        break missingId;
      }

      id = R.id.tipConfirm;
      Button tipConfirm = rootView.findViewById(id);
      if (tipConfirm == null) {
        break missingId;
      }

      id = R.id.tipGroup;
      Group tipGroup = rootView.findViewById(id);
      if (tipGroup == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // This line is reached only when all nine lookups have succeeded.
      return new CalrorioActivityEmailBindBinding((ConstraintLayout) rootView, close, confirm,
          container, getCaptchaView, tip, tipCancel, tipConfirm, tipGroup, title);
    }
    // getResourceName gives the package:type/entry form. For example, if the layout has close but
    // no confirm, the message ends in ':id/confirm'.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Gives the delete dialog's content typed access to its cancel and confirm buttons. Either inflate
 * overload creates the tree and passes it to bind, which fails as soon as a button is absent.
 */
package com.tortenor.mobile.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.tortenor.mobile.video.R;

/**
 * Binding for R.layout.video_delete_dialog: the cancel and confirm buttons of the delete question.
 */
public final class VideoDeleteDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView cancel;

  @NonNull
  public final TextView confirm;

  private VideoDeleteDialogBinding(@NonNull ConstraintLayout rootView, @NonNull TextView cancel, @NonNull TextView confirm) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.confirm = confirm;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoDeleteDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater drops the root's own layout_* attributes. A container that
    // adds the root later applies its default params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoDeleteDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by addView and not by the inflater, because inflating with attach set
    // returns the parent instead of the root, and bind needs the root. A true flag with a null
    // parent fails at addView.
    View root = inflater.inflate(R.layout.video_delete_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoDeleteDialogBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // cancel is checked before confirm, so when both are missing the exception names cancel.
    missingId: {
      id = R.id.cancel;
      TextView cancel = rootView.findViewById(id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.confirm;
      TextView confirm = rootView.findViewById(id);
      if (confirm == null) {
        break missingId;
      }

      return new VideoDeleteDialogBinding((ConstraintLayout) rootView, cancel, confirm);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

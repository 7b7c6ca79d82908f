/*
 * Wraps the change-name screen's inflated tree so its three required children are typed fields.
 * Either inflate overload builds the tree and hands it to bind, which checks that each child
 * exists before it constructs the binding.
 */
package com.tortenor.mobile.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.tortenor.mobile.video.R;

/**
 * Binding for R.layout.video_activity_change_name: the name editor over a full-screen backdrop.
 */
public final class VideoActivityChangeNameBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView done;

  @NonNull
  public final EditText editText;

  @NonNull
  public final LinearLayout editor;

  private VideoActivityChangeNameBinding(@NonNull ConstraintLayout rootView, @NonNull TextView done, @NonNull EditText editText, @NonNull LinearLayout editor) {
    this.rootView = rootView;
    this.done = done;
    this.editText = editText;
    this.editor = editor;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoActivityChangeNameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoActivityChangeNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets layout params generated for it. Attaching happens
    // separately below, so a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.video_activity_change_name, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoActivityChangeNameBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup sets id before its test, so after a break id holds the first child not found.
    // For example, if done is found but edit_text is not, editor is never searched and the message
    // names edit_text.
    missingId: {
      id = R.id.done;
      TextView done = rootView.findViewById(id);
      if (done == null) {
        break missingId;
      }

      id = R.id.edit_text;
      EditText editText = rootView.findViewById(id);
      if (editText == null) {
        break missingId;
      }

      id = R.id.editor;
      LinearLayout editor = rootView.findViewById(id);
      if (editor == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so binding a tree whose root is another view type
      // throws ClassCastException.
      return new VideoActivityChangeNameBinding((ConstraintLayout) rootView, done, editText, editor);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

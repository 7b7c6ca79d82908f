/*
 * Binds the record bubble's layout, whose root is a LinearLayout holding an icon and the
 * elapsed-time text. bind resolves both children once and exposes them as the fields icon and
 * time.
 */
package com.tortenor.mobile.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tortenor.mobile.video.R;

/**
 * Binding for R.layout.video_float_view: the record bubble's icon and elapsed time.
 */
public final class VideoFloatViewBinding implements ViewBinding {
  /**
   * Unlike the other bindings here, the root is typed LinearLayout, and getRoot returns that type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView time;

  private VideoFloatViewBinding(@NonNull LinearLayout rootView, @NonNull ImageView icon, @NonNull TextView time) {
    this.rootView = rootView;
    this.icon = icon;
    this.time = time;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoFloatViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoFloatViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching lets the root keep its XML layout params,
    // converted for that parent, while the returned view stays the root and not the parent.
    View root = inflater.inflate(R.layout.video_float_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoFloatViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.icon;
      ImageView icon = rootView.findViewById(id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.time;
      TextView time = rootView.findViewById(id);
      if (time == null) {
        break missingId;
      }

      // Because of this cast, bind must receive a LinearLayout. Any other root type throws
      // ClassCastException even after both children are found.
      return new VideoFloatViewBinding((LinearLayout) rootView, icon, time);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

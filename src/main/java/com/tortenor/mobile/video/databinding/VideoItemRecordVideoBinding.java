/*
 * Binds one cell of the recorded-video grid, turning its inflated tree into five typed fields:
 * cover, duration, name, new flag and selection checkbox. inflate creates the tree and passes it
 * to bind. bind resolves the children in a fixed order and stops at the first one missing.
 */
package com.tortenor.mobile.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.tortenor.mobile.video.R;

/**
 * Binding for R.layout.video_item_record_video: one cell of the recorded-video grid.
 */
public final class VideoItemRecordVideoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView coverImage;

  @NonNull
  public final TextView duration;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView newFlag;

  @NonNull
  public final CheckBox select;

  private VideoItemRecordVideoBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView coverImage, @NonNull TextView duration, @NonNull TextView name, @NonNull TextView newFlag, @NonNull CheckBox select) {
    this.rootView = rootView;
    this.coverImage = coverImage;
    this.duration = duration;
    this.name = name;
    this.newFlag = newFlag;
    this.select = select;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoItemRecordVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoItemRecordVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToParent false gives a root whose layout params are generated
    // for that parent, but the root is not added to it. Passing true adds it here, which needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.video_item_record_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoItemRecordVideoBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run cover_image, duration, name, new_flag, then select. If new_flag and select are
    // both missing, id is left at R.id.new_flag, the exception names new_flag, and select is never
    // searched.
    missingId: {
      id = R.id.cover_image;
      ImageView coverImage = rootView.findViewById(id);
      if (coverImage == null) {
        break missingId;
      }

      id = R.id.duration;
      TextView duration = rootView.findViewById(id);
      if (duration == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = rootView.findViewById(id);
      if (name == null) {
        break missingId;
      }

      id = R.id.new_flag;
      TextView newFlag = rootView.findViewById(id);
      if (newFlag == null) {
        break missingId;
      }

      id = R.id.select;
      CheckBox select = rootView.findViewById(id);
      if (select == null) {
        break missingId;
      }

      return new VideoItemRecordVideoBinding((ConstraintLayout) rootView, coverImage, duration, name, newFlag, select);
    }
    // getResourceName turns the stored id back into its full package:type/entry name for the
    // message. This line is reached only through a break, so id is always the id that was just
    // looked up and not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

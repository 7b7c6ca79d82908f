/*
 * Holds typed references to a video detail screen: a TextView, a RecyclerView and a
 * VideoPlayerView under a ConstraintLayout root. Callers inflate through either overload or call
 * bind on an existing view, and bind returns only after all three lookups succeed.
 */
package com.tortenor.mobile.gamesdk.frame.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.tortenor.mobile.gamesdk.frame.R;
import com.tortenor.mobile.video.view.VideoPlayerView;

public final class SlgamesdkActivityVideoDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView name;

  @NonNull
  public final RecyclerView share;

  @NonNull
  public final VideoPlayerView videoView;

  private SlgamesdkActivityVideoDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView name, @NonNull RecyclerView share, @NonNull VideoPlayerView videoView) {
    this.rootView = rootView;
    this.name = name;
    this.share = share;
    this.videoView = videoView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SlgamesdkActivityVideoDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SlgamesdkActivityVideoDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When a parent is given it only supplies layout params for the root; the inflater is told not
    // to attach, so attachToParent alone decides.
    View root = inflater.inflate(R.layout.slgamesdk_activity_video_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SlgamesdkActivityVideoDetailBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.name;
      TextView name = rootView.findViewById(id);
      if (name == null) {
        break missingId;
      }

      id = R.id.share;
      // Only the RecyclerView itself is bound; no adapter or layout manager is set here.
      RecyclerView share = rootView.findViewById(id);
      if (share == null) {
        break missingId;
      }

      id = R.id.videoView;
      VideoPlayerView videoView = rootView.findViewById(id);
      if (videoView == null) {
        break missingId;
      }

      // Each view is looked up once here, so later access through the binding's fields costs no
      // further tree search.
      return new SlgamesdkActivityVideoDetailBinding((ConstraintLayout) rootView, name, share,
          videoView);
    }
    // Reaching this line means one lookup returned null; id holds that view's id, and the
    // NullPointerException carries its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

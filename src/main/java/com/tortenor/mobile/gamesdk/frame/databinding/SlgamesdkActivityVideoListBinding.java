/*
 * Holds typed references to the ten views of a video list screen under a ConstraintLayout root,
 * among them a VideoListView, three CardViews, a Barrier and two fields typed as plain View. bind
 * checks all ten ids in field order and builds the instance only when every one resolves; the
 * inflate overloads add no checks of their own.
 */
package com.tortenor.mobile.gamesdk.frame.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.tortenor.mobile.gamesdk.frame.R;
import com.tortenor.mobile.video.view.VideoListView;

public final class SlgamesdkActivityVideoListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A Barrier is a ConstraintLayout helper that positions itself against a group of views and
   * draws nothing itself; it is held here like any other view.
   */
  @NonNull
  public final Barrier buttonBarrier;

  @NonNull
  public final CardView cancel;

  @NonNull
  public final ImageView close;

  @NonNull
  public final CardView delete;

  /**
   * Typed only as View, so any view class with this id binds without a cast failure.
   */
  @NonNull
  public final View divider;

  /**
   * Bound as an ImageView, so the layout must declare an ImageView or a subclass at this id, or
   * bind throws ClassCastException.
   */
  @NonNull
  public final ImageView emptyText;

  @NonNull
  public final VideoListView list;

  @NonNull
  public final View listAnchor;

  @NonNull
  public final CardView manage;

  @NonNull
  public final TextView title;

  private SlgamesdkActivityVideoListBinding(@NonNull ConstraintLayout rootView,
      @NonNull Barrier buttonBarrier, @NonNull CardView cancel, @NonNull ImageView close,
      @NonNull CardView delete, @NonNull View divider, @NonNull ImageView emptyText,
      @NonNull VideoListView list, @NonNull View listAnchor, @NonNull CardView manage,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.buttonBarrier = buttonBarrier;
    this.cancel = cancel;
    this.close = close;
    this.delete = delete;
    this.divider = divider;
    this.emptyText = emptyText;
    this.list = list;
    this.listAnchor = listAnchor;
    this.manage = manage;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SlgamesdkActivityVideoListBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing a null parent and false, so the root comes back unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SlgamesdkActivityVideoListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.slgamesdk_activity_video_list, parent, false);
    // A null parent with attachToParent true reaches this call and throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SlgamesdkActivityVideoListBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.buttonBarrier;
      // Lookup order matches field order, so when several ids are missing the error names the
      // earliest in this sequence; for example, with both cancel and title absent it reports
      // cancel.
      Barrier buttonBarrier = rootView.findViewById(id);
      if (buttonBarrier == null) {
        break missingId;
      }

      id = R.id.cancel;
      CardView cancel = rootView.findViewById(id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.close;
      ImageView close = rootView.findViewById(id);
      if (close == null) {
        break missingId;
      }

      id = R.id.delete;
      CardView delete = rootView.findViewById(id);
      if (delete == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = rootView.findViewById(id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.emptyText;
      ImageView emptyText = rootView.findViewById(id);
      if (emptyText == null) {
        break missingId;
      }

      id = R.id.list;
      VideoListView list = rootView.findViewById(id);
      if (list == null) {
        break missingId;
      }

      id = R.id.listAnchor;
      View listAnchor = rootView.findViewById(id);
      if (listAnchor == null) {
        break missingId;
      }

      id = R.id.manage;
      CardView manage = rootView.findViewById(id);
      if (manage == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout, which is the type getRoot
      // returns.
      return new SlgamesdkActivityVideoListBinding((ConstraintLayout) rootView, buttonBarrier,
          cancel, close, delete, divider, emptyText, list, listAnchor, manage, title);
    }
    // getResourceName turns the int id into its package:type/entry name; an id these resources do
    // not know makes it throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

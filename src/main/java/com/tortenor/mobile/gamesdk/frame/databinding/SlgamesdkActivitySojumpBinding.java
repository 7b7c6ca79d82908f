/*
 * Holds typed references to a ConstraintLayout screen whose views include a CommonWebLayout from a
 * separate library. inflate loads the layout and delegates to bind, which looks up the four ids in
 * order and returns an instance only when all of them are found.
 */
package com.tortenor.mobile.gamesdk.frame.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.branefen.agreement.view.CommonWebLayout;
import com.tortenor.mobile.gamesdk.frame.R;

public final class SlgamesdkActivitySojumpBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton close;

  @NonNull
  public final ImageButton refresh;

  @NonNull
  public final FrameLayout toolbar;

  @NonNull
  public final CommonWebLayout webview;

  private SlgamesdkActivitySojumpBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton close, @NonNull ImageButton refresh, @NonNull FrameLayout toolbar,
      @NonNull CommonWebLayout webview) {
    this.rootView = rootView;
    this.close = close;
    this.refresh = refresh;
    this.toolbar = toolbar;
    this.webview = webview;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SlgamesdkActivitySojumpBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and false, so the root is returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SlgamesdkActivitySojumpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.slgamesdk_activity_sojump, parent, false);
    // Attaching after inflation keeps a single path, because the view is bound the same way
    // whether or not it was attached.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SlgamesdkActivitySojumpBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // findViewById returns the first match in rootView's subtree, so with a short id like this,
      // a nested view that reuses the id would be the one bound.
      id = R.id.close;
      ImageButton close = rootView.findViewById(id);
      if (close == null) {
        break missingId;
      }

      id = R.id.refresh;
      ImageButton refresh = rootView.findViewById(id);
      if (refresh == null) {
        break missingId;
      }

      id = R.id.toolbar;
      FrameLayout toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.webview;
      // The assignment casts to CommonWebLayout, so the view with this id must be that class or a
      // subclass.
      CommonWebLayout webview = rootView.findViewById(id);
      if (webview == null) {
        break missingId;
      }

      return new SlgamesdkActivitySojumpBinding((ConstraintLayout) rootView, close, refresh,
          toolbar, webview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

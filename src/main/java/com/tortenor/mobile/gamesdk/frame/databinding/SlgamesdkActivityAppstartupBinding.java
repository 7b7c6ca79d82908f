/*
 * Holds typed references to the views of a startup screen whose root is a LinearLayout holding one
 * ImageView and one SurfaceView. Both inflate overloads end in bind, and callers may also call
 * bind directly on a view they inflated themselves. bind resolves each id in turn and builds the
 * instance only when every view is found, so no field of a constructed binding is null.
 */
package com.tortenor.mobile.gamesdk.frame.databinding;

import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tortenor.mobile.gamesdk.frame.R;

public final class SlgamesdkActivityAppstartupBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView slgamesdkAccountStartupImageId;

  @NonNull
  public final SurfaceView slgamesdkAccountStartupSurfaceId;

  private SlgamesdkActivityAppstartupBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView slgamesdkAccountStartupImageId,
      @NonNull SurfaceView slgamesdkAccountStartupSurfaceId) {
    this.rootView = rootView;
    this.slgamesdkAccountStartupImageId = slgamesdkAccountStartupImageId;
    this.slgamesdkAccountStartupSurfaceId = slgamesdkAccountStartupSurfaceId;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SlgamesdkActivityAppstartupBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to create layout params from, so the root's
    // own layout attributes from the XML are dropped.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SlgamesdkActivityAppstartupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here, so the addView call below does it; attachToParent true
    // with a null parent throws NullPointerException at that call.
    View root = inflater.inflate(R.layout.slgamesdk_activity_appstartup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SlgamesdkActivityAppstartupBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.slgamesdk_account_startup_image_id;
      ImageView slgamesdkAccountStartupImageId = rootView.findViewById(id);
      if (slgamesdkAccountStartupImageId == null) {
        break missingId;
      }

      id = R.id.slgamesdk_account_startup_surface_id;
      SurfaceView slgamesdkAccountStartupSurfaceId = rootView.findViewById(id);
      if (slgamesdkAccountStartupSurfaceId == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a LinearLayout.
      return new SlgamesdkActivityAppstartupBinding((LinearLayout) rootView,
          slgamesdkAccountStartupImageId, slgamesdkAccountStartupSurfaceId);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

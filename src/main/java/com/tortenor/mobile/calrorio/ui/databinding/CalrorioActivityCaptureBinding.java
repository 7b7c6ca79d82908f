/*
 * Gives typed access to the close button and barcode scanner view of calrorio_activity_capture.
 * inflate() builds the view tree and hands it to bind(), which checks both ids in order and throws
 * naming the first one missing. The private constructor just stores the views that were found.
 */
package com.tortenor.mobile.calrorio.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.journeyapps.barcodescanner.DecoratedBarcodeView;
import com.tortenor.mobile.calrorio.ui.R;

/**
 * Binding for calrorio_activity_capture. The root is a RelativeLayout, and the scanner area is a
 * DecoratedBarcodeView from the journeyapps barcode library.
 */
public final class CalrorioActivityCaptureBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageButton calrorioCaptchaScanClosebtnId;

  @NonNull
  public final DecoratedBarcodeView calrorioCaptchaScanDbvId;

  private CalrorioActivityCaptureBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageButton calrorioCaptchaScanClosebtnId,
      @NonNull DecoratedBarcodeView calrorioCaptchaScanDbvId) {
    this.rootView = rootView;
    this.calrorioCaptchaScanClosebtnId = calrorioCaptchaScanClosebtnId;
    this.calrorioCaptchaScanDbvId = calrorioCaptchaScanDbvId;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CalrorioActivityCaptureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater gets attachToParent false and the view is added manually, so a true flag with a
   * null parent fails at addView.
   */
  @NonNull
  public static CalrorioActivityCaptureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.calrorio_activity_capture, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CalrorioActivityCaptureBinding bind(@NonNull View rootView) {
    // id holds the first view id that could not be found, for the error message.
    int id;
    // Labeled block: a break skips the return and leaves id at the failed lookup, for the message
    // built after the block.
    missingId: {
      id = R.id.calrorio_captcha_scan_closebtn_id;
      // findViewById casts to the declared type, so a view with this id but a different class
      // throws ClassCastException instead of returning null.
      ImageButton calrorioCaptchaScanClosebtnId = rootView.findViewById(id);
      if (calrorioCaptchaScanClosebtnId == null) {
        break missingId;
      }

      id = R.id.calrorio_captcha_scan_dbv_id;
      DecoratedBarcodeView calrorioCaptchaScanDbvId = rootView.findViewById(id);
      if (calrorioCaptchaScanDbvId == null) {
        break missingId;
      }

      // The cast requires a RelativeLayout root, matching getRoot's return type.
      return new CalrorioActivityCaptureBinding((RelativeLayout) rootView,
          calrorioCaptchaScanClosebtnId, calrorioCaptchaScanDbvId);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

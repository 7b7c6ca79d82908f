package com.tortenor.mobile.calrorio.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tortenor.mobile.calrorio.ui.R;

/**
 * Binding for calrorio_button_captcha: a progress bar and a text view under a RelativeLayout root.
 * Both are required.
 */
public final class CalrorioButtonCaptchaBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ProgressBar calrorioCaptchaButtonPb;

  @NonNull
  public final TextView calrorioCaptchaButtonText;

  private CalrorioButtonCaptchaBinding(@NonNull RelativeLayout rootView,
      @NonNull ProgressBar calrorioCaptchaButtonPb, @NonNull TextView calrorioCaptchaButtonText) {
    this.rootView = rootView;
    this.calrorioCaptchaButtonPb = calrorioCaptchaButtonPb;
    this.calrorioCaptchaButtonText = calrorioCaptchaButtonText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CalrorioButtonCaptchaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CalrorioButtonCaptchaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the root is returned. Passing the parent still lets its layout params
    // be built, and addView attaches the root only when asked.
    View root = inflater.inflate(R.layout.calrorio_button_captcha, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CalrorioButtonCaptchaBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by its ID.
    int id;
    // The progress bar is checked first. If both views are missing, the message names
    // calrorio_captcha_button_pb.
    missingId: {
      id = R.id.calrorio_captcha_button_pb;
      ProgressBar calrorioCaptchaButtonPb = rootView.findViewById(id);
      if (calrorioCaptchaButtonPb == null) {
        break missingId;
      }

      id = R.id.calrorio_captcha_button_text;
      TextView calrorioCaptchaButtonText = rootView.findViewById(id);
      if (calrorioCaptchaButtonText == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or this cast throws ClassCastException.
      return new CalrorioButtonCaptchaBinding((RelativeLayout) rootView, calrorioCaptchaButtonPb,
          calrorioCaptchaButtonText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

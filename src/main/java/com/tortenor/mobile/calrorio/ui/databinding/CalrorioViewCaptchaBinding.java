/*
 * Inflates the calrorio_view_captcha layout straight into a given parent and binds six of its
 * views, using that parent as the root. Unlike the sibling bindings, it has no parentless inflate
 * and does not cast the root, because the layout's views become children of the container passed
 * in. bind checks the ids in order and throws a NullPointerException naming the first one that is
 * missing.
 */
package com.tortenor.mobile.calrorio.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Barrier;
import androidx.viewbinding.ViewBinding;

import com.tortenor.mobile.calrorio.ui.R;
import com.tortenor.mobile.calrorio.ui.view.CaptchaCodeButton;
import com.tortenor.mobile.calrorio.ui.widget.CustomEditText;

/**
 * The root is typed as plain View because whatever container the layout was inflated into becomes
 * the root.
 */
public final class CalrorioViewCaptchaBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final Barrier accountBarrier;

  @NonNull
  public final CustomEditText accountEditText;

  @NonNull
  public final TextView accountText;

  @NonNull
  public final CustomEditText codeEditText;

  @NonNull
  public final CaptchaCodeButton getCodeButton;

  @NonNull
  public final TextView tip;

  private CalrorioViewCaptchaBinding(@NonNull View rootView, @NonNull Barrier accountBarrier,
      @NonNull CustomEditText accountEditText, @NonNull TextView accountText,
      @NonNull CustomEditText codeEditText, @NonNull CaptchaCodeButton getCodeButton,
      @NonNull TextView tip) {
    this.rootView = rootView;
    this.accountBarrier = accountBarrier;
    this.accountEditText = accountEditText;
    this.accountText = accountText;
    this.codeEditText = codeEditText;
    this.getCodeButton = getCodeButton;
    this.tip = tip;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static CalrorioViewCaptchaBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated views to parent, so they can be found by
    // searching parent; the returned view is not used.
    inflater.inflate(R.layout.calrorio_view_captcha, parent);
    // bind searches all of parent, and parent is what getRoot later returns.
    return bind(parent);
  }

  @NonNull
  public static CalrorioViewCaptchaBinding bind(@NonNull View rootView) {
    // On the first missing view, breaks out with its id for the error message.
    int id;
    // If codeEditText is missing, the first three lookups pass, id holds R.id.codeEditText, and
    // getCodeButton and tip are never looked up.
    missingId: {
      id = R.id.accountBarrier;
      Barrier accountBarrier = rootView.findViewById(id);
      if (accountBarrier == null) {
        break missingId;
      }

      id = R.id.accountEditText;
      CustomEditText accountEditText = rootView.findViewById(id);
      if (accountEditText == null) {
        break missingId;
      }

      id = R.id.accountText;
      TextView accountText = rootView.findViewById(id);
      if (accountText == null) {
        break missingId;
      }

      id = R.id.codeEditText;
      CustomEditText codeEditText = rootView.findViewById(id);
      if (codeEditText == null) {
        break missingId;
      }

      id = R.id.getCodeButton;
      CaptchaCodeButton getCodeButton = rootView.findViewById(id);
      if (getCodeButton == null) {
        break missingId;
      }

      id = R.id.tip;
      TextView tip = rootView.findViewById(id);
      if (tip == null) {
        break missingId;
      }

      // Passes rootView unchanged, with no cast, so any View type can serve as the root.
      return new CalrorioViewCaptchaBinding(rootView, accountBarrier, accountEditText, accountText,
          codeEditText, getCodeButton, tip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

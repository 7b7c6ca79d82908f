/*
 * Wraps the calrorio_fragment_qrcodeloginsure layout: inflate creates the tree and bind finds
 * cancelBtn, confirmBtn, sureTip and toolbar in that order, throwing NullPointerException with the
 * resource name of the first one absent. toolbar is wrapped in a
 * CalrorioFragmentStaticView2Binding, as in the manual login binding.
 */
package com.tortenor.mobile.calrorio.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.tortenor.mobile.calrorio.ui.R;

/**
 * Holds the views of calrorio_fragment_qrcodeloginsure. cancelBtn is typed as TextView, so the
 * layout must not declare it as a narrower type than that.
 */
public final class CalrorioFragmentQrcodeloginsureBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as TextView, so the view with this id may be a TextView or any subclass, such as Button;
   * a view outside that hierarchy fails with ClassCastException in bind.
   */
  @NonNull
  public final TextView cancelBtn;

  @NonNull
  public final Button confirmBtn;

  @NonNull
  public final TextView sureTip;

  /**
   * Nested binding over the toolbar view rather than the view itself.
   */
  @NonNull
  public final CalrorioFragmentStaticView2Binding toolbar;

  private CalrorioFragmentQrcodeloginsureBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView cancelBtn, @NonNull Button confirmBtn, @NonNull TextView sureTip,
      @NonNull CalrorioFragmentStaticView2Binding toolbar) {
    this.rootView = rootView;
    this.cancelBtn = cancelBtn;
    this.confirmBtn = confirmBtn;
    this.sureTip = sureTip;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CalrorioFragmentQrcodeloginsureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CalrorioFragmentQrcodeloginsureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false; with attachToParent true the root is added by addView, which needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.calrorio_fragment_qrcodeloginsure, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CalrorioFragmentQrcodeloginsureBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // For example, if cancelBtn and confirmBtn exist but sureTip does not, id holds R.id.sureTip
    // at the break, and the toolbar lookup never runs.
    missingId: {
      id = R.id.cancelBtn;
      TextView cancelBtn = rootView.findViewById(id);
      if (cancelBtn == null) {
        break missingId;
      }

      id = R.id.confirmBtn;
      Button confirmBtn = rootView.findViewById(id);
      if (confirmBtn == null) {
        break missingId;
      }

      id = R.id.sureTip;
      TextView sureTip = rootView.findViewById(id);
      if (sureTip == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }
      CalrorioFragmentStaticView2Binding binding_toolbar = CalrorioFragmentStaticView2Binding.bind(toolbar);

      // Reached only when all four lookups succeed; the root cast expects a ConstraintLayout.
      return new CalrorioFragmentQrcodeloginsureBinding((ConstraintLayout) rootView, cancelBtn,
          confirmBtn, sureTip, binding_toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

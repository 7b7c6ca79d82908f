/*
 * Wraps the protocol dialog layout and keeps typed references to its close button, sure button,
 * title, CommonWebLayout and a nested binding for an included logo block. Both inflate overloads
 * go through bind. bind finds each child in field order; for the included block, it delegates to
 * SlFragmentStaticView2Binding.bind, which checks that block's own children. A missing view
 * anywhere raises a NullPointerException naming its resource, and the root must be a
 * ConstraintLayout.
 */
package com.branefen.agreement.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.branefen.agreement.R;
import com.branefen.agreement.view.CommonWebLayout;

public final class SlDialogProtocolBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton close;

  @NonNull
  public final SlFragmentStaticView2Binding calrorioFragmentIndexStaticViewId;

  @NonNull
  public final Button sure;

  @NonNull
  public final TextView title;

  @NonNull
  public final CommonWebLayout webview;

  private SlDialogProtocolBinding(@NonNull ConstraintLayout rootView, @NonNull ImageButton close,
      @NonNull SlFragmentStaticView2Binding calrorioFragmentIndexStaticViewId,
      @NonNull Button sure, @NonNull TextView title, @NonNull CommonWebLayout webview) {
    this.rootView = rootView;
    this.close = close;
    this.calrorioFragmentIndexStaticViewId = calrorioFragmentIndexStaticViewId;
    this.sure = sure;
    this.title = title;
    this.webview = webview;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SlDialogProtocolBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means the root's layout_* attributes are dropped.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SlDialogProtocolBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching happens after inflation, so that the layout root, not the parent, is what gets
    // bound.
    View root = inflater.inflate(R.layout.sl_dialog_protocol, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SlDialogProtocolBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.close;
      ImageButton close = rootView.findViewById(id);
      if (close == null) {
        break missingId;
      }

      // The included block is first found as a plain View, because its own binding class checks
      // its type and contents.
      id = R.id.calrorio_fragment_index_static_view_id;
      View calrorioFragmentIndexStaticViewId = rootView.findViewById(id);
      if (calrorioFragmentIndexStaticViewId == null) {
        break missingId;
      }
      // The nested bind runs before sure, title and webview are looked up. If the logo image
      // inside the block is missing, the exception names that inner id, and the later views are
      // never checked.
      SlFragmentStaticView2Binding binding_calrorioFragmentIndexStaticViewId = SlFragmentStaticView2Binding.bind(calrorioFragmentIndexStaticViewId);

      id = R.id.sure;
      Button sure = rootView.findViewById(id);
      if (sure == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.webview;
      CommonWebLayout webview = rootView.findViewById(id);
      if (webview == null) {
        break missingId;
      }

      // The outer root is cast only after all lookups and the nested bind have succeeded.
      return new SlDialogProtocolBinding((ConstraintLayout) rootView, close,
          binding_calrorioFragmentIndexStaticViewId, sure, title, webview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

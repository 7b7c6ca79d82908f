/*
 * Wraps the common web screen layout and keeps typed references to its back and close image
 * buttons, confirm button, logo, title and CommonWebLayout. Both inflate overloads inflate the
 * layout and then call bind, which looks up the six children in field order and builds the
 * instance through the private constructor. If any child is missing, bind throws a
 * NullPointerException naming that resource, so a returned instance is fully populated. The root
 * is cast to ConstraintLayout.
 */
package com.branefen.agreement.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.branefen.agreement.R;
import com.branefen.agreement.view.CommonWebLayout;

public final class SlActivityCommonwebBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton back;

  @NonNull
  public final ImageButton close;

  @NonNull
  public final Button confirm;

  @NonNull
  public final ImageView logo;

  @NonNull
  public final TextView title;

  @NonNull
  public final CommonWebLayout webview;

  private SlActivityCommonwebBinding(@NonNull ConstraintLayout rootView, @NonNull ImageButton back,
      @NonNull ImageButton close, @NonNull Button confirm, @NonNull ImageView logo,
      @NonNull TextView title, @NonNull CommonWebLayout webview) {
    this.rootView = rootView;
    this.back = back;
    this.close = close;
    this.confirm = confirm;
    this.logo = logo;
    this.title = title;
    this.webview = webview;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SlActivityCommonwebBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root's layout_* attributes are not turned into layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SlActivityCommonwebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done separately, so that this call returns the layout root and not the parent.
    // The parent still supplies layout params.
    View root = inflater.inflate(R.layout.sl_activity_commonweb, parent, false);
    // A null parent combined with attachToParent true throws at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SlActivityCommonwebBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each miss jumps past the return with id naming the view that failed. A missing webview, for
    // instance, leaves id at R.id.webview.
    missingId: {
      id = R.id.back;
      ImageButton back = rootView.findViewById(id);
      if (back == null) {
        break missingId;
      }

      id = R.id.close;
      ImageButton close = rootView.findViewById(id);
      if (close == null) {
        break missingId;
      }

      id = R.id.confirm;
      Button confirm = rootView.findViewById(id);
      if (confirm == null) {
        break missingId;
      }

      id = R.id.logo;
      ImageView logo = rootView.findViewById(id);
      if (logo == null) {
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

      // This cast fails with a ClassCastException if the root is not a ConstraintLayout, and it is
      // reached only once every child has been found.
      return new SlActivityCommonwebBinding((ConstraintLayout) rootView, back, close, confirm, logo,
          title, webview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

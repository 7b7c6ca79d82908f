/*
 * Binds the calrorio_view_accountinfo layout, holding nine views that form three groups of button,
 * icon and title, plus a nested binding for the view with id userInfoContainer. bind looks up the
 * nine views in order and then finds userInfoContainer. It hands that view's own lookups to
 * CalrorioViewUsercenterTopBinding.bind and only then builds this object. A missing id from this
 * layout raises a NullPointerException that names it.
 */
package com.tortenor.mobile.calrorio.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tortenor.mobile.calrorio.ui.R;

/**
 * Typed references to the calrorio_view_accountinfo layout, rooted at a LinearLayout. It holds
 * three button, icon and title groups plus a nested binding for userInfoContainer.
 */
public final class CalrorioViewAccountinfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button changeAccountButton;

  @NonNull
  public final ImageView changeAccountIcon;

  @NonNull
  public final TextView changeAccountTitle;

  @NonNull
  public final Button changePwdButton;

  @NonNull
  public final ImageView changePwdIcon;

  @NonNull
  public final TextView changePwdTitle;

  @NonNull
  public final Button emailButton;

  @NonNull
  public final ImageView emailIcon;

  @NonNull
  public final TextView emailTitle;

  /**
   * Built from the userInfoContainer view during bind. Views inside that container are reached
   * through this field, not as top-level fields here.
   */
  @NonNull
  public final CalrorioViewUsercenterTopBinding userInfoContainer;

  /**
   * Called only from bind, after the nine lookups and the nested bind have all completed.
   */
  private CalrorioViewAccountinfoBinding(@NonNull LinearLayout rootView,
      @NonNull Button changeAccountButton, @NonNull ImageView changeAccountIcon,
      @NonNull TextView changeAccountTitle, @NonNull Button changePwdButton,
      @NonNull ImageView changePwdIcon, @NonNull TextView changePwdTitle,
      @NonNull Button emailButton, @NonNull ImageView emailIcon, @NonNull TextView emailTitle,
      @NonNull CalrorioViewUsercenterTopBinding userInfoContainer) {
    this.rootView = rootView;
    this.changeAccountButton = changeAccountButton;
    this.changeAccountIcon = changeAccountIcon;
    this.changeAccountTitle = changeAccountTitle;
    this.changePwdButton = changePwdButton;
    this.changePwdIcon = changePwdIcon;
    this.changePwdTitle = changePwdTitle;
    this.emailButton = emailButton;
    this.emailIcon = emailIcon;
    this.emailTitle = emailTitle;
    this.userInfoContainer = userInfoContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CalrorioViewAccountinfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Uses the same inflate path as the sibling bindings: parent only supplies layout params unless
   * attachToParent is true, and true needs a non-null parent.
   */
  @NonNull
  public static CalrorioViewAccountinfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.calrorio_view_accountinfo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The nine direct views are checked first and userInfoContainer last, so a missing direct view
   * is reported before the nested layout is touched.
   */
  @NonNull
  public static CalrorioViewAccountinfoBinding bind(@NonNull View rootView) {
    // On the first missing view, breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.changeAccountButton;
      Button changeAccountButton = rootView.findViewById(id);
      if (changeAccountButton == null) {
        break missingId;
      }

      id = R.id.changeAccountIcon;
      ImageView changeAccountIcon = rootView.findViewById(id);
      if (changeAccountIcon == null) {
        break missingId;
      }

      id = R.id.changeAccountTitle;
      TextView changeAccountTitle = rootView.findViewById(id);
      if (changeAccountTitle == null) {
        break missingId;
      }

      id = R.id.changePwdButton;
      Button changePwdButton = rootView.findViewById(id);
      if (changePwdButton == null) {
        break missingId;
      }

      id = R.id.changePwdIcon;
      ImageView changePwdIcon = rootView.findViewById(id);
      if (changePwdIcon == null) {
        break missingId;
      }

      id = R.id.changePwdTitle;
      TextView changePwdTitle = rootView.findViewById(id);
      if (changePwdTitle == null) {
        break missingId;
      }

      id = R.id.emailButton;
      Button emailButton = rootView.findViewById(id);
      if (emailButton == null) {
        break missingId;
      }

      id = R.id.emailIcon;
      ImageView emailIcon = rootView.findViewById(id);
      if (emailIcon == null) {
        break missingId;
      }

      id = R.id.emailTitle;
      TextView emailTitle = rootView.findViewById(id);
      if (emailTitle == null) {
        break missingId;
      }

      // Found as a plain View because only its presence is checked here; its children are handled
      // by the nested binding.
      id = R.id.userInfoContainer;
      View userInfoContainer = rootView.findViewById(id);
      if (userInfoContainer == null) {
        break missingId;
      }
      // Runs before the outer binding exists, and nothing here catches an exception it throws, so
      // a failure inside the nested layout comes out of this bind too.
      CalrorioViewUsercenterTopBinding binduserInfoContainer = CalrorioViewUsercenterTopBinding.bind(userInfoContainer);

      // The LinearLayout cast comes only after every lookup succeeds, so a root of another type
      // fails with ClassCastException.
      return new CalrorioViewAccountinfoBinding((LinearLayout) rootView, changeAccountButton,
          changeAccountIcon, changeAccountTitle, changePwdButton, changePwdIcon, changePwdTitle,
          emailButton, emailIcon, emailTitle, binduserInfoContainer);
    }
    // Example: if emailIcon is missing, the first seven lookups pass and id holds R.id.emailIcon,
    // so the message ends with that entry name and userInfoContainer is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

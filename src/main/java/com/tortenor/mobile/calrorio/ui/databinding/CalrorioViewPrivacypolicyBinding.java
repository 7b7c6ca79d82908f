/*
 * Builds typed access to the views of calrorio_view_privacypolicy from either a LayoutInflater or
 * an existing tree. Both inflate overloads lead into bind. bind runs fifteen findViewById lookups
 * against rootView in a fixed order and stops at the first that returns null, reporting that
 * view's resource name. Otherwise it casts the root to LinearLayout and passes all fifteen views
 * to the private constructor. The constructor stores them one to one, so each public field holds
 * the view with the matching id.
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
 * Binding for calrorio_view_privacypolicy: fifteen required views under a LinearLayout root, an
 * icon, title and button for each of five entries.
 */
public final class CalrorioViewPrivacypolicyBinding implements ViewBinding {
  /**
   * Held as LinearLayout because bind casts the root to that type, and getRoot hands it back
   * without another cast.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Fields follow the character-code order of their names, the same order bind looks them up in.
   * That puts collectInfoListButton before collectInfoListIcon but childrenPrivacyProtectionIcon
   * before childrenPrivacyProtectionbutton.
   */
  @NonNull
  public final ImageView childrenPrivacyProtectionIcon;

  @NonNull
  public final TextView childrenPrivacyProtectionTitle;

  @NonNull
  public final Button childrenPrivacyProtectionbutton;

  @NonNull
  public final Button collectInfoListButton;

  @NonNull
  public final ImageView collectInfoListIcon;

  @NonNull
  public final TextView collectInfoListTitle;

  @NonNull
  public final ImageView privacyProtectionIcon;

  @NonNull
  public final TextView privacyProtectionTitle;

  @NonNull
  public final Button privacyProtectionbutton;

  @NonNull
  public final Button thirdPartListButton;

  @NonNull
  public final ImageView thirdPartListIcon;

  @NonNull
  public final TextView thirdPartListTitle;

  @NonNull
  public final ImageView userAgreementIcon;

  @NonNull
  public final TextView userAgreementTitle;

  @NonNull
  public final Button userAgreementbutton;

  /**
   * Parameter order must match the argument order at the call in bind. Several parameters share a
   * type, so swapping two Buttons or two TextViews would still compile and store the wrong view.
   */
  private CalrorioViewPrivacypolicyBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView childrenPrivacyProtectionIcon,
      @NonNull TextView childrenPrivacyProtectionTitle,
      @NonNull Button childrenPrivacyProtectionbutton, @NonNull Button collectInfoListButton,
      @NonNull ImageView collectInfoListIcon, @NonNull TextView collectInfoListTitle,
      @NonNull ImageView privacyProtectionIcon, @NonNull TextView privacyProtectionTitle,
      @NonNull Button privacyProtectionbutton, @NonNull Button thirdPartListButton,
      @NonNull ImageView thirdPartListIcon, @NonNull TextView thirdPartListTitle,
      @NonNull ImageView userAgreementIcon, @NonNull TextView userAgreementTitle,
      @NonNull Button userAgreementbutton) {
    this.rootView = rootView;
    this.childrenPrivacyProtectionIcon = childrenPrivacyProtectionIcon;
    this.childrenPrivacyProtectionTitle = childrenPrivacyProtectionTitle;
    this.childrenPrivacyProtectionbutton = childrenPrivacyProtectionbutton;
    this.collectInfoListButton = collectInfoListButton;
    this.collectInfoListIcon = collectInfoListIcon;
    this.collectInfoListTitle = collectInfoListTitle;
    this.privacyProtectionIcon = privacyProtectionIcon;
    this.privacyProtectionTitle = privacyProtectionTitle;
    this.privacyProtectionbutton = privacyProtectionbutton;
    this.thirdPartListButton = thirdPartListButton;
    this.thirdPartListIcon = thirdPartListIcon;
    this.thirdPartListTitle = thirdPartListTitle;
    this.userAgreementIcon = userAgreementIcon;
    this.userAgreementTitle = userAgreementTitle;
    this.userAgreementbutton = userAgreementbutton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CalrorioViewPrivacypolicyBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attach, so the root is returned detached, with no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CalrorioViewPrivacypolicyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false regardless of attachToParent, so the inflater uses parent only for
    // layout params and addView below does the attaching. That path needs a non-null parent.
    View root = inflater.inflate(R.layout.calrorio_view_privacypolicy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CalrorioViewPrivacypolicyBinding bind(@NonNull View rootView) {
    // id keeps the view id being looked up, so a missing view can be named in the error.
    int id;
    // Lookups run in name order rather than grouped by entry. If collectInfoListIcon and
    // thirdPartListTitle are both missing, the search ends at collectInfoListIcon, the fifth
    // lookup, and only that view is named.
    missingId: {
      id = R.id.childrenPrivacyProtectionIcon;
      ImageView childrenPrivacyProtectionIcon = rootView.findViewById(id);
      if (childrenPrivacyProtectionIcon == null) {
        break missingId;
      }

      id = R.id.childrenPrivacyProtectionTitle;
      TextView childrenPrivacyProtectionTitle = rootView.findViewById(id);
      if (childrenPrivacyProtectionTitle == null) {
        break missingId;
      }

      id = R.id.childrenPrivacyProtectionbutton;
      Button childrenPrivacyProtectionbutton = rootView.findViewById(id);
      if (childrenPrivacyProtectionbutton == null) {
        break missingId;
      }

      id = R.id.collectInfoListButton;
      Button collectInfoListButton = rootView.findViewById(id);
      if (collectInfoListButton == null) {
        break missingId;
      }

      id = R.id.collectInfoListIcon;
      ImageView collectInfoListIcon = rootView.findViewById(id);
      if (collectInfoListIcon == null) {
        break missingId;
      }

      id = R.id.collectInfoListTitle;
      TextView collectInfoListTitle = rootView.findViewById(id);
      if (collectInfoListTitle == null) {
        break missingId;
      }

      id = R.id.privacyProtectionIcon;
      ImageView privacyProtectionIcon = rootView.findViewById(id);
      if (privacyProtectionIcon == null) {
        break missingId;
      }

      id = R.id.privacyProtectionTitle;
      TextView privacyProtectionTitle = rootView.findViewById(id);
      if (privacyProtectionTitle == null) {
        break missingId;
      }

      id = R.id.privacyProtectionbutton;
      Button privacyProtectionbutton = rootView.findViewById(id);
      if (privacyProtectionbutton == null) {
        break missingId;
      }

      id = R.id.thirdPartListButton;
      Button thirdPartListButton = rootView.findViewById(id);
      if (thirdPartListButton == null) {
        break missingId;
      }

      id = R.id.thirdPartListIcon;
      ImageView thirdPartListIcon = rootView.findViewById(id);
      if (thirdPartListIcon == null) {
        break missingId;
      }

      id = R.id.thirdPartListTitle;
      TextView thirdPartListTitle = rootView.findViewById(id);
      if (thirdPartListTitle == null) {
        break missingId;
      }

      id = R.id.userAgreementIcon;
      ImageView userAgreementIcon = rootView.findViewById(id);
      if (userAgreementIcon == null) {
        break missingId;
      }

      id = R.id.userAgreementTitle;
      TextView userAgreementTitle = rootView.findViewById(id);
      if (userAgreementTitle == null) {
        break missingId;
      }

      // This is the last lookup. When only userAgreementbutton is absent, fourteen lookups succeed
      // before the break here.
      id = R.id.userAgreementbutton;
      Button userAgreementbutton = rootView.findViewById(id);
      if (userAgreementbutton == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups returned non-null. The LinearLayout cast comes after
      // them, so a wrong root type surfaces only for a tree that already has every id.
      return new CalrorioViewPrivacypolicyBinding((LinearLayout) rootView,
          childrenPrivacyProtectionIcon, childrenPrivacyProtectionTitle,
          childrenPrivacyProtectionbutton, collectInfoListButton, collectInfoListIcon,
          collectInfoListTitle, privacyProtectionIcon, privacyProtectionTitle,
          privacyProtectionbutton, thirdPartListButton, thirdPartListIcon, thirdPartListTitle,
          userAgreementIcon, userAgreementTitle, userAgreementbutton);
    }
    // id still holds the lookup that failed. getResourceName yields a package:id/entry name, for
    // example one ending in :id/thirdPartListIcon when that view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

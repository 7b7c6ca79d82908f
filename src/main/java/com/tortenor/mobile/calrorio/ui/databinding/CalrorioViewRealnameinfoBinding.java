/*
 * Inflates or binds calrorio_view_realnameinfo so callers get its six row views as typed fields.
 * inflate creates the views detached, adds them to a parent only on request, and hands the root to
 * bind. bind looks them up in a fixed order and either returns a binding rooted at a LinearLayout
 * or throws naming the first missing id.
 */
package com.tortenor.mobile.calrorio.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.tortenor.mobile.calrorio.ui.R;

/**
 * Holds the name and id-card rows of calrorio_view_realnameinfo, both titles and values, plus the
 * guideline in each row.
 */
public final class CalrorioViewRealnameinfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView idCard;

  @NonNull
  public final Guideline idCardLeftGuideline;

  @NonNull
  public final TextView idCardTitle;

  @NonNull
  public final TextView name;

  @NonNull
  public final Guideline nameLeftGuideline;

  @NonNull
  public final TextView nameTitle;

  private CalrorioViewRealnameinfoBinding(@NonNull LinearLayout rootView, @NonNull TextView idCard,
      @NonNull Guideline idCardLeftGuideline, @NonNull TextView idCardTitle, @NonNull TextView name,
      @NonNull Guideline nameLeftGuideline, @NonNull TextView nameTitle) {
    this.rootView = rootView;
    this.idCard = idCard;
    this.idCardLeftGuideline = idCardLeftGuideline;
    this.idCardTitle = idCardTitle;
    this.name = name;
    this.nameLeftGuideline = nameLeftGuideline;
    this.nameTitle = nameTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CalrorioViewRealnameinfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CalrorioViewRealnameinfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, a non-null parent supplies layout params without the root being
    // added twice. The explicit addView below does the attach, so it requires a non-null parent.
    View root = inflater.inflate(R.layout.calrorio_view_realnameinfo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CalrorioViewRealnameinfoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.idCard;
      TextView idCard = (TextView) rootView.findViewById(id);
      if (idCard == null) {
        break missingId;
      }

      id = R.id.idCardLeftGuideline;
      // The casts assume each id names the declared class; a Guideline id on another view type
      // throws ClassCastException here, not the missing-view exception.
      Guideline idCardLeftGuideline = (Guideline) rootView.findViewById(id);
      if (idCardLeftGuideline == null) {
        break missingId;
      }

      id = R.id.idCardTitle;
      TextView idCardTitle = (TextView) rootView.findViewById(id);
      if (idCardTitle == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = (TextView) rootView.findViewById(id);
      if (name == null) {
        break missingId;
      }

      id = R.id.nameLeftGuideline;
      Guideline nameLeftGuideline = (Guideline) rootView.findViewById(id);
      if (nameLeftGuideline == null) {
        break missingId;
      }

      id = R.id.nameTitle;
      TextView nameTitle = (TextView) rootView.findViewById(id);
      if (nameTitle == null) {
        break missingId;
      }

      // The LinearLayout cast comes only after all six lookups, so a wrong root type is reported
      // only when every child exists.
      return new CalrorioViewRealnameinfoBinding((LinearLayout) rootView, idCard, idCardLeftGuideline,
          idCardTitle, name, nameLeftGuideline, nameTitle);
    }
    // For example, if the name TextView is absent, id holds R.id.name when the block is left, and
    // getResourceName turns it into the full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

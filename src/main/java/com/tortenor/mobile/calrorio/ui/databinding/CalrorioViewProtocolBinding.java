/*
 * Gives typed access to the checkbox and protocol text inside calrorio_view_protocol. Both inflate
 * overloads inflate the layout, optionally add it to a parent, and hand the root to bind. bind
 * looks up each required view by id and either builds the binding or throws naming the first id it
 * could not find.
 */
package com.tortenor.mobile.calrorio.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tortenor.mobile.calrorio.ui.R;

/**
 * Holds the checkbox and text of the calrorio_view_protocol layout, looked up once in bind so
 * callers reach them as fields.
 */
public final class CalrorioViewProtocolBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CheckBox calrorioIndexfragmentCheckboxId;

  @NonNull
  public final TextView calrorioIndexfragmentProtocoltextId;

  private CalrorioViewProtocolBinding(@NonNull RelativeLayout rootView,
      @NonNull CheckBox calrorioIndexfragmentCheckboxId,
      @NonNull TextView calrorioIndexfragmentProtocoltextId) {
    this.rootView = rootView;
    this.calrorioIndexfragmentCheckboxId = calrorioIndexfragmentCheckboxId;
    this.calrorioIndexfragmentProtocoltextId = calrorioIndexfragmentProtocoltextId;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CalrorioViewProtocolBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CalrorioViewProtocolBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached even when attaching is asked for, so the parent only
    // supplies layout params and the root is added below. Because addView is called on the parent,
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.calrorio_view_protocol, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CalrorioViewProtocolBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so breaking out of this block leaves it holding the id of the
    // view that was missing.
    missingId: {
      id = R.id.calrorio_indexfragment_checkbox_id;
      CheckBox calrorioIndexfragmentCheckboxId = (CheckBox) rootView.findViewById(id);
      if (calrorioIndexfragmentCheckboxId == null) {
        break missingId;
      }

      id = R.id.calrorio_indexfragment_protocoltext_id;
      TextView calrorioIndexfragmentProtocoltextId = (TextView) rootView.findViewById(id);
      if (calrorioIndexfragmentProtocoltextId == null) {
        break missingId;
      }

      return new CalrorioViewProtocolBinding((RelativeLayout) rootView,
          calrorioIndexfragmentCheckboxId, calrorioIndexfragmentProtocoltextId);
    }
    // For example, a found checkbox but no text view leaves id at
    // R.id.calrorio_indexfragment_protocoltext_id, whose full resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Gives typed access to twelve views of calrorio_view_qr_code_login: the QR image and note, a
 * refresh icon, note and anchor, a scan-success image, background and two notes, and three
 * constraint Groups. inflate takes a required parent and attaches the layout's views straight into
 * it, so the parent itself is the root that bind searches and getRoot returns. bind checks the
 * twelve ids in a fixed order and throws on the first one it cannot find.
 */
package com.tortenor.mobile.calrorio.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import com.tortenor.mobile.calrorio.ui.R;

public final class CalrorioViewQrCodeLoginBinding implements ViewBinding {
  /**
   * The root is typed as a plain View and bind never casts it, which lets bind accept the parent
   * passed by inflate whatever its class.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView qrCode;

  @NonNull
  public final Group qrCodeGroup;

  @NonNull
  public final TextView qrCodeNote;

  @NonNull
  public final View refreshAnchor;

  @NonNull
  public final Group refreshGroup;

  @NonNull
  public final ImageView refreshIcon;

  @NonNull
  public final TextView refreshNote;

  @NonNull
  public final ImageView scanSuccess;

  @NonNull
  public final View scanSuccessBg;

  @NonNull
  public final Group scanSuccessGroup;

  @NonNull
  public final TextView scanSuccessNote1;

  @NonNull
  public final TextView scanSuccessNote2;

  private CalrorioViewQrCodeLoginBinding(@NonNull View rootView, @NonNull ImageView qrCode,
      @NonNull Group qrCodeGroup, @NonNull TextView qrCodeNote, @NonNull View refreshAnchor,
      @NonNull Group refreshGroup, @NonNull ImageView refreshIcon, @NonNull TextView refreshNote,
      @NonNull ImageView scanSuccess, @NonNull View scanSuccessBg,
      @NonNull Group scanSuccessGroup, @NonNull TextView scanSuccessNote1,
      @NonNull TextView scanSuccessNote2) {
    this.rootView = rootView;
    this.qrCode = qrCode;
    this.qrCodeGroup = qrCodeGroup;
    this.qrCodeNote = qrCodeNote;
    this.refreshAnchor = refreshAnchor;
    this.refreshGroup = refreshGroup;
    this.refreshIcon = refreshIcon;
    this.refreshNote = refreshNote;
    this.scanSuccess = scanSuccess;
    this.scanSuccessBg = scanSuccessBg;
    this.scanSuccessGroup = scanSuccessGroup;
    this.scanSuccessNote1 = scanSuccessNote1;
    this.scanSuccessNote2 = scanSuccessNote2;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static CalrorioViewQrCodeLoginBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The explicit check turns a null parent into a NullPointerException with the message "parent"
    // before any inflation, since this class has no inflate overload without a parent.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Inflating with a non-null root and no attach flag adds the inflated views to parent, so the
    // lookups in bind run over parent and anything else it already holds.
    inflater.inflate(R.layout.calrorio_view_qr_code_login, parent);
    return bind(parent);
  }

  @NonNull
  public static CalrorioViewQrCodeLoginBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup, so a break leaves it holding the id that was not found;
    // the order only decides which id the message names.
    missingId: {
      id = R.id.qrCode;
      ImageView qrCode = (ImageView) rootView.findViewById(id);
      if (qrCode == null) {
        break missingId;
      }

      id = R.id.qrCodeGroup;
      Group qrCodeGroup = (Group) rootView.findViewById(id);
      if (qrCodeGroup == null) {
        break missingId;
      }

      id = R.id.qrCodeNote;
      TextView qrCodeNote = (TextView) rootView.findViewById(id);
      if (qrCodeNote == null) {
        break missingId;
      }

      id = R.id.refreshAnchor;
      // refreshAnchor and scanSuccessBg are taken as plain Views with no cast, so any view type
      // under these ids passes. The other ten must match their declared class, or the cast throws
      // ClassCastException.
      View refreshAnchor = rootView.findViewById(id);
      if (refreshAnchor == null) {
        break missingId;
      }

      id = R.id.refreshGroup;
      Group refreshGroup = (Group) rootView.findViewById(id);
      if (refreshGroup == null) {
        break missingId;
      }

      id = R.id.refreshIcon;
      ImageView refreshIcon = (ImageView) rootView.findViewById(id);
      if (refreshIcon == null) {
        break missingId;
      }

      id = R.id.refreshNote;
      TextView refreshNote = (TextView) rootView.findViewById(id);
      if (refreshNote == null) {
        break missingId;
      }

      id = R.id.scanSuccess;
      ImageView scanSuccess = (ImageView) rootView.findViewById(id);
      if (scanSuccess == null) {
        break missingId;
      }

      id = R.id.scanSuccessBg;
      View scanSuccessBg = rootView.findViewById(id);
      if (scanSuccessBg == null) {
        break missingId;
      }

      id = R.id.scanSuccessGroup;
      Group scanSuccessGroup = (Group) rootView.findViewById(id);
      if (scanSuccessGroup == null) {
        break missingId;
      }

      id = R.id.scanSuccessNote1;
      TextView scanSuccessNote1 = (TextView) rootView.findViewById(id);
      if (scanSuccessNote1 == null) {
        break missingId;
      }

      id = R.id.scanSuccessNote2;
      TextView scanSuccessNote2 = (TextView) rootView.findViewById(id);
      if (scanSuccessNote2 == null) {
        break missingId;
      }

      return new CalrorioViewQrCodeLoginBinding(rootView, qrCode, qrCodeGroup, qrCodeNote,
          refreshAnchor, refreshGroup, refreshIcon, refreshNote, scanSuccess, scanSuccessBg,
          scanSuccessGroup, scanSuccessNote1, scanSuccessNote2);
    }
    // For example, if every view up to refreshNote is present but scanSuccess is not, the message
    // names R.id.scanSuccess and the later ids are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

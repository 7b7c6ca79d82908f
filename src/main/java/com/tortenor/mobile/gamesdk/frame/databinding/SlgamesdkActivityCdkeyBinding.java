/*
 * Holds typed references to the five views of a ConstraintLayout screen, one of them an EditText.
 * The inflate overloads load the layout and hand the root to bind, which checks the five ids in a
 * fixed order and stops at the first one that is absent. The instance is built only after all five
 * lookups succeed, so its public final fields are set once and are never null.
 */
package com.tortenor.mobile.gamesdk.frame.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.tortenor.mobile.gamesdk.frame.R;

public final class SlgamesdkActivityCdkeyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button slgamesdkCdkeyactivityCdkeyBtnId;

  @NonNull
  public final EditText slgamesdkCdkeyactivityCdkeyEditId;

  @NonNull
  public final ImageButton slgamesdkCdkeyactivityCloseImgbtnId;

  @NonNull
  public final TextView slgamesdkCdkeyactivityTipTvId;

  @NonNull
  public final ImageView slgamesdkCdkeyactivityTitleImgId;

  private SlgamesdkActivityCdkeyBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button slgamesdkCdkeyactivityCdkeyBtnId,
      @NonNull EditText slgamesdkCdkeyactivityCdkeyEditId,
      @NonNull ImageButton slgamesdkCdkeyactivityCloseImgbtnId,
      @NonNull TextView slgamesdkCdkeyactivityTipTvId,
      @NonNull ImageView slgamesdkCdkeyactivityTitleImgId) {
    this.rootView = rootView;
    this.slgamesdkCdkeyactivityCdkeyBtnId = slgamesdkCdkeyactivityCdkeyBtnId;
    this.slgamesdkCdkeyactivityCdkeyEditId = slgamesdkCdkeyactivityCdkeyEditId;
    this.slgamesdkCdkeyactivityCloseImgbtnId = slgamesdkCdkeyactivityCloseImgbtnId;
    this.slgamesdkCdkeyactivityTipTvId = slgamesdkCdkeyactivityTipTvId;
    this.slgamesdkCdkeyactivityTitleImgId = slgamesdkCdkeyactivityTitleImgId;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SlgamesdkActivityCdkeyBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with no parent and no attachment, so the returned root stays
    // detached until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SlgamesdkActivityCdkeyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets the inflater build layout params of the parent's type for the root,
    // while attaching is left to the addView call below.
    View root = inflater.inflate(R.layout.slgamesdk_activity_cdkey, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SlgamesdkActivityCdkeyBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.slgamesdk_cdkeyactivity_cdkey_btn_id;
      // findViewById searches rootView and its descendants, and this typed assignment relies on
      // the view with this id being a Button; any other type fails with ClassCastException.
      Button slgamesdkCdkeyactivityCdkeyBtnId = rootView.findViewById(id);
      if (slgamesdkCdkeyactivityCdkeyBtnId == null) {
        break missingId;
      }

      id = R.id.slgamesdk_cdkeyactivity_cdkey_edit_id;
      EditText slgamesdkCdkeyactivityCdkeyEditId = rootView.findViewById(id);
      if (slgamesdkCdkeyactivityCdkeyEditId == null) {
        break missingId;
      }

      id = R.id.slgamesdk_cdkeyactivity_close_imgbtn_id;
      ImageButton slgamesdkCdkeyactivityCloseImgbtnId = rootView.findViewById(id);
      if (slgamesdkCdkeyactivityCloseImgbtnId == null) {
        break missingId;
      }

      id = R.id.slgamesdk_cdkeyactivity_tip_tv_id;
      TextView slgamesdkCdkeyactivityTipTvId = rootView.findViewById(id);
      if (slgamesdkCdkeyactivityTipTvId == null) {
        break missingId;
      }

      id = R.id.slgamesdk_cdkeyactivity_title_img_id;
      ImageView slgamesdkCdkeyactivityTitleImgId = rootView.findViewById(id);
      if (slgamesdkCdkeyactivityTitleImgId == null) {
        break missingId;
      }

      return new SlgamesdkActivityCdkeyBinding((ConstraintLayout) rootView,
          slgamesdkCdkeyactivityCdkeyBtnId, slgamesdkCdkeyactivityCdkeyEditId,
          slgamesdkCdkeyactivityCloseImgbtnId, slgamesdkCdkeyactivityTipTvId,
          slgamesdkCdkeyactivityTitleImgId);
    }
    // Example: if the button is found but the edit field is not, id still holds the edit field's
    // id, so the message ends with that view's resource name in package:id/entry form.
    // getResourceName throws Resources.NotFoundException for an id these resources do not know.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

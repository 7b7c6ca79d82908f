/*
 * Looks up twelve views by id inside an inflated calrorio_view_accountdelete_gameaccount layout
 * and holds them as final fields next to its ConstraintLayout root. Both inflate overloads build
 * the view tree and pass it to bind. bind does every lookup in a fixed order and calls the private
 * constructor only when all of them succeed. A missing view stops bind with a NullPointerException
 * naming that view's resource, so a caller gets either a complete binding or none. The fields are
 * set once and never reassigned, so one binding stays tied to one view tree.
 */
package com.tortenor.mobile.calrorio.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.tortenor.mobile.calrorio.ui.R;

/**
 * Typed references to the views of the calrorio_view_accountdelete_gameaccount layout. Instances
 * come only from bind, so every field is set to a view that was found.
 */
public final class CalrorioViewAccountdeleteGameaccountBinding implements ViewBinding {
  /**
   * The view given to bind, kept private and exposed only through getRoot; it is typed
   * ConstraintLayout because bind casts it to that type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout calrorioUserlogoutgameaccountviewAccountClId;

  @NonNull
  public final TextView calrorioUserlogoutgameaccountviewCurrentlevelTvId;

  @NonNull
  public final ConstraintLayout calrorioUserlogoutgameaccountviewDetailHeaderClId;

  @NonNull
  public final RecyclerView calrorioUserlogoutgameaccountviewDetailRvId;

  @NonNull
  public final TextView calrorioUserlogoutgameaccountviewErrorTextId;

  @NonNull
  public final TextView calrorioUserlogoutgameaccountviewGamenameTvId;

  @NonNull
  public final ImageView calrorioUserlogoutgameaccountviewIconId;

  @NonNull
  public final ProgressBar calrorioUserlogoutgameaccountviewProgressbarId;

  @NonNull
  public final TextView calrorioUserlogoutgameaccountviewRoleidTvId;

  @NonNull
  public final TextView calrorioUserlogoutgameaccountviewRolenameTvId;

  @NonNull
  public final TextView calrorioUserlogoutgameaccountviewServernameTvId;

  @NonNull
  public final TextView calrorioUserlogoutgameaccountviewTvId;

  /**
   * Reached only from bind; it stores each reference as given and does no checks of its own,
   * relying on bind having already rejected nulls.
   */
  private CalrorioViewAccountdeleteGameaccountBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout calrorioUserlogoutgameaccountviewAccountClId,
      @NonNull TextView calrorioUserlogoutgameaccountviewCurrentlevelTvId,
      @NonNull ConstraintLayout calrorioUserlogoutgameaccountviewDetailHeaderClId,
      @NonNull RecyclerView calrorioUserlogoutgameaccountviewDetailRvId,
      @NonNull TextView calrorioUserlogoutgameaccountviewErrorTextId,
      @NonNull TextView calrorioUserlogoutgameaccountviewGamenameTvId,
      @NonNull ImageView calrorioUserlogoutgameaccountviewIconId,
      @NonNull ProgressBar calrorioUserlogoutgameaccountviewProgressbarId,
      @NonNull TextView calrorioUserlogoutgameaccountviewRoleidTvId,
      @NonNull TextView calrorioUserlogoutgameaccountviewRolenameTvId,
      @NonNull TextView calrorioUserlogoutgameaccountviewServernameTvId,
      @NonNull TextView calrorioUserlogoutgameaccountviewTvId) {
    this.rootView = rootView;
    this.calrorioUserlogoutgameaccountviewAccountClId = calrorioUserlogoutgameaccountviewAccountClId;
    this.calrorioUserlogoutgameaccountviewCurrentlevelTvId = calrorioUserlogoutgameaccountviewCurrentlevelTvId;
    this.calrorioUserlogoutgameaccountviewDetailHeaderClId = calrorioUserlogoutgameaccountviewDetailHeaderClId;
    this.calrorioUserlogoutgameaccountviewDetailRvId = calrorioUserlogoutgameaccountviewDetailRvId;
    this.calrorioUserlogoutgameaccountviewErrorTextId = calrorioUserlogoutgameaccountviewErrorTextId;
    this.calrorioUserlogoutgameaccountviewGamenameTvId = calrorioUserlogoutgameaccountviewGamenameTvId;
    this.calrorioUserlogoutgameaccountviewIconId = calrorioUserlogoutgameaccountviewIconId;
    this.calrorioUserlogoutgameaccountviewProgressbarId = calrorioUserlogoutgameaccountviewProgressbarId;
    this.calrorioUserlogoutgameaccountviewRoleidTvId = calrorioUserlogoutgameaccountviewRoleidTvId;
    this.calrorioUserlogoutgameaccountviewRolenameTvId = calrorioUserlogoutgameaccountviewRolenameTvId;
    this.calrorioUserlogoutgameaccountviewServernameTvId = calrorioUserlogoutgameaccountviewServernameTvId;
    this.calrorioUserlogoutgameaccountviewTvId = calrorioUserlogoutgameaccountviewTvId;
  }

  /**
   * The covariant return narrows View to ConstraintLayout, so callers can use layout-specific
   * methods without a cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so the root gets no layout params from a container and the caller must add
   * getRoot() to a view group itself.
   */
  @NonNull
  public static CalrorioViewAccountdeleteGameaccountBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A non-null parent lets the inflater build layout params for the root, while attachToParent
   * alone decides whether the root is added. Passing true needs a non-null parent, because
   * parent.addView is called directly.
   */
  @NonNull
  public static CalrorioViewAccountdeleteGameaccountBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false and adds the view afterwards, so the inflated root,
    // not parent, is what gets returned and bound.
    View root = inflater.inflate(R.layout.calrorio_view_accountdelete_gameaccount, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any already inflated tree whose root is a ConstraintLayout and that contains all
   * twelve ids. The root cast comes only after every lookup passes, so a root of another type
   * fails with ClassCastException rather than the missing-view message.
   */
  @NonNull
  public static CalrorioViewAccountdeleteGameaccountBinding bind(@NonNull View rootView) {
    // On the first missing view, breaks out with its id for the error message.
    int id;
    // id is set before each lookup, so when a break leaves the block it still holds the id that
    // failed. Example: if the detail header is absent, the first two lookups succeed and the third
    // returns null. id then keeps R.id.calrorio_userlogoutgameaccountview_detail_header_cl_id, and
    // the nine later ids are never checked.
    missingId: {
      id = R.id.calrorio_userlogoutgameaccountview_account_cl_id;
      // findViewById checks rootView and all its descendants, so a matching id anywhere in the
      // tree satisfies the lookup.
      ConstraintLayout calrorioUserlogoutgameaccountviewAccountClId = rootView.findViewById(id);
      if (calrorioUserlogoutgameaccountviewAccountClId == null) {
        break missingId;
      }

      id = R.id.calrorio_userlogoutgameaccountview_currentlevel_tv_id;
      TextView calrorioUserlogoutgameaccountviewCurrentlevelTvId = rootView.findViewById(id);
      if (calrorioUserlogoutgameaccountviewCurrentlevelTvId == null) {
        break missingId;
      }

      id = R.id.calrorio_userlogoutgameaccountview_detail_header_cl_id;
      ConstraintLayout calrorioUserlogoutgameaccountviewDetailHeaderClId = rootView.findViewById(id);
      if (calrorioUserlogoutgameaccountviewDetailHeaderClId == null) {
        break missingId;
      }

      id = R.id.calrorio_userlogoutgameaccountview_detail_rv_id;
      RecyclerView calrorioUserlogoutgameaccountviewDetailRvId = rootView.findViewById(id);
      if (calrorioUserlogoutgameaccountviewDetailRvId == null) {
        break missingId;
      }

      id = R.id.calrorio_userlogoutgameaccountview_error_text_id;
      TextView calrorioUserlogoutgameaccountviewErrorTextId = rootView.findViewById(id);
      if (calrorioUserlogoutgameaccountviewErrorTextId == null) {
        break missingId;
      }

      id = R.id.calrorio_userlogoutgameaccountview_gamename_tv_id;
      TextView calrorioUserlogoutgameaccountviewGamenameTvId = rootView.findViewById(id);
      if (calrorioUserlogoutgameaccountviewGamenameTvId == null) {
        break missingId;
      }

      id = R.id.calrorio_userlogoutgameaccountview_icon_id;
      ImageView calrorioUserlogoutgameaccountviewIconId = rootView.findViewById(id);
      if (calrorioUserlogoutgameaccountviewIconId == null) {
        break missingId;
      }

      id = R.id.calrorio_userlogoutgameaccountview_progressbar_id;
      ProgressBar calrorioUserlogoutgameaccountviewProgressbarId = rootView.findViewById(id);
      if (calrorioUserlogoutgameaccountviewProgressbarId == null) {
        break missingId;
      }

      id = R.id.calrorio_userlogoutgameaccountview_roleid_tv_id;
      TextView calrorioUserlogoutgameaccountviewRoleidTvId = rootView.findViewById(id);
      if (calrorioUserlogoutgameaccountviewRoleidTvId == null) {
        break missingId;
      }

      id = R.id.calrorio_userlogoutgameaccountview_rolename_tv_id;
      TextView calrorioUserlogoutgameaccountviewRolenameTvId = rootView.findViewById(id);
      if (calrorioUserlogoutgameaccountviewRolenameTvId == null) {
        break missingId;
      }

      id = R.id.calrorio_userlogoutgameaccountview_servername_tv_id;
      TextView calrorioUserlogoutgameaccountviewServernameTvId = rootView.findViewById(id);
      if (calrorioUserlogoutgameaccountviewServernameTvId == null) {
        break missingId;
      }

      id = R.id.calrorio_userlogoutgameaccountview_tv_id;
      TextView calrorioUserlogoutgameaccountviewTvId = rootView.findViewById(id);
      if (calrorioUserlogoutgameaccountviewTvId == null) {
        break missingId;
      }

      // Reached only when all twelve lookups returned non-null; this return skips the throw that
      // follows the block.
      return new CalrorioViewAccountdeleteGameaccountBinding((ConstraintLayout) rootView,
          calrorioUserlogoutgameaccountviewAccountClId, calrorioUserlogoutgameaccountviewCurrentlevelTvId,
          calrorioUserlogoutgameaccountviewDetailHeaderClId, calrorioUserlogoutgameaccountviewDetailRvId,
          calrorioUserlogoutgameaccountviewErrorTextId, calrorioUserlogoutgameaccountviewGamenameTvId,
          calrorioUserlogoutgameaccountviewIconId, calrorioUserlogoutgameaccountviewProgressbarId,
          calrorioUserlogoutgameaccountviewRoleidTvId, calrorioUserlogoutgameaccountviewRolenameTvId,
          calrorioUserlogoutgameaccountviewServernameTvId, calrorioUserlogoutgameaccountviewTvId);
    }
    // getResourceName turns the numeric id into package:type/entry form. For the example above the
    // message reads "Missing required view with ID:
    // <package>:id/calrorio_userlogoutgameaccountview_detail_header_cl_id".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

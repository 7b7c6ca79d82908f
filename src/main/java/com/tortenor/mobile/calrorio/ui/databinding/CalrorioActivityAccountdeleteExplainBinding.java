/*
 * Wraps the account delete explanation layout: a ConstraintLayout root with nine required
 * children, namely a barrier, a checkbox, two buttons, two text views, two plain views and a
 * CommonWebLayout. The inflate overloads create the view tree and hand it to bind, which looks
 * each child up by ID in field order. The holder is built only when all nine are found. The first
 * missing child stops the search and is reported through a NullPointerException carrying its
 * resource name.
 */
package com.tortenor.mobile.calrorio.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.branefen.agreement.view.CommonWebLayout;
import com.tortenor.mobile.calrorio.ui.R;

public final class CalrorioActivityAccountdeleteExplainBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Barrier buttonTopBarrier;

  @NonNull
  public final CheckBox checkBox;

  @NonNull
  public final View leftDivider;

  @NonNull
  public final Button next;

  @NonNull
  public final TextView protocol;

  @NonNull
  public final Button returnToGame;

  @NonNull
  public final View rightDivider;

  @NonNull
  public final TextView title;

  @NonNull
  public final CommonWebLayout webLayout;

  private CalrorioActivityAccountdeleteExplainBinding(@NonNull ConstraintLayout rootView,
      @NonNull Barrier buttonTopBarrier, @NonNull CheckBox checkBox, @NonNull View leftDivider,
      @NonNull Button next, @NonNull TextView protocol, @NonNull Button returnToGame,
      @NonNull View rightDivider, @NonNull TextView title, @NonNull CommonWebLayout webLayout) {
    this.rootView = rootView;
    this.buttonTopBarrier = buttonTopBarrier;
    this.checkBox = checkBox;
    this.leftDivider = leftDivider;
    this.next = next;
    this.protocol = protocol;
    this.returnToGame = returnToGame;
    this.rightDivider = rightDivider;
    this.title = title;
    this.webLayout = webLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CalrorioActivityAccountdeleteExplainBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root is inflated without parent layout parameters and is never
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CalrorioActivityAccountdeleteExplainBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing attachToParent as true with a null parent fails at addView. bind runs on the root
    // whether or not it was attached.
    View root = inflater.inflate(R.layout.calrorio_activity_accountdelete_explain, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CalrorioActivityAccountdeleteExplainBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id always holds the ID of the lookup in progress, so when a break leaves this block it names
    // the first absent view. For example, with buttonTopBarrier and checkBox present but
    // leftDivider missing, id equals R.id.leftDivider and the exception message names that
    // resource.
    missingId: {
      id = R.id.buttonTopBarrier;
      Barrier buttonTopBarrier = rootView.findViewById(id);
      if (buttonTopBarrier == null) {
        break missingId;
      }

      id = R.id.checkBox;
      CheckBox checkBox = rootView.findViewById(id);
      if (checkBox == null) {
        break missingId;
      }

      id = R.id.leftDivider;
      View leftDivider = rootView.findViewById(id);
      if (leftDivider == null) {
        break missingId;
      }

      id = R.id.next;
      Button next = rootView.findViewById(id);
      if (next == null) {
        break missingId;
      }

      id = R.id.protocol;
      TextView protocol = rootView.findViewById(id);
      if (protocol == null) {
        break missingId;
      }

      id = R.id.returnToGame;
      Button returnToGame = rootView.findViewById(id);
      if (returnToGame == null) {
        break missingId;
      }

      id = R.id.rightDivider;
      View rightDivider = rootView.findViewById(id);
      if (rightDivider == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.webLayout;
      CommonWebLayout webLayout = rootView.findViewById(id);
      if (webLayout == null) {
        break missingId;
      }

      // Reached only when all nine lookups returned non-null; the cast requires the layout root to
      // be a ConstraintLayout.
      return new CalrorioActivityAccountdeleteExplainBinding((ConstraintLayout) rootView,
          buttonTopBarrier, checkBox, leftDivider, next, protocol, returnToGame, rightDivider,
          title, webLayout);
    }
    // getResourceName turns the numeric ID into its package:type/name form, so the exception
    // message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

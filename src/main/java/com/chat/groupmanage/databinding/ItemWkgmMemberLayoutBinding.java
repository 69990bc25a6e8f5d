/*
 * Binds one member row: an avatar, a checkbox, and name, role and description labels inside a
 * LinearLayout root. inflate builds the row from its layout resource and passes the root to bind,
 * which can also be called directly on a row that is already inflated. The binding keeps the five
 * child views in final fields, so code filling a row reads them without searching the tree again.
 */
package com.chat.groupmanage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.chat.base.ui.components.AvatarView;
import com.chat.groupmanage.R;

public final class ItemWkgmMemberLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AvatarView avatarView;

  @NonNull
  public final CheckBox checkBox;

  @NonNull
  public final TextView descTv;

  @NonNull
  public final TextView nameTv;

  @NonNull
  public final TextView roleTv;

  private ItemWkgmMemberLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull AvatarView avatarView, @NonNull CheckBox checkBox, @NonNull TextView descTv,
      @NonNull TextView nameTv, @NonNull TextView roleTv) {
    this.rootView = rootView;
    this.avatarView = avatarView;
    this.checkBox = checkBox;
    this.descTv = descTv;
    this.nameTv = nameTv;
    this.roleTv = roleTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWkgmMemberLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWkgmMemberLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params for the row's root, while false keeps the root detached.
    // The root is added only when attachToParent is true, and then the parent must be non-null.
    View root = inflater.inflate(R.layout.item_wkgm_member_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWkgmMemberLayoutBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump straight to the shared throw, with id left at
    // the view that was missing. Lookups run in the order avatarView, checkBox, descTv, nameTv,
    // roleTv, so the first absent view in that order is the one reported.
    missingId: {
      id = R.id.avatarView;
      AvatarView avatarView = ViewBindings.findChildViewById(rootView, id);
      if (avatarView == null) {
        break missingId;
      }

      id = R.id.checkBox;
      // The value is cast to CheckBox at the assignment, so a view with this ID of another type
      // throws ClassCastException rather than the missing-view exception.
      CheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
      if (checkBox == null) {
        break missingId;
      }

      id = R.id.descTv;
      TextView descTv = ViewBindings.findChildViewById(rootView, id);
      if (descTv == null) {
        break missingId;
      }

      id = R.id.nameTv;
      TextView nameTv = ViewBindings.findChildViewById(rootView, id);
      if (nameTv == null) {
        break missingId;
      }

      id = R.id.roleTv;
      TextView roleTv = ViewBindings.findChildViewById(rootView, id);
      if (roleTv == null) {
        break missingId;
      }

      return new ItemWkgmMemberLayoutBinding((LinearLayout) rootView, avatarView, checkBox, descTv,
          nameTv, roleTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries the resource name from getResourceName, not the raw integer, which makes
    // the missing ID readable in a crash log.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

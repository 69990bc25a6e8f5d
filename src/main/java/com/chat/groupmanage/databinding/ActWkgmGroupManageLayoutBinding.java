/*
 * Holds direct references to the group management screen's views: several SwitchView toggles, row
 * layouts, a manager count label and a divider view. An instance comes from inflate, which builds
 * the layout and hands its root to bind, or from bind on a root that is already inflated. bind
 * resolves every view before constructing the binding, so each public field is non-null for the
 * binding's whole life. A missing ID surfaces as a single exception when the binding is created.
 */
package com.chat.groupmanage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.chat.base.ui.components.SwitchView;
import com.chat.groupmanage.R;

public final class ActWkgmGroupManageLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout blacklistLayout;

  @NonNull
  public final SwitchView forbidAddFriendSwitchView;

  @NonNull
  public final LinearLayout forbiddenMembersLayout;

  @NonNull
  public final SwitchView forbiddenSwitchView;

  @NonNull
  public final SwitchView inviteSwitchView;

  @NonNull
  public final TextView managerCountTv;

  @NonNull
  public final LinearLayout managersLayout;

  @NonNull
  public final LinearLayout transferLayout;

  @NonNull
  public final View transferLine;

  /**
   * The constructor is private, so bind is the only path that creates an instance, and every
   * argument has already passed its null check there.
   */
  private ActWkgmGroupManageLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout blacklistLayout, @NonNull SwitchView forbidAddFriendSwitchView,
      @NonNull LinearLayout forbiddenMembersLayout, @NonNull SwitchView forbiddenSwitchView,
      @NonNull SwitchView inviteSwitchView, @NonNull TextView managerCountTv,
      @NonNull LinearLayout managersLayout, @NonNull LinearLayout transferLayout,
      @NonNull View transferLine) {
    this.rootView = rootView;
    this.blacklistLayout = blacklistLayout;
    this.forbidAddFriendSwitchView = forbidAddFriendSwitchView;
    this.forbiddenMembersLayout = forbiddenMembersLayout;
    this.forbiddenSwitchView = forbiddenSwitchView;
    this.inviteSwitchView = inviteSwitchView;
    this.managerCountTv = managerCountTv;
    this.managersLayout = managersLayout;
    this.transferLayout = transferLayout;
    this.transferLine = transferLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActWkgmGroupManageLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActWkgmGroupManageLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToParent false so the return value is this layout's root. When attaching
    // is requested, the root is added afterwards, and that step calls addView on the parent, so
    // the parent must not be null then.
    View root = inflater.inflate(R.layout.act_wkgm_group_manage_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActWkgmGroupManageLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the ID in id before searching, so a break leaves id naming the view that
    // was not found. The search order therefore decides which ID is reported when several are
    // absent; for example, with both managersLayout and transferLine missing, the exception names
    // managersLayout.
    missingId: {
      id = R.id.blacklistLayout;
      LinearLayout blacklistLayout = ViewBindings.findChildViewById(rootView, id);
      if (blacklistLayout == null) {
        break missingId;
      }

      id = R.id.forbidAddFriendSwitchView;
      // The result is cast to the declared type at the assignment. A view with this ID but of
      // another class throws ClassCastException here instead of reaching the null check.
      SwitchView forbidAddFriendSwitchView = ViewBindings.findChildViewById(rootView, id);
      if (forbidAddFriendSwitchView == null) {
        break missingId;
      }

      id = R.id.forbiddenMembersLayout;
      LinearLayout forbiddenMembersLayout = ViewBindings.findChildViewById(rootView, id);
      if (forbiddenMembersLayout == null) {
        break missingId;
      }

      id = R.id.forbiddenSwitchView;
      SwitchView forbiddenSwitchView = ViewBindings.findChildViewById(rootView, id);
      if (forbiddenSwitchView == null) {
        break missingId;
      }

      id = R.id.inviteSwitchView;
      SwitchView inviteSwitchView = ViewBindings.findChildViewById(rootView, id);
      if (inviteSwitchView == null) {
        break missingId;
      }

      id = R.id.managerCountTv;
      TextView managerCountTv = ViewBindings.findChildViewById(rootView, id);
      if (managerCountTv == null) {
        break missingId;
      }

      id = R.id.managersLayout;
      LinearLayout managersLayout = ViewBindings.findChildViewById(rootView, id);
      if (managersLayout == null) {
        break missingId;
      }

      id = R.id.transferLayout;
      LinearLayout transferLayout = ViewBindings.findChildViewById(rootView, id);
      if (transferLayout == null) {
        break missingId;
      }

      id = R.id.transferLine;
      // Typed as plain View, so any widget carrying this ID is accepted.
      View transferLine = ViewBindings.findChildViewById(rootView, id);
      if (transferLine == null) {
        break missingId;
      }

      // The root must itself be a LinearLayout, or this cast throws ClassCastException.
      return new ActWkgmGroupManageLayoutBinding((LinearLayout) rootView, blacklistLayout,
          forbidAddFriendSwitchView, forbiddenMembersLayout, forbiddenSwitchView,
          inviteSwitchView, managerCountTv, managersLayout, transferLayout, transferLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

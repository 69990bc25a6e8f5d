/*
 * Holds typed references to the views of the user detail screen layout, so callers reach them as
 * fields instead of looking each one up. Both inflate overloads inflate
 * R.layout.act_user_detail_layout and hand the root to bind. bind finds the 25 child views by id
 * in a fixed order and builds the instance only when every one is present. The root must be a
 * LinearLayout, since bind casts it to one. After construction every field is final, so a binding
 * stays tied to the one view tree it was built from.
 */
package com.chat.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.chat.base.ui.components.AvatarView;
import com.chat.uikit.R;
import com.google.android.material.button.MaterialButton;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class ActUserDetailLayoutBinding implements ViewBinding {
  /**
   * Top of the inflated tree; private so that it is reached only through getRoot, which narrows
   * the return type to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView appIdNumLeftTv;

  @NonNull
  public final TextView appIdNumTv;

  @NonNull
  public final MaterialButton applyBtn;

  @NonNull
  public final AvatarView avatarView;

  @NonNull
  public final TextView blacklistDescTv;

  @NonNull
  public final TextView blacklistTv;

  @NonNull
  public final LinearLayout complaintLayout;

  @NonNull
  public final LinearLayout deleteLayout;

  @NonNull
  public final LinearLayout fromLayout;

  @NonNull
  public final TextView groupForbidAddFriendTv;

  @NonNull
  public final LinearLayout identityLayout;

  @NonNull
  public final LinearLayout inGroupNameLayout;

  @NonNull
  public final TextView inGroupNameTv;

  @NonNull
  public final LinearLayout joinGroupWayLayout;

  @NonNull
  public final TextView joinGroupWayTv;

  @NonNull
  public final TextView nameTv;

  @NonNull
  public final LinearLayout nickNameLayout;

  @NonNull
  public final TextView nickNameTv;

  @NonNull
  public final LinearLayout otherLayout;

  @NonNull
  public final LinearLayout pushBlackLayout;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final LinearLayout remarkLayout;

  @NonNull
  public final MaterialButton sendMsgBtn;

  @NonNull
  public final AppCompatImageView sexIv;

  @NonNull
  public final TextView sourceFromTv;

  /**
   * Private so that instances come only from bind, which passes a view for every parameter only
   * after checking that none is null.
   */
  private ActUserDetailLayoutBinding(@NonNull LinearLayout rootView, @NonNull TextView appIdNumLeftTv,
      @NonNull TextView appIdNumTv, @NonNull MaterialButton applyBtn,
      @NonNull AvatarView avatarView, @NonNull TextView blacklistDescTv,
      @NonNull TextView blacklistTv, @NonNull LinearLayout complaintLayout,
      @NonNull LinearLayout deleteLayout, @NonNull LinearLayout fromLayout,
      @NonNull TextView groupForbidAddFriendTv, @NonNull LinearLayout identityLayout,
      @NonNull LinearLayout inGroupNameLayout, @NonNull TextView inGroupNameTv,
      @NonNull LinearLayout joinGroupWayLayout, @NonNull TextView joinGroupWayTv,
      @NonNull TextView nameTv, @NonNull LinearLayout nickNameLayout,
      @NonNull TextView nickNameTv, @NonNull LinearLayout otherLayout,
      @NonNull LinearLayout pushBlackLayout, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull LinearLayout remarkLayout, @NonNull MaterialButton sendMsgBtn,
      @NonNull AppCompatImageView sexIv, @NonNull TextView sourceFromTv) {
    this.rootView = rootView;
    this.appIdNumLeftTv = appIdNumLeftTv;
    this.appIdNumTv = appIdNumTv;
    this.applyBtn = applyBtn;
    this.avatarView = avatarView;
    this.blacklistDescTv = blacklistDescTv;
    this.blacklistTv = blacklistTv;
    this.complaintLayout = complaintLayout;
    this.deleteLayout = deleteLayout;
    this.fromLayout = fromLayout;
    this.groupForbidAddFriendTv = groupForbidAddFriendTv;
    this.identityLayout = identityLayout;
    this.inGroupNameLayout = inGroupNameLayout;
    this.inGroupNameTv = inGroupNameTv;
    this.joinGroupWayLayout = joinGroupWayLayout;
    this.joinGroupWayTv = joinGroupWayTv;
    this.nameTv = nameTv;
    this.nickNameLayout = nickNameLayout;
    this.nickNameTv = nickNameTv;
    this.otherLayout = otherLayout;
    this.pushBlackLayout = pushBlackLayout;
    this.refreshLayout = refreshLayout;
    this.remarkLayout = remarkLayout;
    this.sendMsgBtn = sendMsgBtn;
    this.sexIv = sexIv;
    this.sourceFromTv = sourceFromTv;
  }

  /**
   * Satisfies ViewBinding with a covariant LinearLayout return, so callers need no cast, and
   * returns the same root on every call.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root gets no layout params generated from a parent and is
   * attached nowhere.
   */
  @NonNull
  public static ActUserDetailLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: when attachToParent is true, parent must be non-null, or parent.addView throws a
   * NullPointerException.
   */
  @NonNull
  public static ActUserDetailLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is always passed to the inflater, even when attaching, so the inflater only uses
    // parent to build the root's layout params. It also makes inflate return the layout's own root
    // rather than parent, which bind needs for its cast; attaching is done separately below.
    View root = inflater.inflate(R.layout.act_user_detail_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // When attachToParent is true, any exception from bind is raised after the root has already
    // been added to parent.
    return bind(root);
  }

  /**
   * Performs no inflation, so it can be given a tree inflated elsewhere; it checks only that each
   * id is present and casts each match to its field's type.
   */
  @NonNull
  public static ActUserDetailLayoutBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that after a break it still holds the id whose lookup
    // failed.
    int id;
    // Each step assigns id before its lookup and breaks out of this block on null, so lookups run
    // in declaration order and stop at the first missing view. For example, if every view up to
    // avatarView is found but blacklistDescTv is absent, id still equals R.id.blacklistDescTv when
    // control reaches the throw below.
    missingId: {
      id = R.id.appIdNumLeftTv;
      // Only the descendants of rootView are searched, so the root's own id never matches here.
      // The match is cast to TextView on assignment, so a view with this id but another type
      // throws ClassCastException instead of breaking.
      TextView appIdNumLeftTv = ViewBindings.findChildViewById(rootView, id);
      if (appIdNumLeftTv == null) {
        break missingId;
      }

      id = R.id.appIdNumTv;
      TextView appIdNumTv = ViewBindings.findChildViewById(rootView, id);
      if (appIdNumTv == null) {
        break missingId;
      }

      id = R.id.applyBtn;
      MaterialButton applyBtn = ViewBindings.findChildViewById(rootView, id);
      if (applyBtn == null) {
        break missingId;
      }

      id = R.id.avatarView;
      AvatarView avatarView = ViewBindings.findChildViewById(rootView, id);
      if (avatarView == null) {
        break missingId;
      }

      id = R.id.blacklistDescTv;
      TextView blacklistDescTv = ViewBindings.findChildViewById(rootView, id);
      if (blacklistDescTv == null) {
        break missingId;
      }

      id = R.id.blacklistTv;
      TextView blacklistTv = ViewBindings.findChildViewById(rootView, id);
      if (blacklistTv == null) {
        break missingId;
      }

      id = R.id.complaintLayout;
      LinearLayout complaintLayout = ViewBindings.findChildViewById(rootView, id);
      if (complaintLayout == null) {
        break missingId;
      }

      id = R.id.deleteLayout;
      LinearLayout deleteLayout = ViewBindings.findChildViewById(rootView, id);
      if (deleteLayout == null) {
        break missingId;
      }

      id = R.id.fromLayout;
      LinearLayout fromLayout = ViewBindings.findChildViewById(rootView, id);
      if (fromLayout == null) {
        break missingId;
      }

      id = R.id.groupForbidAddFriendTv;
      TextView groupForbidAddFriendTv = ViewBindings.findChildViewById(rootView, id);
      if (groupForbidAddFriendTv == null) {
        break missingId;
      }

      id = R.id.identityLayout;
      LinearLayout identityLayout = ViewBindings.findChildViewById(rootView, id);
      if (identityLayout == null) {
        break missingId;
      }

      id = R.id.inGroupNameLayout;
      LinearLayout inGroupNameLayout = ViewBindings.findChildViewById(rootView, id);
      if (inGroupNameLayout == null) {
        break missingId;
      }

      id = R.id.inGroupNameTv;
      TextView inGroupNameTv = ViewBindings.findChildViewById(rootView, id);
      if (inGroupNameTv == null) {
        break missingId;
      }

      id = R.id.joinGroupWayLayout;
      LinearLayout joinGroupWayLayout = ViewBindings.findChildViewById(rootView, id);
      if (joinGroupWayLayout == null) {
        break missingId;
      }

      id = R.id.joinGroupWayTv;
      TextView joinGroupWayTv = ViewBindings.findChildViewById(rootView, id);
      if (joinGroupWayTv == null) {
        break missingId;
      }

      id = R.id.nameTv;
      TextView nameTv = ViewBindings.findChildViewById(rootView, id);
      if (nameTv == null) {
        break missingId;
      }

      id = R.id.nickNameLayout;
      LinearLayout nickNameLayout = ViewBindings.findChildViewById(rootView, id);
      if (nickNameLayout == null) {
        break missingId;
      }

      id = R.id.nickNameTv;
      TextView nickNameTv = ViewBindings.findChildViewById(rootView, id);
      if (nickNameTv == null) {
        break missingId;
      }

      id = R.id.otherLayout;
      LinearLayout otherLayout = ViewBindings.findChildViewById(rootView, id);
      if (otherLayout == null) {
        break missingId;
      }

      id = R.id.pushBlackLayout;
      LinearLayout pushBlackLayout = ViewBindings.findChildViewById(rootView, id);
      if (pushBlackLayout == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.remarkLayout;
      LinearLayout remarkLayout = ViewBindings.findChildViewById(rootView, id);
      if (remarkLayout == null) {
        break missingId;
      }

      id = R.id.sendMsgBtn;
      MaterialButton sendMsgBtn = ViewBindings.findChildViewById(rootView, id);
      if (sendMsgBtn == null) {
        break missingId;
      }

      id = R.id.sexIv;
      AppCompatImageView sexIv = ViewBindings.findChildViewById(rootView, id);
      if (sexIv == null) {
        break missingId;
      }

      id = R.id.sourceFromTv;
      TextView sourceFromTv = ViewBindings.findChildViewById(rootView, id);
      if (sourceFromTv == null) {
        break missingId;
      }

      // Reached only when all 25 lookups succeeded; the root cast throws ClassCastException if the
      // layout's root is not a LinearLayout.
      return new ActUserDetailLayoutBinding((LinearLayout) rootView, appIdNumLeftTv, appIdNumTv,
          applyBtn, avatarView, blacklistDescTv, blacklistTv, complaintLayout, deleteLayout,
          fromLayout, groupForbidAddFriendTv, identityLayout, inGroupNameLayout, inGroupNameTv,
          joinGroupWayLayout, joinGroupWayTv, nameTv, nickNameLayout, nickNameTv, otherLayout,
          pushBlackLayout, refreshLayout, remarkLayout, sendMsgBtn, sexIv, sourceFromTv);
    }
    // Turns the failing id into its resource name, in package:type/entry form, so the message
    // names the view rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view fails at once with a NullPointerException instead of leaving a field null,
    // which is what lets every field be declared @NonNull.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Wraps the top LinearLayout of act_chat_personal_layout and twelve of its child views, found by
 * id, behind final fields. inflate always inflates with attach false and then adds the view to the
 * parent itself. Both inflate overloads end in bind, the only caller of the private constructor.
 * bind checks each required id in turn and stops at the first missing one, so the exception names
 * exactly that view.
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
import com.chat.base.ui.components.SwitchView;
import com.chat.uikit.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class ActChatPersonalLayoutBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot(), which returns the same view that was passed
   * to bind.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView addIv;

  @NonNull
  public final AvatarView avatarView;

  @NonNull
  public final LinearLayout chatPwdView;

  @NonNull
  public final LinearLayout clearChatMsgLayout;

  @NonNull
  public final LinearLayout findContentLayout;

  @NonNull
  public final LinearLayout msgRemindLayout;

  @NonNull
  public final LinearLayout msgSettingLayout;

  @NonNull
  public final SwitchView muteSwitchView;

  @NonNull
  public final TextView nameTv;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final LinearLayout reportLayout;

  @NonNull
  public final SwitchView stickSwitchView;

  /**
   * Private so every instance comes from bind, where each argument has already been checked for
   * null.
   */
  private ActChatPersonalLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView addIv, @NonNull AvatarView avatarView,
      @NonNull LinearLayout chatPwdView, @NonNull LinearLayout clearChatMsgLayout,
      @NonNull LinearLayout findContentLayout, @NonNull LinearLayout msgRemindLayout,
      @NonNull LinearLayout msgSettingLayout, @NonNull SwitchView muteSwitchView,
      @NonNull TextView nameTv, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull LinearLayout reportLayout, @NonNull SwitchView stickSwitchView) {
    this.rootView = rootView;
    this.addIv = addIv;
    this.avatarView = avatarView;
    this.chatPwdView = chatPwdView;
    this.clearChatMsgLayout = clearChatMsgLayout;
    this.findContentLayout = findContentLayout;
    this.msgRemindLayout = msgRemindLayout;
    this.msgSettingLayout = msgSettingLayout;
    this.muteSwitchView = muteSwitchView;
    this.nameTv = nameTv;
    this.refreshLayout = refreshLayout;
    this.reportLayout = reportLayout;
    this.stickSwitchView = stickSwitchView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActChatPersonalLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the caller adds the root to a view tree and the top view gets no layout
    // parameters from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActChatPersonalLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the parent produce layout parameters without the inflater
    // attaching the view; attaching is done explicitly below.
    View root = inflater.inflate(R.layout.act_chat_personal_layout, parent, false);
    if (attachToParent) {
      // With attachToParent true a null parent makes this call throw NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActChatPersonalLayoutBinding bind(@NonNull View rootView) {
    // Holds the id being looked up, so after a break it still names the view that was not found.
    int id;
    // Each failed lookup breaks out of this block, skipping the constructor call and falling
    // through to the exception.
    missingId: {
      id = R.id.addIv;
      // ViewBindings.findChildViewById searches only below rootView, so the root view itself is
      // never returned as a match.
      AppCompatImageView addIv = ViewBindings.findChildViewById(rootView, id);
      if (addIv == null) {
        break missingId;
      }

      id = R.id.avatarView;
      AvatarView avatarView = ViewBindings.findChildViewById(rootView, id);
      if (avatarView == null) {
        break missingId;
      }

      id = R.id.chatPwdView;
      LinearLayout chatPwdView = ViewBindings.findChildViewById(rootView, id);
      if (chatPwdView == null) {
        break missingId;
      }

      id = R.id.clearChatMsgLayout;
      LinearLayout clearChatMsgLayout = ViewBindings.findChildViewById(rootView, id);
      if (clearChatMsgLayout == null) {
        break missingId;
      }

      id = R.id.findContentLayout;
      LinearLayout findContentLayout = ViewBindings.findChildViewById(rootView, id);
      if (findContentLayout == null) {
        break missingId;
      }

      id = R.id.msgRemindLayout;
      LinearLayout msgRemindLayout = ViewBindings.findChildViewById(rootView, id);
      if (msgRemindLayout == null) {
        break missingId;
      }

      id = R.id.msgSettingLayout;
      LinearLayout msgSettingLayout = ViewBindings.findChildViewById(rootView, id);
      if (msgSettingLayout == null) {
        break missingId;
      }

      id = R.id.muteSwitchView;
      SwitchView muteSwitchView = ViewBindings.findChildViewById(rootView, id);
      if (muteSwitchView == null) {
        break missingId;
      }

      id = R.id.nameTv;
      TextView nameTv = ViewBindings.findChildViewById(rootView, id);
      if (nameTv == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.reportLayout;
      LinearLayout reportLayout = ViewBindings.findChildViewById(rootView, id);
      if (reportLayout == null) {
        break missingId;
      }

      id = R.id.stickSwitchView;
      SwitchView stickSwitchView = ViewBindings.findChildViewById(rootView, id);
      if (stickSwitchView == null) {
        break missingId;
      }

      // Reached only when all twelve lookups succeeded; the cast throws ClassCastException if the
      // given view is not a LinearLayout.
      return new ActChatPersonalLayoutBinding((LinearLayout) rootView, addIv, avatarView,
          chatPwdView, clearChatMsgLayout, findContentLayout, msgRemindLayout, msgSettingLayout,
          muteSwitchView, nameTv, refreshLayout, reportLayout, stickSwitchView);
    }
    // getResourceName turns the numeric id into its package:type/entry form, e.g. a missing nameTv
    // gives a message ending in id/nameTv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds chat_item_unread_msg_line and exposes only its RelativeLayout root through getRoot. The
 * class holds no child view references.
 */
package com.chat.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.chat.uikit.R;

public final class ChatItemUnreadMsgLineBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  private ChatItemUnreadMsgLineBinding(@NonNull RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatItemUnreadMsgLineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatItemUnreadMsgLineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached, and it is added to parent only when asked, which then
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.chat_item_unread_msg_line, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatItemUnreadMsgLineBinding bind(@NonNull View rootView) {
    // No lookup would catch a null root, since casting null succeeds, so this explicit check is
    // the only guard.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a RelativeLayout throws ClassCastException here.
    return new ChatItemUnreadMsgLineBinding((RelativeLayout) rootView);
  }
}

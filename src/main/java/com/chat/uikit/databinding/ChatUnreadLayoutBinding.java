/*
 * Binds the unread-count layout, a LinearLayout root holding one TextView, unreadCountTv. inflate
 * inflates without attaching, optionally adds the root to the parent, and hands it to bind. bind
 * finds unreadCountTv by id, or throws a NullPointerException carrying that id's resource name.
 */
package com.chat.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.chat.uikit.R;

/**
 * Holds the views of R.layout.chat_unread_layout, the unread-count bar that act_chat_layout
 * includes as chatUnreadLayout.
 */
public final class ChatUnreadLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView unreadCountTv;

  private ChatUnreadLayoutBinding(@NonNull LinearLayout rootView, @NonNull TextView unreadCountTv) {
    this.rootView = rootView;
    this.unreadCountTv = unreadCountTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatUnreadLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatUnreadLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.chat_unread_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatUnreadLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.unreadCountTv;
      TextView unreadCountTv = ViewBindings.findChildViewById(rootView, id);
      if (unreadCountTv == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so a root of another type fails with a
      // ClassCastException rather than the missing-id error.
      return new ChatUnreadLayoutBinding((LinearLayout) rootView, unreadCountTv);
    }
    // getResourceName turns the numeric id back into its full resource name, so the message names
    // a view rather than showing a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

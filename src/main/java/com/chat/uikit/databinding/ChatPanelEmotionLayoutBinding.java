/*
 * Binds chat_panel_emotion_layout, whose FrameLayout root is also exposed as chatMoreLayout. No
 * child views are looked up, so bind only guards against null and casts.
 */
package com.chat.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.chat.uikit.R;

public final class ChatPanelEmotionLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout chatMoreLayout;

  private ChatPanelEmotionLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout chatMoreLayout) {
    this.rootView = rootView;
    this.chatMoreLayout = chatMoreLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatPanelEmotionLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatPanelEmotionLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation leaves the view unattached, and addView attaches it only on request, which needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.chat_panel_emotion_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatPanelEmotionLayoutBinding bind(@NonNull View rootView) {
    // A null root would pass the cast silently, so this check is what makes a null argument fail.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // chatMoreLayout and getRoot refer to the same FrameLayout. A root of another type throws
    // ClassCastException here.
    FrameLayout chatMoreLayout = (FrameLayout) rootView;

    return new ChatPanelEmotionLayoutBinding((FrameLayout) rootView, chatMoreLayout);
  }
}

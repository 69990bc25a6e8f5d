/*
 * Wraps the empty-view item layout, whose root is a RelativeLayout with no child views bound.
 * inflate loads R.layout.chat_item_empty_view and hands the root to bind, which only checks it for
 * null and casts it.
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

public final class ChatItemEmptyViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  private ChatItemEmptyViewBinding(@NonNull RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatItemEmptyViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatItemEmptyViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False keeps the returned view the RelativeLayout root; setting attachToParent with a null
    // parent throws in addView.
    View root = inflater.inflate(R.layout.chat_item_empty_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatItemEmptyViewBinding bind(@NonNull View rootView) {
    // With no child lookups to fail, this explicit check is what rejects a null root, since
    // casting null would not throw.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ChatItemEmptyViewBinding((RelativeLayout) rootView);
  }
}

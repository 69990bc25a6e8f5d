/*
 * Holds typed references to the chat_item_loading layout: a FrameLayout root, an inner FrameLayout
 * named loading, and a RadialProgressView. The inflate overloads create the tree and hand it to
 * bind. bind looks up both children by id and returns a binding only when both exist; otherwise it
 * throws a NullPointerException naming the absent view.
 */
package com.chat.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.chat.base.ui.components.RadialProgressView;
import com.chat.uikit.R;

public final class ChatItemLoadingBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout loading;

  @NonNull
  public final RadialProgressView progress;

  private ChatItemLoadingBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout loading,
      @NonNull RadialProgressView progress) {
    this.rootView = rootView;
    this.loading = loading;
    this.progress = progress;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatItemLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatItemLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is deferred to addView below so the inflater only takes layout parameters from
    // parent. A true attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.chat_item_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatItemLoadingBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run loading first, then progress. Because id is set before each lookup, a failed
    // lookup leaves that view's id for the error message below. If both are absent, only loading
    // is reported.
    missingId: {
      id = R.id.loading;
      FrameLayout loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.progress;
      RadialProgressView progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      return new ChatItemLoadingBinding((FrameLayout) rootView, loading, progress);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Gives typed access to the chat_item_multi_forward layout: a BubbleLayout with titleTv and
 * contentTv text views under a LinearLayout root. bind resolves the bubble and both text views by
 * id and aliases the root as multiView, so getRoot and multiView return the same object. Any
 * missing child stops bind with a NullPointerException that names its resource, so no half-filled
 * binding is ever built.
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

import com.chat.base.views.BubbleLayout;
import com.chat.uikit.R;

public final class ChatItemMultiForwardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BubbleLayout contentLayout;

  @NonNull
  public final TextView contentTv;

  @NonNull
  public final LinearLayout multiView;

  @NonNull
  public final TextView titleTv;

  private ChatItemMultiForwardBinding(@NonNull LinearLayout rootView,
      @NonNull BubbleLayout contentLayout, @NonNull TextView contentTv,
      @NonNull LinearLayout multiView, @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.contentTv = contentTv;
    this.multiView = multiView;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatItemMultiForwardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatItemMultiForwardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters during inflation. The view joins parent only
    // through the addView call below, which requires a non-null parent when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.chat_item_multi_forward, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatItemMultiForwardBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups go in the order contentLayout, contentTv, titleTv. If contentTv is the first one
    // absent, id holds R.id.contentTv at the break, titleTv is never searched, and only that first
    // missing id is reported.
    missingId: {
      id = R.id.contentLayout;
      BubbleLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.contentTv;
      TextView contentTv = ViewBindings.findChildViewById(rootView, id);
      if (contentTv == null) {
        break missingId;
      }

      // multiView is the root, cast rather than found, so it gets no id check. A root of another
      // type throws ClassCastException here instead of the missing-view exception.
      LinearLayout multiView = (LinearLayout) rootView;

      id = R.id.titleTv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      return new ChatItemMultiForwardBinding((LinearLayout) rootView, contentLayout, contentTv,
          multiView, titleTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Holds direct references to the views of the wksticker_chat_item_sticker layout: a LinearLayout
 * root, a TextView, a FrameLayout and an ImageView. Both inflate methods end in bind, which takes
 * the root itself as wkstickerContentLayout, then resolves the three children by id and throws on
 * the first one missing.
 */
package com.chat.sticker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.chat.sticker.R;

public final class WkstickerChatItemStickerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout wkstickerContentLayout;

  @NonNull
  public final TextView wkstickerHintTv;

  @NonNull
  public final FrameLayout wkstickerImageLayout;

  @NonNull
  public final ImageView wkstickerImageView;

  private WkstickerChatItemStickerBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout wkstickerContentLayout, @NonNull TextView wkstickerHintTv,
      @NonNull FrameLayout wkstickerImageLayout, @NonNull ImageView wkstickerImageView) {
    this.rootView = rootView;
    this.wkstickerContentLayout = wkstickerContentLayout;
    this.wkstickerHintTv = wkstickerHintTv;
    this.wkstickerImageLayout = wkstickerImageLayout;
    this.wkstickerImageView = wkstickerImageView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WkstickerChatItemStickerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, leaving the root detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WkstickerChatItemStickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed for layout params only; attaching is done below so that bind receives
    // this layout's root.
    View root = inflater.inflate(R.layout.wksticker_chat_item_sticker, parent, false);
    // A true attachToParent requires a non-null parent or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WkstickerChatItemStickerBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the error below with its id.
    int id;
    missingId: {
      // The content layout is the root view itself, so it is taken by cast rather than looked up,
      // because findChildViewById searches only below the root. The cast comes before any lookup,
      // so a root that is not a LinearLayout throws ClassCastException before any id is checked,
      // and rootView and wkstickerContentLayout end up as the same object.
      LinearLayout wkstickerContentLayout = (LinearLayout) rootView;

      id = R.id.wkstickerHintTv;
      TextView wkstickerHintTv = ViewBindings.findChildViewById(rootView, id);
      if (wkstickerHintTv == null) {
        break missingId;
      }

      id = R.id.wkstickerImageLayout;
      FrameLayout wkstickerImageLayout = ViewBindings.findChildViewById(rootView, id);
      if (wkstickerImageLayout == null) {
        break missingId;
      }

      id = R.id.wkstickerImageView;
      ImageView wkstickerImageView = ViewBindings.findChildViewById(rootView, id);
      if (wkstickerImageView == null) {
        break missingId;
      }

      return new WkstickerChatItemStickerBinding((LinearLayout) rootView, wkstickerContentLayout,
          wkstickerHintTv, wkstickerImageLayout, wkstickerImageView);
    }
    // Reached only through a break; id holds the id of the missing view and is turned into its
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

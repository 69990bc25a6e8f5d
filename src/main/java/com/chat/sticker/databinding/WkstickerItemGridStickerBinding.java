/*
 * Holds direct references to the views of the wksticker_item_grid_sticker layout: a FrameLayout
 * root with two ImageViews. bind resolves both images by id, takes the root itself as
 * wkstickerItemLayout, and throws a NullPointerException naming the first image that is missing.
 */
package com.chat.sticker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.chat.sticker.R;

public final class WkstickerItemGridStickerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView wkstickerCheckIv;

  @NonNull
  public final FrameLayout wkstickerItemLayout;

  @NonNull
  public final ImageView wkstickerIv;

  private WkstickerItemGridStickerBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView wkstickerCheckIv, @NonNull FrameLayout wkstickerItemLayout,
      @NonNull ImageView wkstickerIv) {
    this.rootView = rootView;
    this.wkstickerCheckIv = wkstickerCheckIv;
    this.wkstickerItemLayout = wkstickerItemLayout;
    this.wkstickerIv = wkstickerIv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WkstickerItemGridStickerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is detached and has no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WkstickerItemGridStickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent gives layout params only; attaching is done below so bind gets this layout's
    // root.
    View root = inflater.inflate(R.layout.wksticker_item_grid_sticker, parent, false);
    // attachToParent true needs a non-null parent, otherwise addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WkstickerItemGridStickerBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the error below with its id.
    int id;
    missingId: {
      id = R.id.wkstickerCheckIv;
      ImageView wkstickerCheckIv = ViewBindings.findChildViewById(rootView, id);
      if (wkstickerCheckIv == null) {
        break missingId;
      }

      // The item layout is the root itself, so it is cast rather than looked up. The cast runs
      // after the wkstickerCheckIv check, so a missing check image is reported before a wrong root
      // type would throw ClassCastException; rootView and wkstickerItemLayout are the same object.
      FrameLayout wkstickerItemLayout = (FrameLayout) rootView;

      id = R.id.wkstickerIv;
      ImageView wkstickerIv = ViewBindings.findChildViewById(rootView, id);
      if (wkstickerIv == null) {
        break missingId;
      }

      return new WkstickerItemGridStickerBinding((FrameLayout) rootView, wkstickerCheckIv,
          wkstickerItemLayout, wkstickerIv);
    }
    // Reached only through a break, with id left at the image that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

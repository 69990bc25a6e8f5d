/*
 * Holds direct references to the views of the wksticker_item_tab layout: a FrameLayout root
 * holding one ImageView. bind resolves the image by id, takes the root itself as
 * wkstickerTabLayout, and throws a NullPointerException naming wkstickerTabIv when it is absent.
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

public final class WkstickerItemTabBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView wkstickerTabIv;

  @NonNull
  public final FrameLayout wkstickerTabLayout;

  private WkstickerItemTabBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView wkstickerTabIv, @NonNull FrameLayout wkstickerTabLayout) {
    this.rootView = rootView;
    this.wkstickerTabIv = wkstickerTabIv;
    this.wkstickerTabLayout = wkstickerTabLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WkstickerItemTabBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached with no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WkstickerItemTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; false keeps the returned view as this layout's root.
    View root = inflater.inflate(R.layout.wksticker_item_tab, parent, false);
    // A true attachToParent requires a non-null parent or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WkstickerItemTabBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the error below with its id.
    int id;
    missingId: {
      id = R.id.wkstickerTabIv;
      ImageView wkstickerTabIv = ViewBindings.findChildViewById(rootView, id);
      if (wkstickerTabIv == null) {
        break missingId;
      }

      // The tab layout is the root itself, cast after the image check, so the same FrameLayout is
      // stored as both rootView and wkstickerTabLayout.
      FrameLayout wkstickerTabLayout = (FrameLayout) rootView;

      return new WkstickerItemTabBinding((FrameLayout) rootView, wkstickerTabIv,
          wkstickerTabLayout);
    }
    // Only wkstickerTabIv can be missing here, so the message always names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

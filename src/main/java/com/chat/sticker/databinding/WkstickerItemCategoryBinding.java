/*
 * Holds direct references to the views of the wksticker_item_category layout: a LinearLayout root
 * with three TextViews and two ImageViews. Callers either inflate through one of the two inflate
 * methods or give an already inflated view to bind. bind resolves the five children by id in a
 * fixed order, throws a NullPointerException naming the first one absent, and otherwise builds a
 * binding whose fields are all non-null.
 */
package com.chat.sticker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.chat.sticker.R;

public final class WkstickerItemCategoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView wkstickerActionTv;

  @NonNull
  public final ImageView wkstickerCoverIv;

  @NonNull
  public final TextView wkstickerDescTv;

  @NonNull
  public final ImageView wkstickerDragIv;

  @NonNull
  public final TextView wkstickerTitleTv;

  private WkstickerItemCategoryBinding(@NonNull LinearLayout rootView,
      @NonNull TextView wkstickerActionTv, @NonNull ImageView wkstickerCoverIv,
      @NonNull TextView wkstickerDescTv, @NonNull ImageView wkstickerDragIv,
      @NonNull TextView wkstickerTitleTv) {
    this.rootView = rootView;
    this.wkstickerActionTv = wkstickerActionTv;
    this.wkstickerCoverIv = wkstickerCoverIv;
    this.wkstickerDescTv = wkstickerDescTv;
    this.wkstickerDragIv = wkstickerDragIv;
    this.wkstickerTitleTv = wkstickerTitleTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WkstickerItemCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached with no parent, so the caller must attach getRoot() where needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WkstickerItemCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; false keeps the inflater returning this
    // layout's root instead of the parent, and attaching happens explicitly below.
    View root = inflater.inflate(R.layout.wksticker_item_category, parent, false);
    // With attachToParent true, parent must be non-null or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WkstickerItemCategoryBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the error below with its id.
    int id;
    missingId: {
      // Lookup order decides which id is reported: if wkstickerActionTv and wkstickerDragIv are
      // both missing, the message names wkstickerActionTv.
      id = R.id.wkstickerActionTv;
      TextView wkstickerActionTv = ViewBindings.findChildViewById(rootView, id);
      if (wkstickerActionTv == null) {
        break missingId;
      }

      id = R.id.wkstickerCoverIv;
      ImageView wkstickerCoverIv = ViewBindings.findChildViewById(rootView, id);
      if (wkstickerCoverIv == null) {
        break missingId;
      }

      id = R.id.wkstickerDescTv;
      TextView wkstickerDescTv = ViewBindings.findChildViewById(rootView, id);
      if (wkstickerDescTv == null) {
        break missingId;
      }

      id = R.id.wkstickerDragIv;
      ImageView wkstickerDragIv = ViewBindings.findChildViewById(rootView, id);
      if (wkstickerDragIv == null) {
        break missingId;
      }

      id = R.id.wkstickerTitleTv;
      TextView wkstickerTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (wkstickerTitleTv == null) {
        break missingId;
      }

      // The root must be a LinearLayout; any other root type throws ClassCastException instead of
      // returning a binding.
      return new WkstickerItemCategoryBinding((LinearLayout) rootView, wkstickerActionTv,
          wkstickerCoverIv, wkstickerDescTv, wkstickerDragIv, wkstickerTitleTv);
    }
    // id is still set to the view whose lookup returned null, and getResourceName turns it into a
    // readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

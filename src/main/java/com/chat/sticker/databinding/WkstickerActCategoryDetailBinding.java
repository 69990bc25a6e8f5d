/*
 * Holds direct references to the views of the wksticker_act_category_detail layout: a LinearLayout
 * root holding three TextViews, an ImageView and a RecyclerView. Callers either inflate the layout
 * through one of the two inflate methods or pass an already inflated view to bind. Both paths end
 * in bind, which looks up each child by id, stops at the first one that is absent, and otherwise
 * hands all of them to the private constructor, so every public field of a returned binding is
 * non-null.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.chat.sticker.R;

public final class WkstickerActCategoryDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView wkstickerActionTv;

  @NonNull
  public final ImageView wkstickerCoverIv;

  @NonNull
  public final TextView wkstickerDescTv;

  @NonNull
  public final RecyclerView wkstickerRecyclerView;

  @NonNull
  public final TextView wkstickerTitleTv;

  private WkstickerActCategoryDetailBinding(@NonNull LinearLayout rootView,
      @NonNull TextView wkstickerActionTv, @NonNull ImageView wkstickerCoverIv,
      @NonNull TextView wkstickerDescTv, @NonNull RecyclerView wkstickerRecyclerView,
      @NonNull TextView wkstickerTitleTv) {
    this.rootView = rootView;
    this.wkstickerActionTv = wkstickerActionTv;
    this.wkstickerCoverIv = wkstickerCoverIv;
    this.wkstickerDescTv = wkstickerDescTv;
    this.wkstickerRecyclerView = wkstickerRecyclerView;
    this.wkstickerTitleTv = wkstickerTitleTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WkstickerActCategoryDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is attached
    // nowhere until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WkstickerActCategoryDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build matching layout params, while false
    // stops the inflater from attaching; with true it would return the parent, and bind would then
    // be handed the wrong view.
    View root = inflater.inflate(R.layout.wksticker_act_category_detail, parent, false);
    // A true attachToParent needs a non-null parent, otherwise addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WkstickerActCategoryDetailBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the error below with its id.
    int id;
    missingId: {
      // Lookups run in this fixed order, so when several views are missing the error names the
      // first one, here wkstickerActionTv.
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

      id = R.id.wkstickerRecyclerView;
      RecyclerView wkstickerRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (wkstickerRecyclerView == null) {
        break missingId;
      }

      id = R.id.wkstickerTitleTv;
      TextView wkstickerTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (wkstickerTitleTv == null) {
        break missingId;
      }

      // The layout's root must be a LinearLayout; any other root type throws ClassCastException
      // instead of returning a binding.
      return new WkstickerActCategoryDetailBinding((LinearLayout) rootView, wkstickerActionTv,
          wkstickerCoverIv, wkstickerDescTv, wkstickerRecyclerView, wkstickerTitleTv);
    }
    // Reached only through a break, so id still holds the id that was not found; getResourceName
    // turns it into a name of the form package:type/entry for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Holds direct references to the views of the wksticker_act_list layout: a LinearLayout root with
 * two TextViews and a RecyclerView. Both inflate methods end in bind, which resolves each child by
 * id, throws on the first one missing, and otherwise builds a binding whose fields are all
 * non-null.
 */
package com.chat.sticker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.chat.sticker.R;

public final class WkstickerActListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView wkstickerNoDataTv;

  @NonNull
  public final RecyclerView wkstickerRecyclerView;

  @NonNull
  public final TextView wkstickerTipsTv;

  private WkstickerActListBinding(@NonNull LinearLayout rootView,
      @NonNull TextView wkstickerNoDataTv, @NonNull RecyclerView wkstickerRecyclerView,
      @NonNull TextView wkstickerTipsTv) {
    this.rootView = rootView;
    this.wkstickerNoDataTv = wkstickerNoDataTv;
    this.wkstickerRecyclerView = wkstickerRecyclerView;
    this.wkstickerTipsTv = wkstickerTipsTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WkstickerActListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WkstickerActListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given for layout params only; attaching is done below so the inflater returns
    // the layout's own root and not the parent.
    View root = inflater.inflate(R.layout.wksticker_act_list, parent, false);
    // With attachToParent true, parent must not be null or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WkstickerActListBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the error below with its id.
    int id;
    missingId: {
      // Checked first, so if both this and a later view are absent, the error reports
      // wkstickerNoDataTv.
      id = R.id.wkstickerNoDataTv;
      TextView wkstickerNoDataTv = ViewBindings.findChildViewById(rootView, id);
      if (wkstickerNoDataTv == null) {
        break missingId;
      }

      id = R.id.wkstickerRecyclerView;
      RecyclerView wkstickerRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (wkstickerRecyclerView == null) {
        break missingId;
      }

      id = R.id.wkstickerTipsTv;
      TextView wkstickerTipsTv = ViewBindings.findChildViewById(rootView, id);
      if (wkstickerTipsTv == null) {
        break missingId;
      }

      // Requires the inflated root to be a LinearLayout; a different root type throws
      // ClassCastException.
      return new WkstickerActListBinding((LinearLayout) rootView, wkstickerNoDataTv,
          wkstickerRecyclerView, wkstickerTipsTv);
    }
    // Only reached after a break, with id left at the missing view's id, which is turned into its
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

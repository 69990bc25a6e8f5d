/*
 * Holds direct references to the views of the wksticker_act_manage layout: a LinearLayout root, a
 * nested LinearLayout, four TextViews and a RecyclerView. Callers inflate the layout through
 * either inflate method or pass an existing view to bind. bind resolves the six children by id in
 * a fixed order, throws a NullPointerException naming the first one it cannot find, and otherwise
 * passes them all to the private constructor, so a returned binding never holds a null field.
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

public final class WkstickerActManageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout wkstickerBottomLayout;

  @NonNull
  public final TextView wkstickerDeleteTv;

  @NonNull
  public final TextView wkstickerFrontTv;

  @NonNull
  public final TextView wkstickerMyCategoryTv;

  @NonNull
  public final RecyclerView wkstickerRecyclerView;

  @NonNull
  public final TextView wkstickerStoreTv;

  private WkstickerActManageBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout wkstickerBottomLayout, @NonNull TextView wkstickerDeleteTv,
      @NonNull TextView wkstickerFrontTv, @NonNull TextView wkstickerMyCategoryTv,
      @NonNull RecyclerView wkstickerRecyclerView, @NonNull TextView wkstickerStoreTv) {
    this.rootView = rootView;
    this.wkstickerBottomLayout = wkstickerBottomLayout;
    this.wkstickerDeleteTv = wkstickerDeleteTv;
    this.wkstickerFrontTv = wkstickerFrontTv;
    this.wkstickerMyCategoryTv = wkstickerMyCategoryTv;
    this.wkstickerRecyclerView = wkstickerRecyclerView;
    this.wkstickerStoreTv = wkstickerStoreTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WkstickerActManageBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached with no parent; the caller must add getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WkstickerActManageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with false lets the inflater give the root layout params suited to that
    // parent without attaching it, so the returned view is this layout's root rather than the
    // parent.
    View root = inflater.inflate(R.layout.wksticker_act_manage, parent, false);
    // attachToParent true with a null parent makes addView throw a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WkstickerActManageBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the error below with its id.
    int id;
    missingId: {
      // wkstickerBottomLayout is looked up as a child, so it is a separate LinearLayout below the
      // root and not the root itself.
      id = R.id.wkstickerBottomLayout;
      LinearLayout wkstickerBottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (wkstickerBottomLayout == null) {
        break missingId;
      }

      // Each lookup overwrites id before the null check, which is what lets the error path report
      // exactly the view that failed.
      id = R.id.wkstickerDeleteTv;
      TextView wkstickerDeleteTv = ViewBindings.findChildViewById(rootView, id);
      if (wkstickerDeleteTv == null) {
        break missingId;
      }

      id = R.id.wkstickerFrontTv;
      TextView wkstickerFrontTv = ViewBindings.findChildViewById(rootView, id);
      if (wkstickerFrontTv == null) {
        break missingId;
      }

      id = R.id.wkstickerMyCategoryTv;
      TextView wkstickerMyCategoryTv = ViewBindings.findChildViewById(rootView, id);
      if (wkstickerMyCategoryTv == null) {
        break missingId;
      }

      id = R.id.wkstickerRecyclerView;
      RecyclerView wkstickerRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (wkstickerRecyclerView == null) {
        break missingId;
      }

      id = R.id.wkstickerStoreTv;
      TextView wkstickerStoreTv = ViewBindings.findChildViewById(rootView, id);
      if (wkstickerStoreTv == null) {
        break missingId;
      }

      // The cast requires the root of wksticker_act_manage to be a LinearLayout, otherwise
      // ClassCastException is thrown.
      return new WkstickerActManageBinding((LinearLayout) rootView, wkstickerBottomLayout,
          wkstickerDeleteTv, wkstickerFrontTv, wkstickerMyCategoryTv, wkstickerRecyclerView,
          wkstickerStoreTv);
    }
    // id here is the one whose lookup returned null; getResourceName gives its package-qualified
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

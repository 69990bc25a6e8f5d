/*
 * Binds the notice screen layout to an empty-state label, a list and a refresh wrapper. inflate
 * creates the tree from its layout resource and always routes through bind, which finds the three
 * children by id and stores them in final fields. All three are required. The first one not found
 * aborts binding with a NullPointerException carrying that view's resource name, so a binding is
 * either complete or not created at all.
 */
package com.chat.moments.databinding;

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

import com.chat.moments.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class WkmomentsActNoticeBinding implements ViewBinding {
  /**
   * Holds the root handed to bind, typed as LinearLayout so getRoot can return it directly.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView emptyTv;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  /**
   * Only bind calls this, after every lookup has returned a view, so none of the fields is ever
   * null.
   */
  private WkmomentsActNoticeBinding(@NonNull LinearLayout rootView, @NonNull TextView emptyTv,
      @NonNull RecyclerView recyclerView, @NonNull SmartRefreshLayout refreshLayout) {
    this.rootView = rootView;
    this.emptyTv = emptyTv;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WkmomentsActNoticeBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to passing no parent and no attaching; the root then has no layout parameters
    // from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WkmomentsActNoticeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false stops the inflater from attaching; parent only supplies layout parameters, and addView
    // below attaches the root when asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.wkmoments_act_notice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WkmomentsActNoticeBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with id holding its resource id.
    int id;
    missingId: {
      // Lookups run emptyTv, then recyclerView, then refreshLayout; if both recyclerView and
      // refreshLayout are absent, the message names recyclerView because the block breaks there
      // first.
      id = R.id.emptyTv;
      TextView emptyTv = ViewBindings.findChildViewById(rootView, id);
      if (emptyTv == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      // Casting fails with ClassCastException unless the layout's root view is a LinearLayout.
      return new WkmomentsActNoticeBinding((LinearLayout) rootView, emptyTv, recyclerView,
          refreshLayout);
    }
    // id still holds the resource id of the failed lookup when control arrives here; it is turned
    // into a name so the message identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

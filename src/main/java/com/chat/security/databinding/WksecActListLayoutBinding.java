/*
 * Wraps the list screen layout, whose root is a LinearLayout, and hands out typed references to
 * its empty-state text, its RecyclerView and the SmartRefreshLayout. Both inflate overloads build
 * the view tree from R.layout.wksec_act_list_layout and pass it to bind. bind looks up each child
 * once, so callers can then read the public final fields instead of searching the tree again.
 */
package com.chat.security.databinding;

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

import com.chat.security.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class WksecActListLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView noDataTv;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  private WksecActListLayoutBinding(@NonNull LinearLayout rootView, @NonNull TextView noDataTv,
      @NonNull RecyclerView recyclerView, @NonNull SmartRefreshLayout refreshLayout) {
    this.rootView = rootView;
    this.noDataTv = noDataTv;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WksecActListLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WksecActListLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root, and
    // attaching is left to the addView below. So with attachToParent true, a null parent throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.wksec_act_list_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WksecActListLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before the lookup. When a lookup returns null and breaks out, id
    // still names the view that was missing.
    missingId: {
      id = R.id.noDataTv;
      TextView noDataTv = ViewBindings.findChildViewById(rootView, id);
      if (noDataTv == null) {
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

      // The cast assumes the layout's root is a LinearLayout, and any other root type throws
      // ClassCastException here.
      return new WksecActListLayoutBinding((LinearLayout) rootView, noDataTv, recyclerView,
          refreshLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

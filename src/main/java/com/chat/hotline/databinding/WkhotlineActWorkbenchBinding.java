/*
 * Binds the workbench screen layout. inflate builds the views from the layout resource and passes
 * the root to bind, which finds nine child views by id and stores them with the root. The fields
 * cover an empty-state text, a list inside a pull-to-refresh layout, a status row, and two tabs
 * that each have a text view and a plain View. Lookup stops at the first view not found and
 * throws, so a partial binding is never created.
 */
package com.chat.hotline.databinding;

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

import com.chat.hotline.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class WkhotlineActWorkbenchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView noDataTv;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final LinearLayout statusLayout;

  @NonNull
  public final TextView statusTv;

  @NonNull
  public final View tabOpenLine;

  @NonNull
  public final TextView tabOpenTv;

  @NonNull
  public final View tabSolvedLine;

  @NonNull
  public final TextView tabSolvedTv;

  private WkhotlineActWorkbenchBinding(@NonNull LinearLayout rootView, @NonNull TextView noDataTv,
      @NonNull RecyclerView recyclerView, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull LinearLayout statusLayout, @NonNull TextView statusTv, @NonNull View tabOpenLine,
      @NonNull TextView tabOpenTv, @NonNull View tabSolvedLine, @NonNull TextView tabSolvedTv) {
    this.rootView = rootView;
    this.noDataTv = noDataTv;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.statusLayout = statusLayout;
    this.statusTv = statusTv;
    this.tabOpenLine = tabOpenLine;
    this.tabOpenTv = tabOpenTv;
    this.tabSolvedLine = tabSolvedLine;
    this.tabSolvedTv = tabSolvedTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WkhotlineActWorkbenchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WkhotlineActWorkbenchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate returning the layout root, which bind needs, while the parent
    // still supplies layout params.
    View root = inflater.inflate(R.layout.wkhotline_act_workbench, parent, false);
    // attachToParent true requires a non-null parent, otherwise addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WkhotlineActWorkbenchBinding bind(@NonNull View rootView) {
    // Updated before each lookup so that, after a break, it holds the id of the first view that
    // was not found.
    int id;
    missingId: {
      // Checks run in declaration order. For example, with noDataTv present but recyclerView
      // absent, the break leaves id at R.id.recyclerView and the later views are never looked up.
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

      id = R.id.statusLayout;
      LinearLayout statusLayout = ViewBindings.findChildViewById(rootView, id);
      if (statusLayout == null) {
        break missingId;
      }

      id = R.id.statusTv;
      TextView statusTv = ViewBindings.findChildViewById(rootView, id);
      if (statusTv == null) {
        break missingId;
      }

      id = R.id.tabOpenLine;
      // Looked up as a plain View, so any view type with this id is accepted.
      View tabOpenLine = ViewBindings.findChildViewById(rootView, id);
      if (tabOpenLine == null) {
        break missingId;
      }

      id = R.id.tabOpenTv;
      TextView tabOpenTv = ViewBindings.findChildViewById(rootView, id);
      if (tabOpenTv == null) {
        break missingId;
      }

      id = R.id.tabSolvedLine;
      View tabSolvedLine = ViewBindings.findChildViewById(rootView, id);
      if (tabSolvedLine == null) {
        break missingId;
      }

      id = R.id.tabSolvedTv;
      TextView tabSolvedTv = ViewBindings.findChildViewById(rootView, id);
      if (tabSolvedTv == null) {
        break missingId;
      }

      // The root is cast without a check, so a layout whose root is not a LinearLayout fails here
      // with a ClassCastException.
      return new WkhotlineActWorkbenchBinding((LinearLayout) rootView, noDataTv, recyclerView,
          refreshLayout, statusLayout, statusTv, tabOpenLine, tabOpenTv, tabSolvedLine, tabSolvedTv);
    }
    // Converts the failing id to its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the moments screen layout to typed view references. inflate builds the view tree from its
 * layout resource and always passes it to bind. bind looks up each required child by id and hands
 * the results to the private constructor. Callers either inflate a fresh tree or bind one already
 * inflated, then reach the input field, the input row, the list, the refresh wrapper and the send
 * label through public final fields. Every child is required, so a tree lacking any of them fails
 * with a NullPointerException naming the first missing id, and no partly filled binding is ever
 * produced.
 */
package com.chat.moments.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.chat.moments.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class WkmomentsActMomentsBinding implements ViewBinding {
  /**
   * Same object bind received, kept with its LinearLayout type so getRoot can return it without a
   * cast.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText inputEt;

  @NonNull
  public final LinearLayout inputLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final TextView sendTv;

  /**
   * Private, so bind is the only way to create an instance, and it calls this only after all five
   * lookups have succeeded.
   */
  private WkmomentsActMomentsBinding(@NonNull LinearLayout rootView, @NonNull EditText inputEt,
      @NonNull LinearLayout inputLayout, @NonNull RecyclerView recyclerView,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull TextView sendTv) {
    this.rootView = rootView;
    this.inputEt = inputEt;
    this.inputLayout = inputLayout;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.sendTv = sendTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WkmomentsActMomentsBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no parent layout parameters and is never attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WkmomentsActMomentsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets it supply the root's layout parameters, while false keeps the inflater
    // from attaching it; attaching happens by hand below, and attachToParent true with a null
    // parent fails at addView.
    View root = inflater.inflate(R.layout.wkmoments_act_moments, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WkmomentsActMomentsBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with id holding its resource id.
    int id;
    missingId: {
      // Ids are checked in this fixed order, so when several views are missing the exception names
      // only the earliest; a layout lacking both inputEt and sendTv reports inputEt.
      id = R.id.inputEt;
      EditText inputEt = ViewBindings.findChildViewById(rootView, id);
      if (inputEt == null) {
        break missingId;
      }

      id = R.id.inputLayout;
      LinearLayout inputLayout = ViewBindings.findChildViewById(rootView, id);
      if (inputLayout == null) {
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

      id = R.id.sendTv;
      TextView sendTv = ViewBindings.findChildViewById(rootView, id);
      if (sendTv == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new WkmomentsActMomentsBinding((LinearLayout) rootView, inputEt, inputLayout,
          recyclerView, refreshLayout, sendTv);
    }
    // Reached only through a break, with id still set to the lookup that failed; getResourceName
    // turns it into the readable resource name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

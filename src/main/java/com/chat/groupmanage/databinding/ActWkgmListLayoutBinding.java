/*
 * Binds the list screen layout: a search EditText, a tips label, a RecyclerView and an empty-state
 * label under a LinearLayout root. inflate creates the views from the layout resource and passes
 * the root to bind. bind resolves all four children before constructing the binding, so a binding
 * never exists with some fields unset.
 */
package com.chat.groupmanage.databinding;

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

import com.chat.groupmanage.R;

public final class ActWkgmListLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView emptyTv;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final EditText searchEt;

  @NonNull
  public final TextView tipsTv;

  private ActWkgmListLayoutBinding(@NonNull LinearLayout rootView, @NonNull TextView emptyTv,
      @NonNull RecyclerView recyclerView, @NonNull EditText searchEt, @NonNull TextView tipsTv) {
    this.rootView = rootView;
    this.emptyTv = emptyTv;
    this.recyclerView = recyclerView;
    this.searchEt = searchEt;
    this.tipsTv = tipsTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActWkgmListLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActWkgmListLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here, because attachToParent is passed as false. The
    // root is attached by hand below when requested, so the returned view is always this layout's
    // root.
    View root = inflater.inflate(R.layout.act_wkgm_list_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActWkgmListLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup first records its ID, then breaks out to the throw below if the view is absent.
    // If emptyTv is found but recyclerView is not, id still holds R.id.recyclerView when the
    // message is built.
    missingId: {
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

      id = R.id.searchEt;
      EditText searchEt = ViewBindings.findChildViewById(rootView, id);
      if (searchEt == null) {
        break missingId;
      }

      id = R.id.tipsTv;
      TextView tipsTv = ViewBindings.findChildViewById(rootView, id);
      if (tipsTv == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout.
      return new ActWkgmListLayoutBinding((LinearLayout) rootView, emptyTv, recyclerView, searchEt,
          tipsTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

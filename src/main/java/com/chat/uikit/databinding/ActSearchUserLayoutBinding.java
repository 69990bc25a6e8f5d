/*
 * Binds act_search_user_layout to a root LinearLayout and five required views: an image view, a
 * nested LinearLayout, a RecyclerView, a Button and an edit text. Inflation goes through the
 * inflate overloads into bind, while bind alone can wrap a root inflated elsewhere. Each lookup
 * must succeed in order before the private constructor stores the views in final fields; the first
 * failure throws NullPointerException carrying the resource name of the missing id.
 */
package com.chat.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.chat.uikit.R;

public final class ActSearchUserLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView backIv;

  @NonNull
  public final LinearLayout backLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final Button searchBtn;

  @NonNull
  public final AppCompatEditText searchEt;

  /**
   * Private, so every instance comes from bind with all five views already found.
   */
  private ActSearchUserLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView backIv, @NonNull LinearLayout backLayout,
      @NonNull RecyclerView recyclerView, @NonNull Button searchBtn,
      @NonNull AppCompatEditText searchEt) {
    this.rootView = rootView;
    this.backIv = backIv;
    this.backLayout = backLayout;
    this.recyclerView = recyclerView;
    this.searchBtn = searchBtn;
    this.searchEt = searchEt;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActSearchUserLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attach, so the caller gets a detached root and must place it itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActSearchUserLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for the root's layout params here; adding it to parent happens below,
    // and only on request.
    View root = inflater.inflate(R.layout.act_search_user_layout, parent, false);
    // A true flag with a null parent fails on this addView call.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Stops at the first id it cannot find; the root must be a LinearLayout for the final cast.
   */
  @NonNull
  public static ActSearchUserLayoutBinding bind(@NonNull View rootView) {
    // The first missing view breaks out of the block and its id is reported.
    int id;
    missingId: {
      id = R.id.backIv;
      AppCompatImageView backIv = ViewBindings.findChildViewById(rootView, id);
      if (backIv == null) {
        break missingId;
      }

      id = R.id.backLayout;
      LinearLayout backLayout = ViewBindings.findChildViewById(rootView, id);
      if (backLayout == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.searchBtn;
      // A view with this id that is not a Button fails the assignment with ClassCastException
      // instead of reaching the null check.
      Button searchBtn = ViewBindings.findChildViewById(rootView, id);
      if (searchBtn == null) {
        break missingId;
      }

      id = R.id.searchEt;
      AppCompatEditText searchEt = ViewBindings.findChildViewById(rootView, id);
      if (searchEt == null) {
        break missingId;
      }

      // Reached only when all five lookups succeed.
      return new ActSearchUserLayoutBinding((LinearLayout) rootView, backIv, backLayout,
          recyclerView, searchBtn, searchEt);
    }
    // id holds the last id assigned, which is the one whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

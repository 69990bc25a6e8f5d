/*
 * Binds the act_search_all_layout resource to typed references: a root LinearLayout plus thirteen
 * descendant views, among them three RecyclerViews and an AppCompatEditText. Callers either
 * inflate the layout through one of the two inflate overloads, which both end in bind, or pass a
 * root inflated elsewhere straight to bind. bind looks up each required id in a fixed order and
 * builds the object only when every one is found; otherwise it throws. All fields are final and
 * set once by the private constructor, so an instance keeps the views found under the one root it
 * was built from.
 */
package com.chat.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.chat.uikit.R;

public final class ActSearchAllLayoutBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which the ViewBinding interface requires.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView cancelTv;

  @NonNull
  public final LinearLayout findUserLayout;

  @NonNull
  public final LinearLayout groupLayout;

  @NonNull
  public final RecyclerView groupRecyclerView;

  @NonNull
  public final LinearLayout msgLayout;

  @NonNull
  public final RecyclerView msgRecyclerView;

  @NonNull
  public final LinearLayout resultView;

  @NonNull
  public final AppCompatEditText searchEt;

  @NonNull
  public final AppCompatImageView searchIv;

  @NonNull
  public final TextView searchKeyTv;

  @NonNull
  public final LinearLayout searchLayout;

  @NonNull
  public final LinearLayout userLayout;

  @NonNull
  public final RecyclerView userRecyclerView;

  /**
   * Private, so bind is the only way to build an instance, and bind passes only views it has
   * already checked for null.
   */
  private ActSearchAllLayoutBinding(@NonNull LinearLayout rootView, @NonNull TextView cancelTv,
      @NonNull LinearLayout findUserLayout, @NonNull LinearLayout groupLayout,
      @NonNull RecyclerView groupRecyclerView, @NonNull LinearLayout msgLayout,
      @NonNull RecyclerView msgRecyclerView, @NonNull LinearLayout resultView,
      @NonNull AppCompatEditText searchEt, @NonNull AppCompatImageView searchIv,
      @NonNull TextView searchKeyTv, @NonNull LinearLayout searchLayout,
      @NonNull LinearLayout userLayout, @NonNull RecyclerView userRecyclerView) {
    this.rootView = rootView;
    this.cancelTv = cancelTv;
    this.findUserLayout = findUserLayout;
    this.groupLayout = groupLayout;
    this.groupRecyclerView = groupRecyclerView;
    this.msgLayout = msgLayout;
    this.msgRecyclerView = msgRecyclerView;
    this.resultView = resultView;
    this.searchEt = searchEt;
    this.searchIv = searchIv;
    this.searchKeyTv = searchKeyTv;
    this.searchLayout = searchLayout;
    this.userLayout = userLayout;
    this.userRecyclerView = userRecyclerView;
  }

  /**
   * Narrows the interface's View return type to LinearLayout, matching the cast done in bind.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActSearchAllLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attach, so the root comes back detached and without layout
    // params built from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActSearchAllLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is handed to the inflater only so it can build fitting layout params for the
    // root; attachToRoot is passed as false, and any attaching is done by the explicit addView
    // below.
    View root = inflater.inflate(R.layout.act_search_all_layout, parent, false);
    // parent must be non-null when attachToParent is true, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks the ids in declaration order and stops at the first absent one; rootView must be a
   * LinearLayout, because it is cast before the constructor call.
   */
  @NonNull
  public static ActSearchAllLayoutBinding bind(@NonNull View rootView) {
    // The first missing view breaks out of the block and its id is reported.
    int id;
    missingId: {
      // id is reassigned before each lookup so that, on a break, it still holds the id that
      // failed; for example, if cancelTv is found but findUserLayout is not, the break at the
      // second check leaves id equal to R.id.findUserLayout.
      id = R.id.cancelTv;
      // findChildViewById is generic, so a view found under this id but of another type fails with
      // ClassCastException on this assignment rather than reaching the null check.
      TextView cancelTv = ViewBindings.findChildViewById(rootView, id);
      if (cancelTv == null) {
        break missingId;
      }

      id = R.id.findUserLayout;
      LinearLayout findUserLayout = ViewBindings.findChildViewById(rootView, id);
      if (findUserLayout == null) {
        break missingId;
      }

      id = R.id.groupLayout;
      LinearLayout groupLayout = ViewBindings.findChildViewById(rootView, id);
      if (groupLayout == null) {
        break missingId;
      }

      id = R.id.groupRecyclerView;
      RecyclerView groupRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (groupRecyclerView == null) {
        break missingId;
      }

      id = R.id.msgLayout;
      LinearLayout msgLayout = ViewBindings.findChildViewById(rootView, id);
      if (msgLayout == null) {
        break missingId;
      }

      id = R.id.msgRecyclerView;
      RecyclerView msgRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (msgRecyclerView == null) {
        break missingId;
      }

      id = R.id.resultView;
      LinearLayout resultView = ViewBindings.findChildViewById(rootView, id);
      if (resultView == null) {
        break missingId;
      }

      id = R.id.searchEt;
      AppCompatEditText searchEt = ViewBindings.findChildViewById(rootView, id);
      if (searchEt == null) {
        break missingId;
      }

      id = R.id.searchIv;
      AppCompatImageView searchIv = ViewBindings.findChildViewById(rootView, id);
      if (searchIv == null) {
        break missingId;
      }

      id = R.id.searchKeyTv;
      TextView searchKeyTv = ViewBindings.findChildViewById(rootView, id);
      if (searchKeyTv == null) {
        break missingId;
      }

      id = R.id.searchLayout;
      LinearLayout searchLayout = ViewBindings.findChildViewById(rootView, id);
      if (searchLayout == null) {
        break missingId;
      }

      id = R.id.userLayout;
      LinearLayout userLayout = ViewBindings.findChildViewById(rootView, id);
      if (userLayout == null) {
        break missingId;
      }

      id = R.id.userRecyclerView;
      RecyclerView userRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (userRecyclerView == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups succeed; the cast throws ClassCastException if the
      // root is not a LinearLayout.
      return new ActSearchAllLayoutBinding((LinearLayout) rootView, cancelTv, findUserLayout,
          groupLayout, groupRecyclerView, msgLayout, msgRecyclerView, resultView, searchEt,
          searchIv, searchKeyTv, searchLayout, userLayout, userRecyclerView);
    }
    // Reached only after a break; the numeric id is turned into its full resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

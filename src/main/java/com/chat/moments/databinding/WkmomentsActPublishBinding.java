/*
 * Binds the publish screen layout to typed fields: a text entry, a media list, and three
 * row-plus-label pairs for location, privacy and reminder. inflate creates the tree from its
 * layout resource and always routes through bind. bind resolves the eight children by id in the
 * order the fields are declared. Any absent child stops binding with a NullPointerException giving
 * that child's resource name. Only when all eight are found is the private constructor called with
 * the root cast to LinearLayout.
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

public final class WkmomentsActPublishBinding implements ViewBinding {
  /**
   * The root passed to bind, kept as a LinearLayout so getRoot returns that type without a cast.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText contentEt;

  /**
   * Each row layout is bound separately from the label next to it in the field list, so the row
   * and its label are reachable as two distinct views.
   */
  @NonNull
  public final LinearLayout locationLayout;

  @NonNull
  public final TextView locationTv;

  @NonNull
  public final RecyclerView mediaRecyclerView;

  @NonNull
  public final LinearLayout privacyLayout;

  @NonNull
  public final TextView privacyTv;

  @NonNull
  public final LinearLayout remindLayout;

  @NonNull
  public final TextView remindTv;

  /**
   * Private, so instances exist only through bind, which guarantees that all eight views were
   * found.
   */
  private WkmomentsActPublishBinding(@NonNull LinearLayout rootView, @NonNull EditText contentEt,
      @NonNull LinearLayout locationLayout, @NonNull TextView locationTv,
      @NonNull RecyclerView mediaRecyclerView, @NonNull LinearLayout privacyLayout,
      @NonNull TextView privacyTv, @NonNull LinearLayout remindLayout, @NonNull TextView remindTv) {
    this.rootView = rootView;
    this.contentEt = contentEt;
    this.locationLayout = locationLayout;
    this.locationTv = locationTv;
    this.mediaRecyclerView = mediaRecyclerView;
    this.privacyLayout = privacyLayout;
    this.privacyTv = privacyTv;
    this.remindLayout = remindLayout;
    this.remindTv = remindTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WkmomentsActPublishBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): no parent layout parameters and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WkmomentsActPublishBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching so that the branch below decides; attachToParent
    // true requires a non-null parent or addView fails.
    View root = inflater.inflate(R.layout.wkmoments_act_publish, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WkmomentsActPublishBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with id holding its resource id.
    int id;
    missingId: {
      // The labelled block gives one exit for all eight failures. Each step sets id before its
      // lookup, so a break leaves id naming exactly the view that was not found. For example, a
      // layout without privacyTv passes five lookups and breaks with id equal to R.id.privacyTv.
      id = R.id.contentEt;
      EditText contentEt = ViewBindings.findChildViewById(rootView, id);
      if (contentEt == null) {
        break missingId;
      }

      id = R.id.locationLayout;
      LinearLayout locationLayout = ViewBindings.findChildViewById(rootView, id);
      if (locationLayout == null) {
        break missingId;
      }

      id = R.id.locationTv;
      TextView locationTv = ViewBindings.findChildViewById(rootView, id);
      if (locationTv == null) {
        break missingId;
      }

      id = R.id.mediaRecyclerView;
      RecyclerView mediaRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (mediaRecyclerView == null) {
        break missingId;
      }

      id = R.id.privacyLayout;
      LinearLayout privacyLayout = ViewBindings.findChildViewById(rootView, id);
      if (privacyLayout == null) {
        break missingId;
      }

      id = R.id.privacyTv;
      TextView privacyTv = ViewBindings.findChildViewById(rootView, id);
      if (privacyTv == null) {
        break missingId;
      }

      id = R.id.remindLayout;
      LinearLayout remindLayout = ViewBindings.findChildViewById(rootView, id);
      if (remindLayout == null) {
        break missingId;
      }

      id = R.id.remindTv;
      TextView remindTv = ViewBindings.findChildViewById(rootView, id);
      if (remindTv == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; any other root type throws
      // ClassCastException instead of the missing-view exception.
      return new WkmomentsActPublishBinding((LinearLayout) rootView, contentEt, locationLayout,
          locationTv, mediaRecyclerView, privacyLayout, privacyTv, remindLayout, remindTv);
    }
    // Only the first missing view is reported; later ones in the order above are never looked up
    // once a break happens.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

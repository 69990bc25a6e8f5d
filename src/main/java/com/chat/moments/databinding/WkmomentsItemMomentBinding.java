/*
 * Binds the single moment item layout, the largest binding in this package with sixteen required
 * child views. inflate builds the item from its layout resource and always hands it to bind. bind
 * resolves every child by id in alphabetical order of the id names and passes them all to the
 * private constructor. Several widget classes appear, including the custom NineGridView and
 * AvatarView. A plain View is also bound, for which only presence matters. The first absent id
 * ends binding with a NullPointerException naming it, so a returned binding never has a null
 * field.
 */
package com.chat.moments.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.chat.base.ui.components.AvatarView;
import com.chat.moments.R;
import com.chat.moments.ui.NineGridView;

public final class WkmomentsItemMomentBinding implements ViewBinding {
  /**
   * Root given to bind, stored as LinearLayout so getRoot can return it typed.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView addressTv;

  @NonNull
  public final AvatarView avatarView;

  @NonNull
  public final LinearLayout commentsLayout;

  @NonNull
  public final TextView contentTv;

  @NonNull
  public final TextView deleteTv;

  @NonNull
  public final TextView expandTv;

  /**
   * Typed NineGridView: the lookup result is assigned to this type, so a layout using a different
   * class for this id fails with ClassCastException during bind.
   */
  @NonNull
  public final NineGridView gridView;

  @NonNull
  public final LinearLayout interactLayout;

  /**
   * Held as a plain View, so any widget class with this id satisfies the lookup; only its presence
   * is checked.
   */
  @NonNull
  public final View interactLine;

  @NonNull
  public final TextView likesTv;

  @NonNull
  public final ImageView moreIv;

  @NonNull
  public final TextView nameTv;

  @NonNull
  public final TextView privacyTv;

  @NonNull
  public final TextView timeTv;

  @NonNull
  public final ImageView videoCoverIv;

  /**
   * Bound separately from videoCoverIv, so callers reach both the frame and the cover image as
   * distinct views.
   */
  @NonNull
  public final FrameLayout videoLayout;

  /**
   * Private, so bind is the only creator and calls this only after all sixteen lookups have
   * succeeded.
   */
  private WkmomentsItemMomentBinding(@NonNull LinearLayout rootView, @NonNull TextView addressTv,
      @NonNull AvatarView avatarView, @NonNull LinearLayout commentsLayout,
      @NonNull TextView contentTv, @NonNull TextView deleteTv, @NonNull TextView expandTv,
      @NonNull NineGridView gridView, @NonNull LinearLayout interactLayout,
      @NonNull View interactLine, @NonNull TextView likesTv, @NonNull ImageView moreIv,
      @NonNull TextView nameTv, @NonNull TextView privacyTv, @NonNull TextView timeTv,
      @NonNull ImageView videoCoverIv, @NonNull FrameLayout videoLayout) {
    this.rootView = rootView;
    this.addressTv = addressTv;
    this.avatarView = avatarView;
    this.commentsLayout = commentsLayout;
    this.contentTv = contentTv;
    this.deleteTv = deleteTv;
    this.expandTv = expandTv;
    this.gridView = gridView;
    this.interactLayout = interactLayout;
    this.interactLine = interactLine;
    this.likesTv = likesTv;
    this.moreIv = moreIv;
    this.nameTv = nameTv;
    this.privacyTv = privacyTv;
    this.timeTv = timeTv;
    this.videoCoverIv = videoCoverIv;
    this.videoLayout = videoLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WkmomentsItemMomentBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the item gets no parent layout parameters and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WkmomentsItemMomentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout parameters while false defers attaching to the branch below, which
    // requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.wkmoments_item_moment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WkmomentsItemMomentBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with id holding its resource id.
    int id;
    missingId: {
      // Sixteen lookups run in this order. A layout missing interactLine passes eight successful
      // lookups and breaks with id equal to R.id.interactLine. The eight views already found are
      // discarded, and later views such as likesTv are never looked up.
      id = R.id.addressTv;
      TextView addressTv = ViewBindings.findChildViewById(rootView, id);
      if (addressTv == null) {
        break missingId;
      }

      id = R.id.avatarView;
      AvatarView avatarView = ViewBindings.findChildViewById(rootView, id);
      if (avatarView == null) {
        break missingId;
      }

      id = R.id.commentsLayout;
      LinearLayout commentsLayout = ViewBindings.findChildViewById(rootView, id);
      if (commentsLayout == null) {
        break missingId;
      }

      id = R.id.contentTv;
      TextView contentTv = ViewBindings.findChildViewById(rootView, id);
      if (contentTv == null) {
        break missingId;
      }

      id = R.id.deleteTv;
      TextView deleteTv = ViewBindings.findChildViewById(rootView, id);
      if (deleteTv == null) {
        break missingId;
      }

      id = R.id.expandTv;
      TextView expandTv = ViewBindings.findChildViewById(rootView, id);
      if (expandTv == null) {
        break missingId;
      }

      id = R.id.gridView;
      NineGridView gridView = ViewBindings.findChildViewById(rootView, id);
      if (gridView == null) {
        break missingId;
      }

      id = R.id.interactLayout;
      LinearLayout interactLayout = ViewBindings.findChildViewById(rootView, id);
      if (interactLayout == null) {
        break missingId;
      }

      id = R.id.interactLine;
      // Unlike the other lookups, this one places no type requirement on the view.
      View interactLine = ViewBindings.findChildViewById(rootView, id);
      if (interactLine == null) {
        break missingId;
      }

      id = R.id.likesTv;
      TextView likesTv = ViewBindings.findChildViewById(rootView, id);
      if (likesTv == null) {
        break missingId;
      }

      id = R.id.moreIv;
      ImageView moreIv = ViewBindings.findChildViewById(rootView, id);
      if (moreIv == null) {
        break missingId;
      }

      id = R.id.nameTv;
      TextView nameTv = ViewBindings.findChildViewById(rootView, id);
      if (nameTv == null) {
        break missingId;
      }

      id = R.id.privacyTv;
      TextView privacyTv = ViewBindings.findChildViewById(rootView, id);
      if (privacyTv == null) {
        break missingId;
      }

      id = R.id.timeTv;
      TextView timeTv = ViewBindings.findChildViewById(rootView, id);
      if (timeTv == null) {
        break missingId;
      }

      id = R.id.videoCoverIv;
      ImageView videoCoverIv = ViewBindings.findChildViewById(rootView, id);
      if (videoCoverIv == null) {
        break missingId;
      }

      id = R.id.videoLayout;
      FrameLayout videoLayout = ViewBindings.findChildViewById(rootView, id);
      if (videoLayout == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout, otherwise ClassCastException is
      // thrown here.
      return new WkmomentsItemMomentBinding((LinearLayout) rootView, addressTv, avatarView,
          commentsLayout, contentTv, deleteTv, expandTv, gridView, interactLayout, interactLine,
          likesTv, moreIv, nameTv, privacyTv, timeTv, videoCoverIv, videoLayout);
    }
    // id still holds the failed lookup's resource id, converted to a resource name so the message
    // says which of the sixteen views is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

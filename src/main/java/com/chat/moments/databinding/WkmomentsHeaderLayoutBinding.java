/*
 * Binds the moments header layout: a cover image, an avatar, a name label, an empty-state label,
 * and a notice row with its own avatar and label. inflate builds the tree from its layout resource
 * and passes it to bind. bind resolves the seven children by id and passes them to the private
 * constructor. Two of the fields share the AvatarView type and are distinguished only by id. A
 * missing child ends binding with a NullPointerException that names the first absent id.
 */
package com.chat.moments.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.chat.base.ui.components.AvatarView;
import com.chat.moments.R;

public final class WkmomentsHeaderLayoutBinding implements ViewBinding {
  /**
   * Root handed to bind, stored as LinearLayout so getRoot can return it typed.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AvatarView avatarView;

  @NonNull
  public final ImageView coverIv;

  @NonNull
  public final TextView emptyTv;

  @NonNull
  public final TextView nameTv;

  /**
   * Same AvatarView type as avatarView; the two are told apart only by their ids, so exchanging
   * those ids in the layout would exchange the fields without any error.
   */
  @NonNull
  public final AvatarView noticeAvatarView;

  @NonNull
  public final LinearLayout noticeLayout;

  @NonNull
  public final TextView noticeTv;

  /**
   * Private, so only bind creates instances, and only after all seven views have been found.
   */
  private WkmomentsHeaderLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull AvatarView avatarView, @NonNull ImageView coverIv, @NonNull TextView emptyTv,
      @NonNull TextView nameTv, @NonNull AvatarView noticeAvatarView,
      @NonNull LinearLayout noticeLayout, @NonNull TextView noticeTv) {
    this.rootView = rootView;
    this.avatarView = avatarView;
    this.coverIv = coverIv;
    this.emptyTv = emptyTv;
    this.nameTv = nameTv;
    this.noticeAvatarView = noticeAvatarView;
    this.noticeLayout = noticeLayout;
    this.noticeTv = noticeTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WkmomentsHeaderLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no parent layout parameters and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WkmomentsHeaderLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters while false leaves attaching to the branch below,
    // which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.wkmoments_header_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WkmomentsHeaderLayoutBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with id holding its resource id.
    int id;
    missingId: {
      // Lookups stop at the first gap. If the layout lacked both coverIv and noticeTv, the message
      // would name coverIv, the second id checked, and noticeTv would never be looked up.
      id = R.id.avatarView;
      AvatarView avatarView = ViewBindings.findChildViewById(rootView, id);
      if (avatarView == null) {
        break missingId;
      }

      id = R.id.coverIv;
      ImageView coverIv = ViewBindings.findChildViewById(rootView, id);
      if (coverIv == null) {
        break missingId;
      }

      id = R.id.emptyTv;
      TextView emptyTv = ViewBindings.findChildViewById(rootView, id);
      if (emptyTv == null) {
        break missingId;
      }

      id = R.id.nameTv;
      TextView nameTv = ViewBindings.findChildViewById(rootView, id);
      if (nameTv == null) {
        break missingId;
      }

      id = R.id.noticeAvatarView;
      AvatarView noticeAvatarView = ViewBindings.findChildViewById(rootView, id);
      if (noticeAvatarView == null) {
        break missingId;
      }

      id = R.id.noticeLayout;
      LinearLayout noticeLayout = ViewBindings.findChildViewById(rootView, id);
      if (noticeLayout == null) {
        break missingId;
      }

      id = R.id.noticeTv;
      TextView noticeTv = ViewBindings.findChildViewById(rootView, id);
      if (noticeTv == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root; a different root type throws ClassCastException
      // here.
      return new WkmomentsHeaderLayoutBinding((LinearLayout) rootView, avatarView, coverIv, emptyTv,
          nameTv, noticeAvatarView, noticeLayout, noticeTv);
    }
    // id holds the failed lookup's resource id, which is converted to its resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

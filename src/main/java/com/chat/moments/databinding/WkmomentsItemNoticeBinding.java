/*
 * Binds the notice item layout: an avatar, a name, a content label, a time label, and an image and
 * a text view for the moment. inflate creates the item from its layout resource and always routes
 * through bind. bind resolves the six children by id in a fixed order. If all six are found, bind
 * builds the binding with the root cast to LinearLayout. Otherwise it throws a
 * NullPointerException naming the first id that returned no view.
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

public final class WkmomentsItemNoticeBinding implements ViewBinding {
  /**
   * The root handed to bind, kept as LinearLayout so getRoot returns it without a cast.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AvatarView avatarView;

  @NonNull
  public final TextView contentTv;

  /**
   * momentIv and momentTv are both required, so the layout must contain the image view and the
   * text view together for binding to succeed.
   */
  @NonNull
  public final ImageView momentIv;

  @NonNull
  public final TextView momentTv;

  @NonNull
  public final TextView nameTv;

  @NonNull
  public final TextView timeTv;

  /**
   * Private, so instances exist only through bind, after all six views were found.
   */
  private WkmomentsItemNoticeBinding(@NonNull LinearLayout rootView,
      @NonNull AvatarView avatarView, @NonNull TextView contentTv, @NonNull ImageView momentIv,
      @NonNull TextView momentTv, @NonNull TextView nameTv, @NonNull TextView timeTv) {
    this.rootView = rootView;
    this.avatarView = avatarView;
    this.contentTv = contentTv;
    this.momentIv = momentIv;
    this.momentTv = momentTv;
    this.nameTv = nameTv;
    this.timeTv = timeTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WkmomentsItemNoticeBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so no parent layout parameters and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WkmomentsItemNoticeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout parameters only; attaching is done by the branch below, which needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.wkmoments_item_notice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WkmomentsItemNoticeBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with id holding its resource id.
    int id;
    missingId: {
      // Six lookups in order. A layout missing only timeTv passes the first five and then breaks
      // with id equal to R.id.timeTv.
      id = R.id.avatarView;
      AvatarView avatarView = ViewBindings.findChildViewById(rootView, id);
      if (avatarView == null) {
        break missingId;
      }

      id = R.id.contentTv;
      TextView contentTv = ViewBindings.findChildViewById(rootView, id);
      if (contentTv == null) {
        break missingId;
      }

      id = R.id.momentIv;
      ImageView momentIv = ViewBindings.findChildViewById(rootView, id);
      if (momentIv == null) {
        break missingId;
      }

      id = R.id.momentTv;
      TextView momentTv = ViewBindings.findChildViewById(rootView, id);
      if (momentTv == null) {
        break missingId;
      }

      id = R.id.nameTv;
      TextView nameTv = ViewBindings.findChildViewById(rootView, id);
      if (nameTv == null) {
        break missingId;
      }

      id = R.id.timeTv;
      TextView timeTv = ViewBindings.findChildViewById(rootView, id);
      if (timeTv == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root; any other root type throws ClassCastException.
      return new WkmomentsItemNoticeBinding((LinearLayout) rootView, avatarView, contentTv, momentIv,
          momentTv, nameTv, timeTv);
    }
    // Reached only via a break, with id holding the failed lookup's resource id; it becomes a
    // resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

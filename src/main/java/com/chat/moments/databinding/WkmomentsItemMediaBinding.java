/*
 * Binds the media item layout, whose root is a SquareFrameLayout holding two ImageViews, imageView
 * and playIv. inflate creates the item from its layout resource and always passes it to bind. bind
 * resolves both children by id and fails with a NullPointerException naming the first one missing,
 * so a returned binding always has both views.
 */
package com.chat.moments.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.chat.moments.R;
import com.chat.moments.ui.SquareFrameLayout;

public final class WkmomentsItemMediaBinding implements ViewBinding {
  /**
   * Typed as SquareFrameLayout so getRoot returns the custom type rather than a generic View.
   */
  @NonNull
  private final SquareFrameLayout rootView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ImageView playIv;

  private WkmomentsItemMediaBinding(@NonNull SquareFrameLayout rootView,
      @NonNull ImageView imageView, @NonNull ImageView playIv) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.playIv = playIv;
  }

  @Override
  @NonNull
  public SquareFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WkmomentsItemMediaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WkmomentsItemMediaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout parameters without attaching; the branch below attaches only when
    // asked, and then parent must not be null.
    View root = inflater.inflate(R.layout.wkmoments_item_media, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WkmomentsItemMediaBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with id holding its resource id.
    int id;
    missingId: {
      // imageView is checked before playIv, so a layout missing both reports imageView.
      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.playIv;
      ImageView playIv = ViewBindings.findChildViewById(rootView, id);
      if (playIv == null) {
        break missingId;
      }

      // The cast needs the root to be a SquareFrameLayout, not just any FrameLayout, or it throws
      // ClassCastException.
      return new WkmomentsItemMediaBinding((SquareFrameLayout) rootView, imageView, playIv);
    }
    // id still holds the resource id whose lookup returned null, turned into a name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

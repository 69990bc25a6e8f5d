/*
 * Connects the popup action layout to typed fields. inflate turns the layout resource into a view
 * tree without attaching it, optionally adds it to the parent itself, then passes the root to
 * bind. bind looks up the comment row, the like row and the like label by ID, and builds the
 * binding only when all three exist. The root is cast to LinearLayout, so the layout's top element
 * must be one.
 */
package com.chat.moments.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.chat.moments.R;

public final class WkmomentsPopupActionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout commentLayout;

  @NonNull
  public final LinearLayout likeLayout;

  @NonNull
  public final TextView likeTv;

  private WkmomentsPopupActionBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout commentLayout, @NonNull LinearLayout likeLayout,
      @NonNull TextView likeTv) {
    this.rootView = rootView;
    this.commentLayout = commentLayout;
    this.likeLayout = likeLayout;
    this.likeTv = likeTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WkmomentsPopupActionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WkmomentsPopupActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is always passed as false here, so the parent only supplies layout params and
    // inflate returns the new root rather than the parent. The root is added by hand below, so
    // bind always gets the inflated view.
    View root = inflater.inflate(R.layout.wkmoments_popup_action, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must not be null, or this call throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WkmomentsPopupActionBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup stores its ID in id before searching. The first missing view breaks out with id
    // still naming it, and that name goes into the exception.
    missingId: {
      id = R.id.commentLayout;
      LinearLayout commentLayout = ViewBindings.findChildViewById(rootView, id);
      if (commentLayout == null) {
        break missingId;
      }

      id = R.id.likeLayout;
      LinearLayout likeLayout = ViewBindings.findChildViewById(rootView, id);
      if (likeLayout == null) {
        break missingId;
      }

      id = R.id.likeTv;
      TextView likeTv = ViewBindings.findChildViewById(rootView, id);
      if (likeTv == null) {
        break missingId;
      }

      return new WkmomentsPopupActionBinding((LinearLayout) rootView, commentLayout, likeLayout,
          likeTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

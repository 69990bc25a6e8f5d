/*
 * Binds the user detail row layout, whose root must be a LinearLayout, and exposes its single
 * images container. It follows the usual path: inflate builds the view tree unattached, optionally
 * adds it to the parent, then bind checks that the child exists.
 */
package com.chat.moments.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.chat.moments.R;

public final class WkmomentsUserDetailRowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout imgsLayout;

  private WkmomentsUserDetailRowBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout imgsLayout) {
    this.rootView = rootView;
    this.imgsLayout = imgsLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WkmomentsUserDetailRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WkmomentsUserDetailRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is never attached during inflation, so the returned view is the row root, which
    // bind then casts.
    View root = inflater.inflate(R.layout.wkmoments_user_detail_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WkmomentsUserDetailRowBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before the lookup, so a missing imgsLayout breaks out with id ready for the error
    // message.
    missingId: {
      id = R.id.imgsLayout;
      LinearLayout imgsLayout = ViewBindings.findChildViewById(rootView, id);
      if (imgsLayout == null) {
        break missingId;
      }

      return new WkmomentsUserDetailRowBinding((LinearLayout) rootView, imgsLayout);
    }
    // Turns the missing ID into its resource name so the NullPointerException says which view the
    // layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

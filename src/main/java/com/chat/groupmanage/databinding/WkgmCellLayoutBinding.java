/*
 * Binds a cell layout made of an avatar and a title label inside a LinearLayout root. bind looks
 * up the two children by ID and exposes the root a second time as cellLayout. Both inflate
 * overloads end in bind, so every path applies the same lookups and failure handling.
 */
package com.chat.groupmanage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.chat.base.ui.components.AvatarView;
import com.chat.groupmanage.R;

public final class WkgmCellLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AvatarView cellAvatarView;

  @NonNull
  public final LinearLayout cellLayout;

  @NonNull
  public final TextView cellTitleTv;

  private WkgmCellLayoutBinding(@NonNull LinearLayout rootView, @NonNull AvatarView cellAvatarView,
      @NonNull LinearLayout cellLayout, @NonNull TextView cellTitleTv) {
    this.rootView = rootView;
    this.cellAvatarView = cellAvatarView;
    this.cellLayout = cellLayout;
    this.cellTitleTv = cellTitleTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WkgmCellLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WkgmCellLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.wkgm_cell_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WkgmCellLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.cellAvatarView;
      AvatarView cellAvatarView = ViewBindings.findChildViewById(rootView, id);
      if (cellAvatarView == null) {
        break missingId;
      }

      // The root itself serves as cellLayout, so it is taken by cast rather than searched for
      // among its children. No null check is needed, and id is not updated for this step.
      LinearLayout cellLayout = (LinearLayout) rootView;

      id = R.id.cellTitleTv;
      TextView cellTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (cellTitleTv == null) {
        break missingId;
      }

      // rootView is passed twice, as the private root and as cellLayout, so both fields refer to
      // the same object.
      return new WkgmCellLayoutBinding((LinearLayout) rootView, cellAvatarView, cellLayout,
          cellTitleTv);
    }
    // Only cellAvatarView or cellTitleTv can reach this point, since those are the only lookups
    // that break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

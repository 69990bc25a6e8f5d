package com.chat.security.databinding;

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
import com.chat.security.R;

public final class WksecItemBlacklistLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AvatarView avatarView;

  @NonNull
  public final TextView nameTv;

  @NonNull
  public final TextView removeTv;

  private WksecItemBlacklistLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull AvatarView avatarView, @NonNull TextView nameTv, @NonNull TextView removeTv) {
    this.rootView = rootView;
    this.avatarView = avatarView;
    this.nameTv = nameTv;
    this.removeTv = removeTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WksecItemBlacklistLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WksecItemBlacklistLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent gives the root layout params from that container, while attachToRoot false
    // leaves attaching to the addView branch below.
    View root = inflater.inflate(R.layout.wksec_item_blacklist_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WksecItemBlacklistLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order avatarView, nameTv, removeTv, and the first null skips the rest. At
    // that point id names the missing view for the exception built below.
    missingId: {
      id = R.id.avatarView;
      AvatarView avatarView = ViewBindings.findChildViewById(rootView, id);
      if (avatarView == null) {
        break missingId;
      }

      id = R.id.nameTv;
      TextView nameTv = ViewBindings.findChildViewById(rootView, id);
      if (nameTv == null) {
        break missingId;
      }

      id = R.id.removeTv;
      TextView removeTv = ViewBindings.findChildViewById(rootView, id);
      if (removeTv == null) {
        break missingId;
      }

      return new WksecItemBlacklistLayoutBinding((LinearLayout) rootView, avatarView, nameTv,
          removeTv);
    }
    // Resolves the id to a resource name for the message. If the resources do not know the id
    // itself, getResourceName throws its own NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

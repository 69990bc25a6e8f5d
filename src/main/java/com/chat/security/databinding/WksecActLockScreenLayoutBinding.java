package com.chat.security.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.chat.base.ui.components.AvatarView;
import com.chat.security.R;

public final class WksecActLockScreenLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AvatarView avatarView;

  @NonNull
  public final TextView logoutTv;

  @NonNull
  public final TextView nameTv;

  @NonNull
  public final Button unlockBtn;

  private WksecActLockScreenLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull AvatarView avatarView, @NonNull TextView logoutTv, @NonNull TextView nameTv,
      @NonNull Button unlockBtn) {
    this.rootView = rootView;
    this.avatarView = avatarView;
    this.logoutTv = logoutTv;
    this.nameTv = nameTv;
    this.unlockBtn = unlockBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WksecActLockScreenLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root is not attached anywhere, so the caller must add getRoot() to a
    // container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WksecActLockScreenLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.wksec_act_lock_screen_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WksecActLockScreenLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order avatarView, logoutTv, nameTv, unlockBtn and stop at the first null.
    // If both nameTv and unlockBtn were absent, only nameTv would be reported, because id was last
    // set to R.id.nameTv before the break.
    missingId: {
      id = R.id.avatarView;
      AvatarView avatarView = ViewBindings.findChildViewById(rootView, id);
      if (avatarView == null) {
        break missingId;
      }

      id = R.id.logoutTv;
      TextView logoutTv = ViewBindings.findChildViewById(rootView, id);
      if (logoutTv == null) {
        break missingId;
      }

      id = R.id.nameTv;
      TextView nameTv = ViewBindings.findChildViewById(rootView, id);
      if (nameTv == null) {
        break missingId;
      }

      id = R.id.unlockBtn;
      Button unlockBtn = ViewBindings.findChildViewById(rootView, id);
      if (unlockBtn == null) {
        break missingId;
      }

      return new WksecActLockScreenLayoutBinding((LinearLayout) rootView, avatarView, logoutTv,
          nameTv, unlockBtn);
    }
    // getResourceName turns the numeric id into its full resource name, so the exception message
    // identifies the missing view by name rather than as an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

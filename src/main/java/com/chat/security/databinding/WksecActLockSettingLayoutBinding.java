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

import com.chat.base.ui.components.SwitchView;
import com.chat.security.R;

public final class WksecActLockSettingLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout changePwdLayout;

  @NonNull
  public final TextView changePwdTv;

  @NonNull
  public final LinearLayout lockAfterLayout;

  @NonNull
  public final TextView lockAfterTv;

  @NonNull
  public final SwitchView lockSwitch;

  /**
   * The constructor is private, so a binding can only come from bind, which has already checked
   * that none of the arguments are null.
   */
  private WksecActLockSettingLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout changePwdLayout, @NonNull TextView changePwdTv,
      @NonNull LinearLayout lockAfterLayout, @NonNull TextView lockAfterTv,
      @NonNull SwitchView lockSwitch) {
    this.rootView = rootView;
    this.changePwdLayout = changePwdLayout;
    this.changePwdTv = changePwdTv;
    this.lockAfterLayout = lockAfterLayout;
    this.lockAfterTv = lockAfterTv;
    this.lockSwitch = lockSwitch;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WksecActLockSettingLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WksecActLockSettingLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded to the inflater, so the inflater returns the layout's own
    // root. Attaching, when requested, happens through parent.addView.
    View root = inflater.inflate(R.layout.wksec_act_lock_setting_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WksecActLockSettingLayoutBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block gives a single exit: any failed lookup breaks to the shared error path
    // below with id still holding the view that could not be found. For example, a layout without
    // lockAfterTv yields a message naming that id.
    missingId: {
      id = R.id.changePwdLayout;
      LinearLayout changePwdLayout = ViewBindings.findChildViewById(rootView, id);
      if (changePwdLayout == null) {
        break missingId;
      }

      id = R.id.changePwdTv;
      TextView changePwdTv = ViewBindings.findChildViewById(rootView, id);
      if (changePwdTv == null) {
        break missingId;
      }

      id = R.id.lockAfterLayout;
      LinearLayout lockAfterLayout = ViewBindings.findChildViewById(rootView, id);
      if (lockAfterLayout == null) {
        break missingId;
      }

      id = R.id.lockAfterTv;
      TextView lockAfterTv = ViewBindings.findChildViewById(rootView, id);
      if (lockAfterTv == null) {
        break missingId;
      }

      id = R.id.lockSwitch;
      SwitchView lockSwitch = ViewBindings.findChildViewById(rootView, id);
      if (lockSwitch == null) {
        break missingId;
      }

      return new WksecActLockSettingLayoutBinding((LinearLayout) rootView, changePwdLayout,
          changePwdTv, lockAfterLayout, lockAfterTv, lockSwitch);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

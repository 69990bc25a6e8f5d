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

public final class WksecActSecurityLayoutBinding implements ViewBinding {
  /**
   * The root is kept private and reached only through getRoot, which returns it typed as
   * LinearLayout rather than as a plain View.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout blacklistLayout;

  @NonNull
  public final TextView blacklistTv;

  @NonNull
  public final LinearLayout chatPwdLayout;

  @NonNull
  public final TextView chatPwdTv;

  @NonNull
  public final SwitchView deviceLockSwitch;

  @NonNull
  public final LinearLayout devicesLayout;

  @NonNull
  public final TextView devicesTv;

  @NonNull
  public final LinearLayout lockScreenLayout;

  @NonNull
  public final TextView lockScreenTv;

  @NonNull
  public final SwitchView screenshotSwitch;

  @NonNull
  public final SwitchView searchByPhoneSwitch;

  @NonNull
  public final SwitchView searchByShortSwitch;

  /**
   * Takes the root plus all twelve children, and only bind calls it, after checking each lookup
   * for null.
   */
  private WksecActSecurityLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout blacklistLayout, @NonNull TextView blacklistTv,
      @NonNull LinearLayout chatPwdLayout, @NonNull TextView chatPwdTv,
      @NonNull SwitchView deviceLockSwitch, @NonNull LinearLayout devicesLayout,
      @NonNull TextView devicesTv, @NonNull LinearLayout lockScreenLayout,
      @NonNull TextView lockScreenTv, @NonNull SwitchView screenshotSwitch,
      @NonNull SwitchView searchByPhoneSwitch, @NonNull SwitchView searchByShortSwitch) {
    this.rootView = rootView;
    this.blacklistLayout = blacklistLayout;
    this.blacklistTv = blacklistTv;
    this.chatPwdLayout = chatPwdLayout;
    this.chatPwdTv = chatPwdTv;
    this.deviceLockSwitch = deviceLockSwitch;
    this.devicesLayout = devicesLayout;
    this.devicesTv = devicesTv;
    this.lockScreenLayout = lockScreenLayout;
    this.lockScreenTv = lockScreenTv;
    this.screenshotSwitch = screenshotSwitch;
    this.searchByPhoneSwitch = searchByPhoneSwitch;
    this.searchByShortSwitch = searchByShortSwitch;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WksecActSecurityLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the root's layout attributes are not turned
    // into layout params from a container until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WksecActSecurityLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.wksec_act_security_layout, parent, false);
    if (attachToParent) {
      // This branch needs a non-null parent, because addView on null throws NullPointerException
      // before bind runs.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WksecActSecurityLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Each step overwrites id first, so a break leaves id on the lookup that failed. For example,
    // if screenshotSwitch is absent, the nine earlier lookups succeed, id becomes
    // R.id.screenshotSwitch, and the two later switches are never searched.
    missingId: {
      id = R.id.blacklistLayout;
      LinearLayout blacklistLayout = ViewBindings.findChildViewById(rootView, id);
      if (blacklistLayout == null) {
        break missingId;
      }

      id = R.id.blacklistTv;
      TextView blacklistTv = ViewBindings.findChildViewById(rootView, id);
      if (blacklistTv == null) {
        break missingId;
      }

      id = R.id.chatPwdLayout;
      LinearLayout chatPwdLayout = ViewBindings.findChildViewById(rootView, id);
      if (chatPwdLayout == null) {
        break missingId;
      }

      id = R.id.chatPwdTv;
      TextView chatPwdTv = ViewBindings.findChildViewById(rootView, id);
      if (chatPwdTv == null) {
        break missingId;
      }

      id = R.id.deviceLockSwitch;
      SwitchView deviceLockSwitch = ViewBindings.findChildViewById(rootView, id);
      if (deviceLockSwitch == null) {
        break missingId;
      }

      id = R.id.devicesLayout;
      LinearLayout devicesLayout = ViewBindings.findChildViewById(rootView, id);
      if (devicesLayout == null) {
        break missingId;
      }

      id = R.id.devicesTv;
      TextView devicesTv = ViewBindings.findChildViewById(rootView, id);
      if (devicesTv == null) {
        break missingId;
      }

      id = R.id.lockScreenLayout;
      LinearLayout lockScreenLayout = ViewBindings.findChildViewById(rootView, id);
      if (lockScreenLayout == null) {
        break missingId;
      }

      id = R.id.lockScreenTv;
      TextView lockScreenTv = ViewBindings.findChildViewById(rootView, id);
      if (lockScreenTv == null) {
        break missingId;
      }

      id = R.id.screenshotSwitch;
      SwitchView screenshotSwitch = ViewBindings.findChildViewById(rootView, id);
      if (screenshotSwitch == null) {
        break missingId;
      }

      id = R.id.searchByPhoneSwitch;
      SwitchView searchByPhoneSwitch = ViewBindings.findChildViewById(rootView, id);
      if (searchByPhoneSwitch == null) {
        break missingId;
      }

      id = R.id.searchByShortSwitch;
      SwitchView searchByShortSwitch = ViewBindings.findChildViewById(rootView, id);
      if (searchByShortSwitch == null) {
        break missingId;
      }

      // The cast is only checked at runtime. A root that is not a LinearLayout throws
      // ClassCastException here rather than the missing-view error.
      return new WksecActSecurityLayoutBinding((LinearLayout) rootView, blacklistLayout,
          blacklistTv, chatPwdLayout, chatPwdTv, deviceLockSwitch, devicesLayout, devicesTv,
          lockScreenLayout, lockScreenTv, screenshotSwitch, searchByPhoneSwitch,
          searchByShortSwitch);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message is the fixed prefix followed by the full resource name of the missing id, in the
    // package:type/entry form.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

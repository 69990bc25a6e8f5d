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

import com.chat.security.R;

public final class WksecItemDeviceLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * All four fields share the TextView type, and bind checks only that each id is present, not
   * which view carries which text.
   */
  @NonNull
  public final TextView deleteTv;

  @NonNull
  public final TextView deviceModelTv;

  @NonNull
  public final TextView deviceNameTv;

  @NonNull
  public final TextView lastLoginTv;

  private WksecItemDeviceLayoutBinding(@NonNull LinearLayout rootView, @NonNull TextView deleteTv,
      @NonNull TextView deviceModelTv, @NonNull TextView deviceNameTv,
      @NonNull TextView lastLoginTv) {
    this.rootView = rootView;
    this.deleteTv = deleteTv;
    this.deviceModelTv = deviceModelTv;
    this.deviceNameTv = deviceNameTv;
    this.lastLoginTv = lastLoginTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WksecItemDeviceLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WksecItemDeviceLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the returned view is the row root itself, which bind needs;
    // attaching happens separately below.
    View root = inflater.inflate(R.layout.wksec_item_device_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WksecItemDeviceLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before searching. For example, when deviceNameTv is missing, deleteTv and
    // deviceModelTv are found, id becomes R.id.deviceNameTv, the break skips lastLoginTv, and that
    // id is reported.
    missingId: {
      id = R.id.deleteTv;
      TextView deleteTv = ViewBindings.findChildViewById(rootView, id);
      if (deleteTv == null) {
        break missingId;
      }

      id = R.id.deviceModelTv;
      TextView deviceModelTv = ViewBindings.findChildViewById(rootView, id);
      if (deviceModelTv == null) {
        break missingId;
      }

      id = R.id.deviceNameTv;
      TextView deviceNameTv = ViewBindings.findChildViewById(rootView, id);
      if (deviceNameTv == null) {
        break missingId;
      }

      id = R.id.lastLoginTv;
      TextView lastLoginTv = ViewBindings.findChildViewById(rootView, id);
      if (lastLoginTv == null) {
        break missingId;
      }

      // This line is reached only with all four TextViews found, which keeps every @NonNull field
      // non-null.
      return new WksecItemDeviceLayoutBinding((LinearLayout) rootView, deleteTv, deviceModelTv,
          deviceNameTv, lastLoginTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

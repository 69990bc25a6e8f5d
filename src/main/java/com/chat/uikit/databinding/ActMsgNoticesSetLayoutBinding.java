/*
 * Binds the act_msg_notices_set_layout tree, exposing its LinearLayout root plus nine required
 * children. These are four SwitchView toggles, three LinearLayout rows, one TextView and a
 * SmartRefreshLayout. The inflate overloads produce a view and pass it to bind, which looks up
 * each id in declaration order. bind returns an instance only when every lookup succeeds, so all
 * public fields are non-null for the binding's lifetime.
 */
package com.chat.uikit.databinding;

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
import com.chat.uikit.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class ActMsgNoticesSetLayoutBinding implements ViewBinding {
  /**
   * Returned by getRoot as a LinearLayout rather than a plain View, sparing callers a cast.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout keepAliveLayout;

  @NonNull
  public final SwitchView newMsgNoticeDetailSwitch;

  @NonNull
  public final SwitchView newMsgNoticeSwitch;

  @NonNull
  public final LinearLayout openNoticeLayout;

  @NonNull
  public final LinearLayout openRTCNoticeLayout;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final SwitchView shockSwitch;

  @NonNull
  public final TextView voiceShockDescTv;

  @NonNull
  public final SwitchView voiceSwitch;

  /**
   * Only bind calls this, and only after all nine lookups have returned non-null views.
   */
  private ActMsgNoticesSetLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout keepAliveLayout, @NonNull SwitchView newMsgNoticeDetailSwitch,
      @NonNull SwitchView newMsgNoticeSwitch, @NonNull LinearLayout openNoticeLayout,
      @NonNull LinearLayout openRTCNoticeLayout, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull SwitchView shockSwitch, @NonNull TextView voiceShockDescTv,
      @NonNull SwitchView voiceSwitch) {
    this.rootView = rootView;
    this.keepAliveLayout = keepAliveLayout;
    this.newMsgNoticeDetailSwitch = newMsgNoticeDetailSwitch;
    this.newMsgNoticeSwitch = newMsgNoticeSwitch;
    this.openNoticeLayout = openNoticeLayout;
    this.openRTCNoticeLayout = openRTCNoticeLayout;
    this.refreshLayout = refreshLayout;
    this.shockSwitch = shockSwitch;
    this.voiceShockDescTv = voiceShockDescTv;
    this.voiceSwitch = voiceSwitch;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActMsgNoticesSetLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating without a container; the caller gets a detached root and must add it
    // somewhere itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActMsgNoticesSetLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false and then calling addView keeps the return value as the
    // layout root in both cases. A true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.act_msg_notices_set_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActMsgNoticesSetLayoutBinding bind(@NonNull View rootView) {
    int id;
    // A missing view breaks out of this block with id still set to the failing lookup. If
    // openRTCNoticeLayout is absent, for instance, the first four lookups have succeeded, and
    // refreshLayout through voiceSwitch are skipped.
    missingId: {
      id = R.id.keepAliveLayout;
      LinearLayout keepAliveLayout = ViewBindings.findChildViewById(rootView, id);
      if (keepAliveLayout == null) {
        break missingId;
      }

      id = R.id.newMsgNoticeDetailSwitch;
      SwitchView newMsgNoticeDetailSwitch = ViewBindings.findChildViewById(rootView, id);
      if (newMsgNoticeDetailSwitch == null) {
        break missingId;
      }

      id = R.id.newMsgNoticeSwitch;
      SwitchView newMsgNoticeSwitch = ViewBindings.findChildViewById(rootView, id);
      if (newMsgNoticeSwitch == null) {
        break missingId;
      }

      id = R.id.openNoticeLayout;
      LinearLayout openNoticeLayout = ViewBindings.findChildViewById(rootView, id);
      if (openNoticeLayout == null) {
        break missingId;
      }

      id = R.id.openRTCNoticeLayout;
      LinearLayout openRTCNoticeLayout = ViewBindings.findChildViewById(rootView, id);
      if (openRTCNoticeLayout == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      // R.id.refreshLayout is one app-wide constant shared with other layouts. The search is
      // scoped to rootView, so only this tree's view with that id is returned.
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.shockSwitch;
      SwitchView shockSwitch = ViewBindings.findChildViewById(rootView, id);
      if (shockSwitch == null) {
        break missingId;
      }

      id = R.id.voiceShockDescTv;
      TextView voiceShockDescTv = ViewBindings.findChildViewById(rootView, id);
      if (voiceShockDescTv == null) {
        break missingId;
      }

      id = R.id.voiceSwitch;
      SwitchView voiceSwitch = ViewBindings.findChildViewById(rootView, id);
      if (voiceSwitch == null) {
        break missingId;
      }

      // The cast assumes the layout's root element is a LinearLayout; otherwise a
      // ClassCastException is thrown here.
      return new ActMsgNoticesSetLayoutBinding((LinearLayout) rootView, keepAliveLayout,
          newMsgNoticeDetailSwitch, newMsgNoticeSwitch, openNoticeLayout, openRTCNoticeLayout,
          refreshLayout, shockSwitch, voiceShockDescTv, voiceSwitch);
    }
    // getResourceName maps the failing numeric id back to its resource name, so the
    // NullPointerException message names the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the invite confirmation layout: a title label, the inviter's avatar, a RecyclerView,
 * remark and status labels, and a MaterialButton, all under a LinearLayout root. inflate creates
 * the tree from the layout resource and hands the root to bind. bind resolves the six children in
 * a fixed order and stops at the first one that is absent. Once a binding exists, every public
 * field holds a resolved view, so callers can use them without null checks.
 */
package com.chat.groupmanage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.chat.base.ui.components.AvatarView;
import com.chat.groupmanage.R;
import com.google.android.material.button.MaterialButton;

public final class WkgmInviteConfirmLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView inviteTitleTv;

  @NonNull
  public final AvatarView inviterAvatarView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView remarkTv;

  @NonNull
  public final TextView statusTv;

  @NonNull
  public final MaterialButton sureBtn;

  private WkgmInviteConfirmLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView inviteTitleTv, @NonNull AvatarView inviterAvatarView,
      @NonNull RecyclerView recyclerView, @NonNull TextView remarkTv, @NonNull TextView statusTv,
      @NonNull MaterialButton sureBtn) {
    this.rootView = rootView;
    this.inviteTitleTv = inviteTitleTv;
    this.inviterAvatarView = inviterAvatarView;
    this.recyclerView = recyclerView;
    this.remarkTv = remarkTv;
    this.statusTv = statusTv;
    this.sureBtn = sureBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WkgmInviteConfirmLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WkgmInviteConfirmLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, with the parent used only for layout params. The root is attached
    // afterwards only if attachToParent is true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.wkgm_invite_confirm_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WkgmInviteConfirmLayoutBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup so that, on a break, it names the missing view. If
    // remarkTv and sureBtn were both absent, remarkTv would be reported because it is searched
    // first.
    missingId: {
      id = R.id.inviteTitleTv;
      TextView inviteTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (inviteTitleTv == null) {
        break missingId;
      }

      id = R.id.inviterAvatarView;
      AvatarView inviterAvatarView = ViewBindings.findChildViewById(rootView, id);
      if (inviterAvatarView == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      // The search is limited to this binding's own root, so the same recyclerView ID used in
      // another layout does not interfere.
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.remarkTv;
      TextView remarkTv = ViewBindings.findChildViewById(rootView, id);
      if (remarkTv == null) {
        break missingId;
      }

      id = R.id.statusTv;
      TextView statusTv = ViewBindings.findChildViewById(rootView, id);
      if (statusTv == null) {
        break missingId;
      }

      id = R.id.sureBtn;
      // The cast to MaterialButton happens at the assignment, so a view with this ID of a
      // different class throws ClassCastException here.
      MaterialButton sureBtn = ViewBindings.findChildViewById(rootView, id);
      if (sureBtn == null) {
        break missingId;
      }

      // Reached only after all six lookups succeed; the cast requires the root to be a
      // LinearLayout.
      return new WkgmInviteConfirmLayoutBinding((LinearLayout) rootView, inviteTitleTv,
          inviterAvatarView, recyclerView, remarkTv, statusTv, sureBtn);
    }
    // The integer ID is turned into its resource name so that the exception identifies which of
    // the six views was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the act_my_info_layout tree, giving typed access to its LinearLayout root and twelve
 * required children. These include an AvatarView, a SmartRefreshLayout, several LinearLayout rows
 * with their TextView values, and an AppCompatImageView. The inflate overloads create the tree and
 * hand it to bind. bind checks the twelve ids in declaration order and either returns a fully
 * populated instance or throws naming the first absent view.
 */
package com.chat.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.chat.base.ui.components.AvatarView;
import com.chat.uikit.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class ActMyInfoLayoutBinding implements ViewBinding {
  /**
   * Exposed only through getRoot, whose covariant LinearLayout type spares callers a cast.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AvatarView avatarView;

  @NonNull
  public final LinearLayout headLayout;

  @NonNull
  public final TextView idLeftTv;

  @NonNull
  public final AppCompatImageView identityIv;

  @NonNull
  public final LinearLayout identityLayout;

  @NonNull
  public final TextView identityTv;

  @NonNull
  public final LinearLayout nameLayout;

  @NonNull
  public final TextView nameTv;

  @NonNull
  public final LinearLayout qrLayout;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final LinearLayout sexLayout;

  @NonNull
  public final TextView sexTv;

  /**
   * Private, so each instance comes from bind with all twelve views already checked for null.
   */
  private ActMyInfoLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull AvatarView avatarView, @NonNull LinearLayout headLayout,
      @NonNull TextView idLeftTv, @NonNull AppCompatImageView identityIv,
      @NonNull LinearLayout identityLayout, @NonNull TextView identityTv,
      @NonNull LinearLayout nameLayout, @NonNull TextView nameTv, @NonNull LinearLayout qrLayout,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull LinearLayout sexLayout,
      @NonNull TextView sexTv) {
    this.rootView = rootView;
    this.avatarView = avatarView;
    this.headLayout = headLayout;
    this.idLeftTv = idLeftTv;
    this.identityIv = identityIv;
    this.identityLayout = identityLayout;
    this.identityTv = identityTv;
    this.nameLayout = nameLayout;
    this.nameTv = nameTv;
    this.qrLayout = qrLayout;
    this.refreshLayout = refreshLayout;
    this.sexLayout = sexLayout;
    this.sexTv = sexTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActMyInfoLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, leaving placement of the detached root to the
    // caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActMyInfoLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only shapes the root's layout params here. Attaching happens through
    // addView below, and a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.act_my_info_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActMyInfoLayoutBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block exits early on the first null lookup, with id still set to that lookup. If
    // identityTv is missing, for example, avatarView through identityLayout (five views) have been
    // found, and the remaining six lookups, nameLayout through sexTv, never run.
    missingId: {
      id = R.id.avatarView;
      // findChildViewById searches the root's descendants, so the ids must belong to views inside
      // the root, not to the root itself.
      AvatarView avatarView = ViewBindings.findChildViewById(rootView, id);
      if (avatarView == null) {
        break missingId;
      }

      id = R.id.headLayout;
      LinearLayout headLayout = ViewBindings.findChildViewById(rootView, id);
      if (headLayout == null) {
        break missingId;
      }

      id = R.id.idLeftTv;
      TextView idLeftTv = ViewBindings.findChildViewById(rootView, id);
      if (idLeftTv == null) {
        break missingId;
      }

      id = R.id.identityIv;
      AppCompatImageView identityIv = ViewBindings.findChildViewById(rootView, id);
      if (identityIv == null) {
        break missingId;
      }

      id = R.id.identityLayout;
      LinearLayout identityLayout = ViewBindings.findChildViewById(rootView, id);
      if (identityLayout == null) {
        break missingId;
      }

      id = R.id.identityTv;
      TextView identityTv = ViewBindings.findChildViewById(rootView, id);
      if (identityTv == null) {
        break missingId;
      }

      id = R.id.nameLayout;
      LinearLayout nameLayout = ViewBindings.findChildViewById(rootView, id);
      if (nameLayout == null) {
        break missingId;
      }

      id = R.id.nameTv;
      TextView nameTv = ViewBindings.findChildViewById(rootView, id);
      if (nameTv == null) {
        break missingId;
      }

      id = R.id.qrLayout;
      LinearLayout qrLayout = ViewBindings.findChildViewById(rootView, id);
      if (qrLayout == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      // R.id.refreshLayout is shared with other layouts; scoping the search to rootView keeps it
      // bound to this tree's view.
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.sexLayout;
      LinearLayout sexLayout = ViewBindings.findChildViewById(rootView, id);
      if (sexLayout == null) {
        break missingId;
      }

      id = R.id.sexTv;
      TextView sexTv = ViewBindings.findChildViewById(rootView, id);
      if (sexTv == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root element; any other type throws a ClassCastException
      // here.
      return new ActMyInfoLayoutBinding((LinearLayout) rootView, avatarView, headLayout, idLeftTv,
          identityIv, identityLayout, identityTv, nameLayout, nameTv, qrLayout, refreshLayout,
          sexLayout, sexTv);
    }
    // Converts the failing numeric id into its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

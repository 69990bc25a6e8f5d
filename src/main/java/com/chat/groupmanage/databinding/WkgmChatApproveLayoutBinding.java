/*
 * Binds the approve message layout: a content TextView inside a LinearLayout root that is also
 * exposed as wkgmApproveRootView. bind performs the single child lookup and throws if that view is
 * absent. The inflate overloads build the view tree and delegate to bind.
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

import com.chat.groupmanage.R;

public final class WkgmChatApproveLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView wkgmApproveContentTv;

  @NonNull
  public final LinearLayout wkgmApproveRootView;

  private WkgmChatApproveLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView wkgmApproveContentTv, @NonNull LinearLayout wkgmApproveRootView) {
    this.rootView = rootView;
    this.wkgmApproveContentTv = wkgmApproveContentTv;
    this.wkgmApproveRootView = wkgmApproveRootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WkgmChatApproveLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WkgmChatApproveLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.wkgm_chat_approve_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WkgmChatApproveLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.wkgmApproveContentTv;
      TextView wkgmApproveContentTv = ViewBindings.findChildViewById(rootView, id);
      if (wkgmApproveContentTv == null) {
        break missingId;
      }

      // The root itself is wkgmApproveRootView, so it comes from a cast, not a search, and cannot
      // be null here.
      LinearLayout wkgmApproveRootView = (LinearLayout) rootView;

      // The same root object fills both rootView and wkgmApproveRootView.
      return new WkgmChatApproveLayoutBinding((LinearLayout) rootView, wkgmApproveContentTv,
          wkgmApproveRootView);
    }
    // Only wkgmApproveContentTv can be missing, so this message always names that ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

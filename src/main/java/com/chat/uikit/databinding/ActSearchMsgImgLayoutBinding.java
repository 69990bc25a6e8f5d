/*
 * Binds act_search_msg_img_layout to a root LinearLayout and four required children: a TextView, a
 * RecyclerView, a SmartRefreshLayout and a CommonLoadingView. Both inflate overloads end in bind,
 * which resolves the ids one after another and throws NullPointerException naming the first one
 * not found. The fields are final and set once, so a binding keeps the views of the root it was
 * built from.
 */
package com.chat.uikit.databinding;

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

import com.chat.base.ui.components.CommonLoadingView;
import com.chat.uikit.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class ActSearchMsgImgLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView nodataTv;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  /**
   * The field is named spinKit, while the id it is read from is R.id.spin_kit.
   */
  @NonNull
  public final CommonLoadingView spinKit;

  private ActSearchMsgImgLayoutBinding(@NonNull LinearLayout rootView, @NonNull TextView nodataTv,
      @NonNull RecyclerView recyclerView, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull CommonLoadingView spinKit) {
    this.rootView = rootView;
    this.nodataTv = nodataTv;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.spinKit = spinKit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActSearchMsgImgLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attach: the root is returned detached, without layout params built from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActSearchMsgImgLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.act_search_msg_img_layout, parent, false);
    // parent must not be null when this is true, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root must be a LinearLayout, since it is cast before the constructor call.
   */
  @NonNull
  public static ActSearchMsgImgLayoutBinding bind(@NonNull View rootView) {
    // The first missing view breaks out of the block and its id is reported.
    int id;
    missingId: {
      id = R.id.nodataTv;
      TextView nodataTv = ViewBindings.findChildViewById(rootView, id);
      if (nodataTv == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      // On a break here id is R.id.spin_kit, so the error names that resource even though the
      // field is spinKit.
      id = R.id.spin_kit;
      CommonLoadingView spinKit = ViewBindings.findChildViewById(rootView, id);
      if (spinKit == null) {
        break missingId;
      }

      return new ActSearchMsgImgLayoutBinding((LinearLayout) rootView, nodataTv, recyclerView,
          refreshLayout, spinKit);
    }
    // id still holds the id of the failing lookup, because each step sets it before searching.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

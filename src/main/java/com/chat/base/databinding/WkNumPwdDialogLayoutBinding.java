/*
 * Binds the numeric password dialog layout, whose one required child is a NumPwdView. inflate
 * builds wk_num_pwd_dialog_layout and passes the root to bind, which returns a binding or throws
 * if that child is absent.
 */
package com.chat.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.chat.base.R;
import com.chat.base.views.pwdview.NumPwdView;

public final class WkNumPwdDialogLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final NumPwdView numPwdLayout;

  private WkNumPwdDialogLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull NumPwdView numPwdLayout) {
    this.rootView = rootView;
    this.numPwdLayout = numPwdLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WkNumPwdDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WkNumPwdDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to addView below, so parent only lends layout parameters; parent must be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.wk_num_pwd_dialog_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WkNumPwdDialogLayoutBinding bind(@NonNull View rootView) {
    // Looks up the required child; if it is missing it is reported below.
    int id;
    missingId: {
      id = R.id.numPwdLayout;
      NumPwdView numPwdLayout = ViewBindings.findChildViewById(rootView, id);
      if (numPwdLayout == null) {
        break missingId;
      }

      // The root is cast without a check, so a layout whose root is not a LinearLayout fails here
      // with ClassCastException.
      return new WkNumPwdDialogLayoutBinding((LinearLayout) rootView, numPwdLayout);
    }
    // Reached only through the break above, with id still set to R.id.numPwdLayout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

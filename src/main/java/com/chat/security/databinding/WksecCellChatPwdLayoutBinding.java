package com.chat.security.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.chat.base.ui.components.SwitchView;
import com.chat.security.R;

public final class WksecCellChatPwdLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SwitchView chatPwdSwitch;

  private WksecCellChatPwdLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull SwitchView chatPwdSwitch) {
    this.rootView = rootView;
    this.chatPwdSwitch = chatPwdSwitch;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WksecCellChatPwdLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WksecCellChatPwdLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A given parent only shapes the root's layout params here. The root is added to parent below
    // when attachToParent is true, and that case needs parent to be non-null.
    View root = inflater.inflate(R.layout.wksec_cell_chat_pwd_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WksecCellChatPwdLayoutBinding bind(@NonNull View rootView) {
    int id;
    // There is a single lookup, so id can only be R.id.chatPwdSwitch when the error path runs.
    missingId: {
      id = R.id.chatPwdSwitch;
      SwitchView chatPwdSwitch = ViewBindings.findChildViewById(rootView, id);
      if (chatPwdSwitch == null) {
        break missingId;
      }

      // Casts the root, so a root that is not a LinearLayout fails with ClassCastException.
      return new WksecCellChatPwdLayoutBinding((LinearLayout) rootView, chatPwdSwitch);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

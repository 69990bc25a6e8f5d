package com.chat.security.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.chat.security.R;

public final class WksecActSetChatPwdLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText chatPwdEt;

  @NonNull
  public final EditText confirmPwdEt;

  @NonNull
  public final EditText loginPwdEt;

  @NonNull
  public final Button saveBtn;

  private WksecActSetChatPwdLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull EditText chatPwdEt, @NonNull EditText confirmPwdEt, @NonNull EditText loginPwdEt,
      @NonNull Button saveBtn) {
    this.rootView = rootView;
    this.chatPwdEt = chatPwdEt;
    this.confirmPwdEt = confirmPwdEt;
    this.loginPwdEt = loginPwdEt;
    this.saveBtn = saveBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WksecActSetChatPwdLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): the root is built without a parent and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WksecActSetChatPwdLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.wksec_act_set_chat_pwd_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WksecActSetChatPwdLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Lookups follow the order chatPwdEt, confirmPwdEt, loginPwdEt, saveBtn. A layout missing both
    // confirmPwdEt and saveBtn reports only confirmPwdEt, since the break happens before saveBtn
    // is searched.
    missingId: {
      id = R.id.chatPwdEt;
      EditText chatPwdEt = ViewBindings.findChildViewById(rootView, id);
      if (chatPwdEt == null) {
        break missingId;
      }

      id = R.id.confirmPwdEt;
      EditText confirmPwdEt = ViewBindings.findChildViewById(rootView, id);
      if (confirmPwdEt == null) {
        break missingId;
      }

      id = R.id.loginPwdEt;
      EditText loginPwdEt = ViewBindings.findChildViewById(rootView, id);
      if (loginPwdEt == null) {
        break missingId;
      }

      id = R.id.saveBtn;
      Button saveBtn = ViewBindings.findChildViewById(rootView, id);
      if (saveBtn == null) {
        break missingId;
      }

      // This line is reached only when all four lookups returned non-null, which is what makes the
      // @NonNull fields hold.
      return new WksecActSetChatPwdLayoutBinding((LinearLayout) rootView, chatPwdEt,
          confirmPwdEt, loginPwdEt, saveBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // bind throws rather than returning null, so callers never receive a partly bound instance.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

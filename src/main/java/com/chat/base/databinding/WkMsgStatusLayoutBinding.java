/*
 * Binds the message-status row to typed fields. inflate builds the view tree from
 * wk_msg_status_layout and hands its root to bind. bind finds each required child and passes them
 * all to the private constructor. Because only bind reaches that constructor, a returned binding
 * has every field set, and the root view also serves as msgStatusLayout.
 */
package com.chat.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.chat.base.R;

import org.telegram.ui.Components.RLottieImageView;

public final class WkMsgStatusLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView editedTv;

  @NonNull
  public final LinearLayout msgStatusLayout;

  @NonNull
  public final AppCompatTextView msgTimeTv;

  @NonNull
  public final AppCompatImageView pinIV;

  @NonNull
  public final RLottieImageView statusIV;

  private WkMsgStatusLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView editedTv, @NonNull LinearLayout msgStatusLayout,
      @NonNull AppCompatTextView msgTimeTv, @NonNull AppCompatImageView pinIV,
      @NonNull RLottieImageView statusIV) {
    this.rootView = rootView;
    this.editedTv = editedTv;
    this.msgStatusLayout = msgStatusLayout;
    this.msgTimeTv = msgTimeTv;
    this.pinIV = pinIV;
    this.statusIV = statusIV;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WkMsgStatusLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater does not apply the root's layout_ attributes from the XML, so
    // the caller must give layout parameters when adding the view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WkMsgStatusLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false and adds the view by hand below, so parent only supplies layout
    // parameters here; parent must be non-null when attachToParent is true, or addView throws.
    View root = inflater.inflate(R.layout.wk_msg_status_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WkMsgStatusLayoutBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported below.
    int id;
    missingId: {
      id = R.id.editedTv;
      AppCompatTextView editedTv = ViewBindings.findChildViewById(rootView, id);
      if (editedTv == null) {
        break missingId;
      }

      // Not looked up: this field is the root itself, so the layout's root must be a LinearLayout
      // or the cast throws ClassCastException.
      LinearLayout msgStatusLayout = (LinearLayout) rootView;

      id = R.id.msgTimeTv;
      AppCompatTextView msgTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (msgTimeTv == null) {
        break missingId;
      }

      id = R.id.pinIV;
      AppCompatImageView pinIV = ViewBindings.findChildViewById(rootView, id);
      if (pinIV == null) {
        break missingId;
      }

      id = R.id.statusIV;
      RLottieImageView statusIV = ViewBindings.findChildViewById(rootView, id);
      if (statusIV == null) {
        break missingId;
      }

      return new WkMsgStatusLayoutBinding((LinearLayout) rootView, editedTv, msgStatusLayout,
          msgTimeTv, pinIV, statusIV);
    }
    // id still holds the last ID tried, so the message names the missing view; for example, if
    // only msgTimeTv is absent, the text ends in :id/msgTimeTv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

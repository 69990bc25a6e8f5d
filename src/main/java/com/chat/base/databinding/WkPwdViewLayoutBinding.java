/*
 * Binds the six-box password entry layout. inflate builds wk_pwd_view_layout, and bind walks its
 * required children in a fixed order, handing all nineteen views and the root to the private
 * constructor. The fields hold references into the inflated tree rather than copies. Only bind
 * calls the constructor, so every field of a returned binding is non-null, and contentLayout is
 * the same object as the root.
 */
package com.chat.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.chat.base.R;

public final class WkPwdViewLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView bottomTv;

  @NonNull
  public final LinearLayout bottomView;

  @NonNull
  public final AppCompatImageView closeIv;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final TextView remarkTv;

  @NonNull
  public final TextView subtitleTv;

  @NonNull
  public final TextView titleCenterTv;

  /**
   * tvPass1 to tvPass6 map to the layout IDs tv_pass1 to tv_pass6; the underscore form appears
   * only in the resource names.
   */
  @NonNull
  public final AppCompatEditText tvPass1;

  @NonNull
  public final AppCompatEditText tvPass2;

  @NonNull
  public final AppCompatEditText tvPass3;

  @NonNull
  public final AppCompatEditText tvPass4;

  @NonNull
  public final AppCompatEditText tvPass5;

  @NonNull
  public final AppCompatEditText tvPass6;

  /**
   * view1 to view6 are typed as plain View, so callers get no subclass methods without casting
   * them themselves.
   */
  @NonNull
  public final View view1;

  @NonNull
  public final View view2;

  @NonNull
  public final View view3;

  @NonNull
  public final View view4;

  @NonNull
  public final View view5;

  @NonNull
  public final View view6;

  private WkPwdViewLayoutBinding(@NonNull LinearLayout rootView, @NonNull TextView bottomTv,
      @NonNull LinearLayout bottomView, @NonNull AppCompatImageView closeIv,
      @NonNull LinearLayout contentLayout, @NonNull TextView remarkTv,
      @NonNull TextView subtitleTv, @NonNull TextView titleCenterTv,
      @NonNull AppCompatEditText tvPass1, @NonNull AppCompatEditText tvPass2,
      @NonNull AppCompatEditText tvPass3, @NonNull AppCompatEditText tvPass4,
      @NonNull AppCompatEditText tvPass5, @NonNull AppCompatEditText tvPass6, @NonNull View view1,
      @NonNull View view2, @NonNull View view3, @NonNull View view4, @NonNull View view5,
      @NonNull View view6) {
    this.rootView = rootView;
    this.bottomTv = bottomTv;
    this.bottomView = bottomView;
    this.closeIv = closeIv;
    this.contentLayout = contentLayout;
    this.remarkTv = remarkTv;
    this.subtitleTv = subtitleTv;
    this.titleCenterTv = titleCenterTv;
    this.tvPass1 = tvPass1;
    this.tvPass2 = tvPass2;
    this.tvPass3 = tvPass3;
    this.tvPass4 = tvPass4;
    this.tvPass5 = tvPass5;
    this.tvPass6 = tvPass6;
    this.view1 = view1;
    this.view2 = view2;
    this.view3 = view3;
    this.view4 = view4;
    this.view5 = view5;
    this.view6 = view6;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WkPwdViewLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root's layout_ attributes from the XML are not applied and the
    // caller should give layout parameters when adding the view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WkPwdViewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and adding afterwards lets bind run on the same root either way;
    // when attachToParent is true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.wk_pwd_view_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WkPwdViewLayoutBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported below.
    int id;
    missingId: {
      id = R.id.bottomTv;
      // findChildViewById casts its result to the declared type, so a view with this ID but
      // another class fails with ClassCastException instead of being reported as missing.
      TextView bottomTv = ViewBindings.findChildViewById(rootView, id);
      if (bottomTv == null) {
        break missingId;
      }

      id = R.id.bottomView;
      LinearLayout bottomView = ViewBindings.findChildViewById(rootView, id);
      if (bottomView == null) {
        break missingId;
      }

      id = R.id.closeIv;
      AppCompatImageView closeIv = ViewBindings.findChildViewById(rootView, id);
      if (closeIv == null) {
        break missingId;
      }

      // Taken from the root rather than looked up, so this binding needs the layout's root to be a
      // LinearLayout.
      LinearLayout contentLayout = (LinearLayout) rootView;

      id = R.id.remarkTv;
      TextView remarkTv = ViewBindings.findChildViewById(rootView, id);
      if (remarkTv == null) {
        break missingId;
      }

      id = R.id.subtitleTv;
      TextView subtitleTv = ViewBindings.findChildViewById(rootView, id);
      if (subtitleTv == null) {
        break missingId;
      }

      id = R.id.titleCenterTv;
      TextView titleCenterTv = ViewBindings.findChildViewById(rootView, id);
      if (titleCenterTv == null) {
        break missingId;
      }

      // The six password boxes are checked in order from 1 to 6, so if tv_pass3 and tv_pass5 are
      // both absent, only tv_pass3 is named in the exception.
      id = R.id.tv_pass1;
      AppCompatEditText tvPass1 = ViewBindings.findChildViewById(rootView, id);
      if (tvPass1 == null) {
        break missingId;
      }

      id = R.id.tv_pass2;
      AppCompatEditText tvPass2 = ViewBindings.findChildViewById(rootView, id);
      if (tvPass2 == null) {
        break missingId;
      }

      id = R.id.tv_pass3;
      AppCompatEditText tvPass3 = ViewBindings.findChildViewById(rootView, id);
      if (tvPass3 == null) {
        break missingId;
      }

      id = R.id.tv_pass4;
      AppCompatEditText tvPass4 = ViewBindings.findChildViewById(rootView, id);
      if (tvPass4 == null) {
        break missingId;
      }

      id = R.id.tv_pass5;
      AppCompatEditText tvPass5 = ViewBindings.findChildViewById(rootView, id);
      if (tvPass5 == null) {
        break missingId;
      }

      id = R.id.tv_pass6;
      AppCompatEditText tvPass6 = ViewBindings.findChildViewById(rootView, id);
      if (tvPass6 == null) {
        break missingId;
      }

      id = R.id.view1;
      View view1 = ViewBindings.findChildViewById(rootView, id);
      if (view1 == null) {
        break missingId;
      }

      id = R.id.view2;
      View view2 = ViewBindings.findChildViewById(rootView, id);
      if (view2 == null) {
        break missingId;
      }

      id = R.id.view3;
      View view3 = ViewBindings.findChildViewById(rootView, id);
      if (view3 == null) {
        break missingId;
      }

      id = R.id.view4;
      View view4 = ViewBindings.findChildViewById(rootView, id);
      if (view4 == null) {
        break missingId;
      }

      id = R.id.view5;
      View view5 = ViewBindings.findChildViewById(rootView, id);
      if (view5 == null) {
        break missingId;
      }

      id = R.id.view6;
      View view6 = ViewBindings.findChildViewById(rootView, id);
      if (view6 == null) {
        break missingId;
      }

      return new WkPwdViewLayoutBinding((LinearLayout) rootView, bottomTv, bottomView, closeIv,
          contentLayout, remarkTv, subtitleTv, titleCenterTv, tvPass1, tvPass2, tvPass3, tvPass4,
          tvPass5, tvPass6, view1, view2, view3, view4, view5, view6);
    }
    // id holds the last ID assigned before the break. getResourceName turns it into a
    // package:id/entry name, so a missing view6 gives a message ending in :id/view6.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds act_set_font_size_layout to a root LinearLayout and ten required descendant views: two
 * AvatarViews, a FontSizeView, a nested LinearLayout, three BubbleLayouts and three TextViews. The
 * two inflate overloads create the tree and pass its root to bind, which can also be called
 * directly on a root inflated elsewhere. bind resolves the ten ids in a fixed order and only
 * constructs the binding when none is missing; the first missing id ends the search and is
 * reported by resource name in a NullPointerException. All view references are final and set once.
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

import com.chat.base.ui.components.AvatarView;
import com.chat.base.views.BubbleLayout;
import com.chat.uikit.R;
import com.chat.uikit.view.FontSizeView;

public final class ActSetFontSizeLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AvatarView avatarIv;

  @NonNull
  public final FontSizeView fontSizeView;

  @NonNull
  public final AvatarView leftAvatarIv1;

  /**
   * Read from R.id.ll_font_size_1; the field name is the camel-case form of that id.
   */
  @NonNull
  public final LinearLayout llFontSize1;

  @NonNull
  public final BubbleLayout recvLayout;

  @NonNull
  public final BubbleLayout recvLayout1;

  @NonNull
  public final BubbleLayout sendLayout;

  @NonNull
  public final TextView textSizeTv1;

  @NonNull
  public final TextView textSizeTv2;

  @NonNull
  public final TextView textSizeTv3;

  /**
   * Private, so bind is the only caller, and it passes ten views already checked for null.
   */
  private ActSetFontSizeLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull AvatarView avatarIv, @NonNull FontSizeView fontSizeView,
      @NonNull AvatarView leftAvatarIv1, @NonNull LinearLayout llFontSize1,
      @NonNull BubbleLayout recvLayout, @NonNull BubbleLayout recvLayout1,
      @NonNull BubbleLayout sendLayout, @NonNull TextView textSizeTv1, @NonNull TextView textSizeTv2,
      @NonNull TextView textSizeTv3) {
    this.rootView = rootView;
    this.avatarIv = avatarIv;
    this.fontSizeView = fontSizeView;
    this.leftAvatarIv1 = leftAvatarIv1;
    this.llFontSize1 = llFontSize1;
    this.recvLayout = recvLayout;
    this.recvLayout1 = recvLayout1;
    this.sendLayout = sendLayout;
    this.textSizeTv1 = textSizeTv1;
    this.textSizeTv2 = textSizeTv2;
    this.textSizeTv3 = textSizeTv3;
  }

  /**
   * Returns the same LinearLayout that bind cast from the View it was given.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActSetFontSizeLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attach, so the root is returned detached, without layout params built
    // from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActSetFontSizeLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false; the parent only shapes the root's layout params, and
    // attaching is done by addView below.
    View root = inflater.inflate(R.layout.act_set_font_size_layout, parent, false);
    // Requires a non-null parent when true, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks the ids up in declaration order and stops at the first absent one; rootView must be a
   * LinearLayout for the cast at the end.
   */
  @NonNull
  public static ActSetFontSizeLayoutBinding bind(@NonNull View rootView) {
    // The first missing view breaks out of the block and its id is reported.
    int id;
    missingId: {
      id = R.id.avatarIv;
      AvatarView avatarIv = ViewBindings.findChildViewById(rootView, id);
      if (avatarIv == null) {
        break missingId;
      }

      id = R.id.fontSizeView;
      // The result is cast to FontSizeView at this assignment, so a view of another type under
      // this id fails here with ClassCastException.
      FontSizeView fontSizeView = ViewBindings.findChildViewById(rootView, id);
      if (fontSizeView == null) {
        break missingId;
      }

      id = R.id.leftAvatarIv1;
      AvatarView leftAvatarIv1 = ViewBindings.findChildViewById(rootView, id);
      if (leftAvatarIv1 == null) {
        break missingId;
      }

      // If the avatars and fontSizeView resolve but this lookup does not, the break leaves id as
      // R.id.ll_font_size_1, and the message shows that resource name, not llFontSize1.
      id = R.id.ll_font_size_1;
      LinearLayout llFontSize1 = ViewBindings.findChildViewById(rootView, id);
      if (llFontSize1 == null) {
        break missingId;
      }

      id = R.id.recvLayout;
      BubbleLayout recvLayout = ViewBindings.findChildViewById(rootView, id);
      if (recvLayout == null) {
        break missingId;
      }

      id = R.id.recvLayout1;
      BubbleLayout recvLayout1 = ViewBindings.findChildViewById(rootView, id);
      if (recvLayout1 == null) {
        break missingId;
      }

      id = R.id.sendLayout;
      BubbleLayout sendLayout = ViewBindings.findChildViewById(rootView, id);
      if (sendLayout == null) {
        break missingId;
      }

      id = R.id.textSizeTv1;
      TextView textSizeTv1 = ViewBindings.findChildViewById(rootView, id);
      if (textSizeTv1 == null) {
        break missingId;
      }

      id = R.id.textSizeTv2;
      TextView textSizeTv2 = ViewBindings.findChildViewById(rootView, id);
      if (textSizeTv2 == null) {
        break missingId;
      }

      id = R.id.textSizeTv3;
      TextView textSizeTv3 = ViewBindings.findChildViewById(rootView, id);
      if (textSizeTv3 == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeed; a root that is not a LinearLayout fails on this
      // cast.
      return new ActSetFontSizeLayoutBinding((LinearLayout) rootView, avatarIv, fontSizeView,
          leftAvatarIv1, llFontSize1, recvLayout, recvLayout1, sendLayout, textSizeTv1, textSizeTv2,
          textSizeTv3);
    }
    // Reached only after a break; the numeric id is turned into its full resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

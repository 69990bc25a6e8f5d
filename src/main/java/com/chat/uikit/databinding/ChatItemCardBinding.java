/*
 * Binds the chat card item layout, whose root LinearLayout also serves as the card container.
 * inflate loads R.layout.chat_item_card and passes the root to bind. bind looks up the bubble
 * content layout, recycler view, avatar and name text by id and constructs the binding only if all
 * four are found.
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

import com.chat.base.ui.components.AvatarView;
import com.chat.base.views.BubbleLayout;
import com.chat.uikit.R;

public final class ChatItemCardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView, but public, so it is reachable directly as a field.
   */
  @NonNull
  public final LinearLayout cardView;

  @NonNull
  public final BubbleLayout contentLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final AvatarView userCardAvatarIv;

  @NonNull
  public final TextView userNameTv;

  private ChatItemCardBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout cardView,
      @NonNull BubbleLayout contentLayout, @NonNull RecyclerView recyclerView,
      @NonNull AvatarView userCardAvatarIv, @NonNull TextView userNameTv) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.contentLayout = contentLayout;
    this.recyclerView = recyclerView;
    this.userCardAvatarIv = userCardAvatarIv;
    this.userNameTv = userNameTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatItemCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatItemCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the card root itself, which bind requires; a true
    // attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.chat_item_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatItemCardBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The card is the root itself, so no lookup or null check is needed. The cast runs before
      // any id is assigned and throws ClassCastException if the root is not a LinearLayout.
      LinearLayout cardView = (LinearLayout) rootView;

      // From here each lookup sets id first, so a break leaves id holding the first missing view.
      // For example, it holds R.id.recyclerView when the bubble layout exists but the list does
      // not.
      id = R.id.contentLayout;
      BubbleLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.userCardAvatarIv;
      AvatarView userCardAvatarIv = ViewBindings.findChildViewById(rootView, id);
      if (userCardAvatarIv == null) {
        break missingId;
      }

      id = R.id.userNameTv;
      TextView userNameTv = ViewBindings.findChildViewById(rootView, id);
      if (userNameTv == null) {
        break missingId;
      }

      return new ChatItemCardBinding((LinearLayout) rootView, cardView, contentLayout, recyclerView,
          userCardAvatarIv, userNameTv);
    }
    // Resolves that id to its resource name for the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds one favorite-list row to typed view fields for its content text, image, author name and
 * time. inflate loads the row layout detached, adds it to the parent when asked, and hands the
 * root to bind. bind checks the four IDs in order and throws on the first missing one, naming it,
 * so a returned binding never holds a null view.
 */
package com.chat.favorite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.chat.favorite.R;

public final class ItemFavoriteLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView favoriteContentTv;

  @NonNull
  public final ImageView favoriteImageIv;

  @NonNull
  public final TextView favoriteNameTv;

  @NonNull
  public final TextView favoriteTimeTv;

  private ItemFavoriteLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView favoriteContentTv, @NonNull ImageView favoriteImageIv,
      @NonNull TextView favoriteNameTv, @NonNull TextView favoriteTimeTv) {
    this.rootView = rootView;
    this.favoriteContentTv = favoriteContentTv;
    this.favoriteImageIv = favoriteImageIv;
    this.favoriteNameTv = favoriteNameTv;
    this.favoriteTimeTv = favoriteTimeTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFavoriteLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the layout_ attributes on the row's root element are not turned into
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFavoriteLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand after inflation so both cases share one path; parent must be
    // non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.item_favorite_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFavoriteLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each lookup first writes its ID into id, so a break leaves id pointing at the missing view
    // and skips the later lookups; for example, a missing favoriteImageIv means favoriteNameTv and
    // favoriteTimeTv are never searched.
    missingId: {
      id = R.id.favoriteContentTv;
      TextView favoriteContentTv = ViewBindings.findChildViewById(rootView, id);
      if (favoriteContentTv == null) {
        break missingId;
      }

      id = R.id.favoriteImageIv;
      ImageView favoriteImageIv = ViewBindings.findChildViewById(rootView, id);
      if (favoriteImageIv == null) {
        break missingId;
      }

      id = R.id.favoriteNameTv;
      TextView favoriteNameTv = ViewBindings.findChildViewById(rootView, id);
      if (favoriteNameTv == null) {
        break missingId;
      }

      id = R.id.favoriteTimeTv;
      TextView favoriteTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (favoriteTimeTv == null) {
        break missingId;
      }

      // The cast requires the row layout's root element to be a LinearLayout.
      return new ItemFavoriteLayoutBinding((LinearLayout) rootView, favoriteContentTv,
          favoriteImageIv, favoriteNameTv, favoriteTimeTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

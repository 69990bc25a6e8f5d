/*
 * Binds the entry screen layout. inflate turns the layout resource into views and hands the root
 * to bind, which looks up the status text view by id and wraps it together with the root. The root
 * must be a LinearLayout, since bind casts it.
 */
package com.chat.hotline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.chat.hotline.R;

public final class WkhotlineActEntryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView statusTv;

  private WkhotlineActEntryBinding(@NonNull LinearLayout rootView, @NonNull TextView statusTv) {
    this.rootView = rootView;
    this.statusTv = statusTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WkhotlineActEntryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WkhotlineActEntryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated unattached; attaching is done by hand below, so bind receives the inflated
    // root rather than the parent.
    View root = inflater.inflate(R.layout.wkhotline_act_entry, parent, false);
    if (attachToParent) {
      // A parent is required here, because addView on a null parent throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WkhotlineActEntryBinding bind(@NonNull View rootView) {
    int id;
    // id keeps the last id tried, so after a break it names the view that was not found.
    missingId: {
      id = R.id.statusTv;
      TextView statusTv = ViewBindings.findChildViewById(rootView, id);
      if (statusTv == null) {
        break missingId;
      }

      return new WkhotlineActEntryBinding((LinearLayout) rootView, statusTv);
    }
    // Turns the numeric id into its resource name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

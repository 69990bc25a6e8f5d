/*
 * Holds typed references to the label edit screen's views: the root linear layout, the name field,
 * the member count and empty-member texts, the member list, and the add-member and delete
 * controls. Instances come only from bind, which both inflate overloads end in, so every field is
 * non-null once constructed.
 */
package com.chat.label.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.chat.label.R;

public final class ActLabelEditLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView addMemberTv;

  @NonNull
  public final TextView deleteBtn;

  @NonNull
  public final TextView memberCountTv;

  @NonNull
  public final EditText nameEt;

  @NonNull
  public final TextView noMemberTv;

  @NonNull
  public final RecyclerView recyclerView;

  private ActLabelEditLayoutBinding(@NonNull LinearLayout rootView, @NonNull TextView addMemberTv,
      @NonNull TextView deleteBtn, @NonNull TextView memberCountTv, @NonNull EditText nameEt,
      @NonNull TextView noMemberTv, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.addMemberTv = addMemberTv;
    this.deleteBtn = deleteBtn;
    this.memberCountTv = memberCountTv;
    this.nameEt = nameEt;
    this.noMemberTv = noMemberTv;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActLabelEditLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so layout_* attributes on the root are not resolved against a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActLabelEditLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and adds the view manually; passing attachToParent true with a null parent
    // throws.
    View root = inflater.inflate(R.layout.act_label_edit_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActLabelEditLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // Each lookup stores its id first, so a failed check leaves id naming the first missing view
      // for the message below.
      id = R.id.addMemberTv;
      TextView addMemberTv = ViewBindings.findChildViewById(rootView, id);
      if (addMemberTv == null) {
        // Leaves the labelled block and skips the constructor, jumping to the error path.
        break missingId;
      }

      id = R.id.deleteBtn;
      TextView deleteBtn = ViewBindings.findChildViewById(rootView, id);
      if (deleteBtn == null) {
        break missingId;
      }

      id = R.id.memberCountTv;
      TextView memberCountTv = ViewBindings.findChildViewById(rootView, id);
      if (memberCountTv == null) {
        break missingId;
      }

      id = R.id.nameEt;
      // The order of these lookups decides which missing view is reported when several are absent.
      EditText nameEt = ViewBindings.findChildViewById(rootView, id);
      if (nameEt == null) {
        break missingId;
      }

      id = R.id.noMemberTv;
      TextView noMemberTv = ViewBindings.findChildViewById(rootView, id);
      if (noMemberTv == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The cast assumes the root view is a LinearLayout; any other root type fails here with
      // ClassCastException.
      return new ActLabelEditLayoutBinding((LinearLayout) rootView, addMemberTv, deleteBtn,
          memberCountTv, nameEt, noMemberTv, recyclerView);
    }
    // Converts the numeric id into its resource name, so the exception reports which view is
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Holds typed references to one row of the label chooser: a check box plus label name, count and
 * member texts under a LinearLayout root. bind resolves all four children and constructs the
 * binding only when each one exists, otherwise it throws with the missing id's name.
 */
package com.chat.label.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.chat.label.R;

public final class ItemLabelChooseLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox checkBox;

  @NonNull
  public final TextView labelCountTv;

  @NonNull
  public final TextView labelMembersTv;

  @NonNull
  public final TextView labelNameTv;

  private ItemLabelChooseLayoutBinding(@NonNull LinearLayout rootView, @NonNull CheckBox checkBox,
      @NonNull TextView labelCountTv, @NonNull TextView labelMembersTv,
      @NonNull TextView labelNameTv) {
    this.rootView = rootView;
    this.checkBox = checkBox;
    this.labelCountTv = labelCountTv;
    this.labelMembersTv = labelMembersTv;
    this.labelNameTv = labelNameTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLabelChooseLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the row root's XML layout parameters are not generated.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLabelChooseLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with false still builds layout params from it without adding the view;
    // RecyclerView rows must stay unattached, so they need attachToParent false.
    View root = inflater.inflate(R.layout.item_label_choose_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLabelChooseLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // Lookup order only matters for which absent view the error names.
      id = R.id.checkBox;
      CheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
      if (checkBox == null) {
        // A break skips straight past the constructor to the error path after the block.
        break missingId;
      }

      id = R.id.labelCountTv;
      TextView labelCountTv = ViewBindings.findChildViewById(rootView, id);
      if (labelCountTv == null) {
        break missingId;
      }

      id = R.id.labelMembersTv;
      TextView labelMembersTv = ViewBindings.findChildViewById(rootView, id);
      if (labelMembersTv == null) {
        break missingId;
      }

      // labelNameTv is checked last, so when it alone is missing the other three have already been
      // found.
      id = R.id.labelNameTv;
      TextView labelNameTv = ViewBindings.findChildViewById(rootView, id);
      if (labelNameTv == null) {
        break missingId;
      }

      // The root must be a LinearLayout or this cast throws.
      return new ItemLabelChooseLayoutBinding((LinearLayout) rootView, checkBox, labelCountTv,
          labelMembersTv, labelNameTv);
    }
    // id still holds the value from the failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

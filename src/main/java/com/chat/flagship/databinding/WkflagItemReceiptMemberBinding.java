/*
 * Binds a receipt member list row containing an AvatarView and a name TextView. `inflate` loads
 * the layout without attaching it and `bind` resolves both views by id. If either view is missing,
 * `bind` throws with that view's resource name. The root is cast to LinearLayout.
 */
package com.chat.flagship.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.chat.base.ui.components.AvatarView;
import com.chat.flagship.R;

/**
 * ViewBinding for {@code layout/wkflag_item_receipt_member.xml}.
 */
public final class WkflagItemReceiptMemberBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final AvatarView avatarView;

    @NonNull
    public final TextView nameTv;

    private WkflagItemReceiptMemberBinding(@NonNull LinearLayout rootView,
            @NonNull AvatarView avatarView,
            @NonNull TextView nameTv) {
        this.rootView = rootView;
        this.avatarView = avatarView;
        this.nameTv = nameTv;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static WkflagItemReceiptMemberBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static WkflagItemReceiptMemberBinding inflate(@NonNull LayoutInflater inflater,
            ViewGroup parent,
            boolean attachToParent) {
        // Passing false here and adding below keeps params from parent while letting the caller
        // choose attachment; a null parent with attachToParent true throws.
        View root = inflater.inflate(R.layout.wkflag_item_receipt_member, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static WkflagItemReceiptMemberBinding bind(@NonNull View rootView) {
        // id tracks the current lookup, so the exception names avatarView if it is absent, or
        // nameTv if only that is missing.
        int id;
        id = R.id.avatarView;
        AvatarView avatarView = ViewBindings.findChildViewById(rootView, id);
        if (avatarView != null) {
            id = R.id.nameTv;
            TextView nameTv = ViewBindings.findChildViewById(rootView, id);
            if (nameTv != null) {
                // The root view must be a LinearLayout for this cast to succeed.
                return new WkflagItemReceiptMemberBinding(
                        (LinearLayout) rootView,
                        avatarView, nameTv);
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: " + missingId);
    }
}

/*
 * Binds the two text views of R.layout.item_choose_country_code_layout, nameTv and pyTv, under a
 * LinearLayout root. inflate inflates the layout and passes the root to bind, which returns an
 * instance only when both views are found and otherwise throws naming the missing id.
 */
package com.chat.login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.chat.login.R;

public final class ItemChooseCountryCodeLayoutBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView nameTv;

    @NonNull
    public final TextView pyTv;

    private ItemChooseCountryCodeLayoutBinding(@NonNull LinearLayout rootView,
            @NonNull TextView nameTv, @NonNull TextView pyTv) {
        this.rootView = rootView;
        this.nameTv = nameTv;
        this.pyTv = pyTv;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemChooseCountryCodeLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemChooseCountryCodeLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated without attaching so bind receives the item root. Asking to attach with a null
        // parent would throw at addView.
        View root = inflater.inflate(R.layout.item_choose_country_code_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemChooseCountryCodeLayoutBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // If neither view is present, the break happens at nameTv, so the message names nameTv,
        // not pyTv.
        missingId: {
            id = R.id.nameTv;
            TextView nameTv = ViewBindings.findChildViewById(rootView, id);
            if (nameTv == null) {
                break missingId;
            }

            id = R.id.pyTv;
            TextView pyTv = ViewBindings.findChildViewById(rootView, id);
            if (pyTv == null) {
                break missingId;
            }

            // The root cast throws ClassCastException if the layout root is not a LinearLayout.
            return new ItemChooseCountryCodeLayoutBinding((LinearLayout) rootView, nameTv, pyTv);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

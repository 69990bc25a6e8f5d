/*
 * Binds one row of a place list: title and address texts plus a check image. inflate passes the
 * inflated root to bind, which resolves the three children by id and returns a binding only when
 * all of them are present, otherwise throwing with the name of the first missing id.
 */
package com.chat.map.databinding;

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

import com.chat.map.R;

public final class ItemLocationPlaceLayoutBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView placeAddressTv;

    @NonNull
    public final ImageView placeCheckIv;

    @NonNull
    public final TextView placeTitleTv;

    /**
     * Private so that instances come only from bind, once all three lookups have succeeded.
     */
    private ItemLocationPlaceLayoutBinding(@NonNull LinearLayout rootView,
                                           @NonNull TextView placeAddressTv,
                                           @NonNull ImageView placeCheckIv,
                                           @NonNull TextView placeTitleTv) {
        this.rootView = rootView;
        this.placeAddressTv = placeAddressTv;
        this.placeCheckIv = placeCheckIv;
        this.placeTitleTv = placeTitleTv;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemLocationPlaceLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the row root gets no container layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemLocationPlaceLayoutBinding inflate(@NonNull LayoutInflater inflater,
                                                         @Nullable ViewGroup parent,
                                                         boolean attachToParent) {
        // Passing a parent with attachToParent false gives the root layout params from that parent
        // without adding it, leaving the caller in charge of attaching.
        View root = inflater.inflate(R.layout.item_location_place_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemLocationPlaceLayoutBinding bind(@NonNull View rootView) {
        // Lookups run in the order address, check, title; id keeps the last one tried, so the
        // error names the first view found missing.
        int id;
        missingId:
        {
            id = R.id.placeAddressTv;
            TextView placeAddressTv = ViewBindings.findChildViewById(rootView, id);
            if (placeAddressTv == null) {
                break missingId;
            }

            id = R.id.placeCheckIv;
            ImageView placeCheckIv = ViewBindings.findChildViewById(rootView, id);
            if (placeCheckIv == null) {
                break missingId;
            }

            id = R.id.placeTitleTv;
            TextView placeTitleTv = ViewBindings.findChildViewById(rootView, id);
            if (placeTitleTv == null) {
                break missingId;
            }

            // The row's root element must be a LinearLayout, or this cast throws.
            return new ItemLocationPlaceLayoutBinding((LinearLayout) rootView, placeAddressTv,
                    placeCheckIv, placeTitleTv);
        }
        // Turns the numeric id into its resource name for the exception text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

/*
 * Binds the views of the screen that shows one location: title and address texts, a map with a
 * center image, and a navigate button. inflate inflates the layout and passes its root to bind.
 * bind resolves each of the five children by id in a fixed order, and either returns a binding
 * with every field set or throws, naming the first id it could not find.
 */
package com.chat.map.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.chat.map.R;

import org.osmdroid.views.MapView;

public final class ActShowLocationLayoutBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView addressTv;

    @NonNull
    public final ImageView centerIv;

    @NonNull
    public final MapView mapView;

    @NonNull
    public final Button navigateBtn;

    @NonNull
    public final TextView titleTv;

    /**
     * Private so that instances come only from bind, after every child lookup has succeeded.
     */
    private ActShowLocationLayoutBinding(@NonNull LinearLayout rootView,
                                         @NonNull TextView addressTv,
                                         @NonNull ImageView centerIv,
                                         @NonNull MapView mapView,
                                         @NonNull Button navigateBtn,
                                         @NonNull TextView titleTv) {
        this.rootView = rootView;
        this.addressTv = addressTv;
        this.centerIv = centerIv;
        this.mapView = mapView;
        this.navigateBtn = navigateBtn;
        this.titleTv = titleTv;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActShowLocationLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the root is detached and has no container layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActShowLocationLayoutBinding inflate(@NonNull LayoutInflater inflater,
                                                       @Nullable ViewGroup parent,
                                                       boolean attachToParent) {
        // The root is never attached by the inflater itself; with attachToParent true the parent
        // must be non-null for addView to work.
        View root = inflater.inflate(R.layout.act_show_location_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActShowLocationLayoutBinding bind(@NonNull View rootView) {
        // Holds the id being looked up; after an early break it names the missing view, e.g. if
        // navigateBtn is absent, id equals R.id.navigateBtn and titleTv is never looked up.
        int id;
        missingId:
        {
            id = R.id.addressTv;
            TextView addressTv = ViewBindings.findChildViewById(rootView, id);
            if (addressTv == null) {
                break missingId;
            }

            id = R.id.centerIv;
            ImageView centerIv = ViewBindings.findChildViewById(rootView, id);
            if (centerIv == null) {
                break missingId;
            }

            id = R.id.mapView;
            MapView mapView = ViewBindings.findChildViewById(rootView, id);
            if (mapView == null) {
                break missingId;
            }

            id = R.id.navigateBtn;
            Button navigateBtn = ViewBindings.findChildViewById(rootView, id);
            if (navigateBtn == null) {
                break missingId;
            }

            id = R.id.titleTv;
            TextView titleTv = ViewBindings.findChildViewById(rootView, id);
            if (titleTv == null) {
                break missingId;
            }

            // Throws ClassCastException if the layout's root is not a LinearLayout.
            return new ActShowLocationLayoutBinding((LinearLayout) rootView, addressTv, centerIv,
                    mapView, navigateBtn, titleTv);
        }
        // The full resource name in the message identifies the missing view by name instead of by
        // number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

/*
 * Holds direct references to the views of the location-picking screen: a map with a center pin and
 * a my-location image inside a container, a search field, a status text and a results list.
 * Callers get an instance from inflate, which inflates the layout and hands its root to bind, or
 * they call bind on a root they already have. bind looks up every child by id and throws as soon
 * as one is absent, so a returned binding always has all seven view fields set.
 */
package com.chat.map.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.chat.map.R;

import org.osmdroid.views.MapView;

public final class ActChooseLocationLayoutBinding implements ViewBinding {
    /**
     * The outer LinearLayout, which is the same view bind was given; it is kept private and
     * exposed only through getRoot.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView centerPinIv;

    @NonNull
    public final FrameLayout mapContainer;

    @NonNull
    public final MapView mapView;

    @NonNull
    public final ImageView myLocationIv;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final EditText searchEt;

    @NonNull
    public final TextView statusTv;

    private ActChooseLocationLayoutBinding(@NonNull LinearLayout rootView,
                                           @NonNull ImageView centerPinIv,
                                           @NonNull FrameLayout mapContainer,
                                           @NonNull MapView mapView,
                                           @NonNull ImageView myLocationIv,
                                           @NonNull RecyclerView recyclerView,
                                           @NonNull EditText searchEt,
                                           @NonNull TextView statusTv) {
        this.rootView = rootView;
        this.centerPinIv = centerPinIv;
        this.mapContainer = mapContainer;
        this.mapView = mapView;
        this.myLocationIv = myLocationIv;
        this.recyclerView = recyclerView;
        this.searchEt = searchEt;
        this.statusTv = statusTv;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActChooseLocationLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no layout params from a container and is not
        // attached anywhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActChooseLocationLayoutBinding inflate(@NonNull LayoutInflater inflater,
                                                         @Nullable ViewGroup parent,
                                                         boolean attachToParent) {
        // The parent is passed only so the inflater can build layout params for the root, and
        // attaching is always left to the explicit addView below; when attachToParent is true,
        // parent must be non-null or addView throws.
        View root = inflater.inflate(R.layout.act_choose_location_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActChooseLocationLayoutBinding bind(@NonNull View rootView) {
        // id is updated before each lookup, so when the block is left early it still holds the id
        // of the first view that was not found, e.g. a layout without statusTv leaves id equal to
        // R.id.statusTv.
        int id;
        // Each null lookup breaks out of this labeled block to the error path below; only a
        // complete set of views reaches the return.
        missingId:
        {
            id = R.id.centerPinIv;
            ImageView centerPinIv = ViewBindings.findChildViewById(rootView, id);
            if (centerPinIv == null) {
                break missingId;
            }

            id = R.id.mapContainer;
            FrameLayout mapContainer = ViewBindings.findChildViewById(rootView, id);
            if (mapContainer == null) {
                break missingId;
            }

            id = R.id.mapView;
            MapView mapView = ViewBindings.findChildViewById(rootView, id);
            if (mapView == null) {
                break missingId;
            }

            id = R.id.myLocationIv;
            ImageView myLocationIv = ViewBindings.findChildViewById(rootView, id);
            if (myLocationIv == null) {
                break missingId;
            }

            id = R.id.recyclerView;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.searchEt;
            EditText searchEt = ViewBindings.findChildViewById(rootView, id);
            if (searchEt == null) {
                break missingId;
            }

            id = R.id.statusTv;
            TextView statusTv = ViewBindings.findChildViewById(rootView, id);
            if (statusTv == null) {
                break missingId;
            }

            // The cast requires the layout's root element to be a LinearLayout; any other root
            // type throws ClassCastException here.
            return new ActChooseLocationLayoutBinding((LinearLayout) rootView, centerPinIv, mapContainer,
                    mapView, myLocationIv, recyclerView, searchEt, statusTv);
        }
        // getResourceName turns the numeric id into its full name, such as package:id/mapView, so
        // the message says which view the layout lacks.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

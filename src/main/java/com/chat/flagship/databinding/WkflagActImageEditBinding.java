/*
 * Finds the five views of the image-edit layout by id once and keeps them as fields. inflate
 * builds the layout without a parent and passes its root to bind. bind fails at once if any id is
 * missing, and it casts the root to LinearLayout and each child to its field's type.
 */
package com.chat.flagship.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.chat.flagship.R;
import com.chat.flagship.imgedit.ImageEditView;

/**
 * ViewBinding for {@code layout/wkflag_act_image_edit.xml}.
 */
public final class WkflagActImageEditBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final ImageEditView imageEditView;
    @NonNull
    public final TextView brushTv;
    @NonNull
    public final TextView mosaicTv;
    @NonNull
    public final TextView textTv;
    @NonNull
    public final TextView undoTv;

    private WkflagActImageEditBinding(@NonNull LinearLayout rootView, @NonNull ImageEditView imageEditView,
            @NonNull TextView brushTv, @NonNull TextView mosaicTv, @NonNull TextView textTv, @NonNull TextView undoTv) {
        this.rootView = rootView;
        this.imageEditView = imageEditView;
        this.brushTv = brushTv;
        this.mosaicTv = mosaicTv;
        this.textTv = textTv;
        this.undoTv = undoTv;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static WkflagActImageEditBinding inflate(@NonNull LayoutInflater inflater) {
        // The layout is inflated with no parent and is not attached, so the caller decides where
        // the root goes.
        return bind(inflater.inflate(R.layout.wkflag_act_image_edit, null, false));
    }

    @NonNull
    public static WkflagActImageEditBinding bind(@NonNull View rootView) {
        // The order of these ids fixes the indexes used when the views are handed to the
        // constructor below.
        int[] ids = {R.id.imageEditView, R.id.brushTv, R.id.mosaicTv, R.id.textTv, R.id.undoTv};
        View[] views = new View[ids.length];
        for (int i = 0; i < ids.length; i++) {
            views[i] = ViewBindings.findChildViewById(rootView, ids[i]);
            if (views[i] == null) {
                // The message carries the resource name of the first missing id, which tells the
                // layout and the binding apart.
                throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(ids[i]));
            }
        }
        // The casts follow the id order above. If the layout's root or a child has another type,
        // the cast throws ClassCastException.
        return new WkflagActImageEditBinding((LinearLayout) rootView, (ImageEditView) views[0], (TextView) views[1],
                (TextView) views[2], (TextView) views[3], (TextView) views[4]);
    }
}

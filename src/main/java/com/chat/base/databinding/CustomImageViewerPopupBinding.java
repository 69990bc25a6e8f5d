package com.chat.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.chat.base.R;

/**
 * A view binding class for the layout file {@code custom_image_viewer_popup.xml}.
 * This class is responsible for holding references to the view elements within the layout,
 * specifically the root view, the content FrameLayout, and the AppCompatImageView for "more" options.
 */
public final class CustomImageViewerPopupBinding implements ViewBinding {
    // The root view of the layout. This view is the FrameLayout that contains all other views in the layout.
    @NonNull
    private final FrameLayout rootView;

    // The content layout reference from the layout, to be used in business logic if necessary.
    @NonNull
    public final FrameLayout contentLayout;

    // The reference to the "More" image view in the layout.
    @NonNull
    public final AppCompatImageView imgMoreIv;

    // Private constructor to initialize the binding class with the root view and view references.
    private CustomImageViewerPopupBinding(
            @NonNull FrameLayout rootView,
            @NonNull FrameLayout contentLayout,
            @NonNull AppCompatImageView imgMoreIv
    ) {
        this.rootView = rootView;
        this.contentLayout = contentLayout;
        this.imgMoreIv = imgMoreIv;
    }

    /**
     * Returns the root view of the inflated layout.
     *
     * @return The root view as a FrameLayout.
     */
    @NonNull
    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates the layout and creates an instance of CustomImageViewerPopupBinding.
     *
     * @param inflater The LayoutInflater used to inflate the layout.
     * @return A new instance of CustomImageViewerPopupBinding.
     */
    @NonNull
    public static CustomImageViewerPopupBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates the layout and creates an instance of CustomImageViewerPopupBinding.
     *
     * @param inflater The LayoutInflater used to inflate the layout.
     * @param parent The parent ViewGroup to attach the inflated view, if {@code attachToParent} is true.
     * @param attachToParent Whether to attach the inflated view to the parent ViewGroup.
     * @return A new instance of CustomImageViewerPopupBinding.
     */
    @NonNull
    public static CustomImageViewerPopupBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        // attachToParent false keeps the root as the popup view; attaching, if asked for, is done
        // after inflation.
        View root = inflater.inflate(R.layout.custom_image_viewer_popup, parent, false);
        if (attachToParent) {
            // parent must be non-null when attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Binds the inflated view to an instance of CustomImageViewerPopupBinding.
     *
     * @param rootView The root view of the inflated layout.
     * @return A new instance of CustomImageViewerPopupBinding with views bound.
     */
    @NonNull
    public static CustomImageViewerPopupBinding bind(@NonNull View rootView) {
        int id;

        // Initialize the contentLayout
        id = R.id.contentLayout;
        // contentLayout is a child FrameLayout found by ID, separate from the FrameLayout root.
        FrameLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
        if (contentLayout == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(rootView.getResources().getResourceName(id)));
        }

        // Initialize the imgMoreIv
        id = R.id.imgMoreIv;
        // If the view with this ID is not an AppCompatImageView, the assignment throws
        // ClassCastException rather than returning null.
        AppCompatImageView imgMoreIv = ViewBindings.findChildViewById(rootView, id);
        if (imgMoreIv == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(rootView.getResources().getResourceName(id)));
        }

        // Both children were checked non-null above; the root cast fails if the layout root is not
        // a FrameLayout.
        return new CustomImageViewerPopupBinding(
                (FrameLayout) rootView,
                contentLayout,
                imgMoreIv);
    }
}

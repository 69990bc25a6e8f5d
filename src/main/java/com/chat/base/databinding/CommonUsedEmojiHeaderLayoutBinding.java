package com.chat.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.chat.base.R;

/**
 * A ViewBinding class that corresponds to the common_used_emoji_header_layout.xml file.
 * Handles the inflation and binding of views specified in the XML file.
 */
public final class CommonUsedEmojiHeaderLayoutBinding implements ViewBinding {

    @NonNull private final LinearLayout rootView; // The root view of the binding.

    @NonNull public final RecyclerView recyclerView; // A reference to the RecyclerView in the layout.

    /**
     * Private constructor to create a new instance of the binding class.
     */
    private CommonUsedEmojiHeaderLayoutBinding(
            @NonNull LinearLayout rootView,
            @NonNull RecyclerView recyclerView) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
    }

    /**
     * Overridden method to get the root view of the layout.
     *
     * @return The root view of the bound layout.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Static method to inflate the layout of the view binding with a LayoutInflater.
     *
     * @param inflater The LayoutInflater to inflate the layout.
     * @return A new instance of the binding class.
     */
    @NonNull
    public static CommonUsedEmojiHeaderLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Static method to inflate the layout of the view binding with a LayoutInflater and an optional parent ViewGroup.
     *
     * @param inflater The LayoutInflater to inflate the layout.
     * @param parent The parent ViewGroup to attach the inflated layout.
     * @param attachToParent Whether the inflated layout should be attached to the parent.
     * @return A new instance of the binding class.
     */
    @NonNull
    public static CommonUsedEmojiHeaderLayoutBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The inflated view is not attached here, so root is always the layout root handed to
        // bind.
        View root = inflater.inflate(R.layout.common_used_emoji_header_layout, parent, false);
        if (attachToParent) {
            // Passing attachToParent true with a null parent throws here.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Static method to bind the view hierarchy with the ViewBinding class.
     *
     * @param rootView The root view of the layout.
     * @return A new instance of the binding class.
     */
    @NonNull
    public static CommonUsedEmojiHeaderLayoutBinding bind(@NonNull View rootView) {
        int id;

        // Initialize the RecyclerView binding.
        id = R.id.recyclerView;
        // The RecyclerView may sit at any depth below the root; only its ID matters.
        RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);

        // Throw an exception if the required view with the ID is missing.
        if (recyclerView == null) {
            // The resource name in the message shows which ID the layout lacks.
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }

        // The root must be a LinearLayout or the cast throws ClassCastException.
        return new CommonUsedEmojiHeaderLayoutBinding((LinearLayout) rootView, recyclerView);
    }
}

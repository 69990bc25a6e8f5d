package com.chat.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.chat.base.R;
import com.chat.base.views.BubbleLayout;

/**
 * A view binding class for the layout file {@code chat_content_format_err_layout.xml}.
 * This class is responsible for holding references to the view elements within the layout,
 * specifically the root view, the BubbleLayout, the content LinearLayout, and the TextView for content.
 */
public final class ChatContentFormatErrLayoutBinding implements ViewBinding {
    // The root view of the layout.
    @NonNull
    private final LinearLayout rootView;

    // The BubbleLayout reference from the layout, to be used in business logic if necessary.
    @NonNull
    public final BubbleLayout bubbleLayout;

    // The content layout reference from the layout, to be used in business logic if necessary.
    @NonNull
    public final LinearLayout contentLayout;

    // The content TextView reference from the layout, to be used in business logic if necessary.
    @NonNull
    public final TextView contentTv;

    // Private constructor to initialize the binding class with the root view and view references.
    private ChatContentFormatErrLayoutBinding(
            @NonNull LinearLayout rootView,
            @NonNull BubbleLayout bubbleLayout,
            @NonNull LinearLayout contentLayout,
            @NonNull TextView contentTv
    ) {
        this.rootView = rootView;
        this.bubbleLayout = bubbleLayout;
        this.contentLayout = contentLayout;
        this.contentTv = contentTv;
    }

    /**
     * Returns the root view of the inflated layout.
     *
     * @return The root view as a LinearLayout.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates the layout and creates an instance of ChatContentFormatErrLayoutBinding.
     *
     * @param inflater The LayoutInflater used to inflate the layout.
     * @return A new instance of ChatContentFormatErrLayoutBinding.
     */
    @NonNull
    public static ChatContentFormatErrLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates the layout and creates an instance of ChatContentFormatErrLayoutBinding.
     *
     * @param inflater The LayoutInflater used to inflate the layout.
     * @param parent The parent ViewGroup to attach the inflated view, if {@code attachToParent} is true.
     * @param attachToParent Whether to attach the inflated view to the parent ViewGroup.
     * @return A new instance of ChatContentFormatErrLayoutBinding.
     */
    @NonNull
    public static ChatContentFormatErrLayoutBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        // The inflater is always given attachToParent false so the parent only supplies layout
        // params; attaching is done by hand below, so root stays the inflated view itself and not
        // the parent.
        View root = inflater.inflate(R.layout.chat_content_format_err_layout, parent, false);
        if (attachToParent) {
            // Passing attachToParent true with a null parent throws a NullPointerException here,
            // since parent is dereferenced without a check.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Binds the inflated view to an instance of ChatContentFormatErrLayoutBinding.
     *
     * @param rootView The root view of the inflated layout.
     * @return A new instance of ChatContentFormatErrLayoutBinding with views bound.
     */
    @NonNull
    public static ChatContentFormatErrLayoutBinding bind(@NonNull View rootView) {
        int id;

        // Initialize the BubbleLayout
        id = R.id.bubbleLayout;
        // findChildViewById searches the descendants of rootView, so a view with this ID nested at
        // any depth is accepted.
        BubbleLayout bubbleLayout = ViewBindings.findChildViewById(rootView, id);
        if (bubbleLayout == null) {
            // The message carries the resource name of the missing ID, so a layout that lost or
            // renamed the view fails here at bind time instead of later in use.
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        // The root view is already a LinearLayout
        LinearLayout contentLayout = (LinearLayout) rootView;

        // Initialize the contentTv (TextView)
        id = R.id.contentTv;
        TextView contentTv = ViewBindings.findChildViewById(rootView, id);
        if (contentTv == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        // rootView, contentLayout and this cast all refer to the same object; a root that is not a
        // LinearLayout throws ClassCastException.
        return new ChatContentFormatErrLayoutBinding((LinearLayout) rootView, bubbleLayout, contentLayout, contentTv);
    }
}

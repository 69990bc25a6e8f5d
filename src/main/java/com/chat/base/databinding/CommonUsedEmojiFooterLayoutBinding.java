package com.chat.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.chat.base.R;

/**
 * A ViewBinding for the `common_used_emoji_footer_layout.xml` layout.
 * This class provides a way to interact with the views in the layout file.
 */
public final class CommonUsedEmojiFooterLayoutBinding implements ViewBinding {

    // Root view of the layout, represented by a LinearLayout
    @NonNull
    private final LinearLayout rootView;

    // Constructor to initialize the rootView
    private CommonUsedEmojiFooterLayoutBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
    }

    /**
     * Returns the root view of the bound layout.
     *
     * @return The root {@link LinearLayout}.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates the layout specified by this binding class.
     *
     * @param inflater The {@link LayoutInflater} to use.
     * @return A new instance of {@link CommonUsedEmojiFooterLayoutBinding}.
     */
    @NonNull
    public static CommonUsedEmojiFooterLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates the layout specified by this binding class and optionally attaches it to the given parent.
     *
     * @param inflater The {@link LayoutInflater} to use.
     * @param parent The {@link ViewGroup} to attach the inflated layout to, or null if not needed.
     * @param attachToParent Whether to attach the inflated layout to the parent.
     * @return A new instance of {@link CommonUsedEmojiFooterLayoutBinding}.
     */
    @NonNull
    public static CommonUsedEmojiFooterLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflate the layout file
        View root = inflater.inflate(R.layout.common_used_emoji_footer_layout, parent, false);

        // Optionally attach the inflated view to the parent
        if (attachToParent) {
            // parent is used without a null check, so attachToParent true needs a non-null parent.
            parent.addView(root);
        }

        // Return a new binding instance
        return bind(root);
    }

    /**
     * Binds the given view to this binding instance.
     *
     * @param rootView The root view to bind to this instance.
     * @return A new instance of {@link CommonUsedEmojiFooterLayoutBinding}.
     */
    @NonNull
    public static CommonUsedEmojiFooterLayoutBinding bind(@NonNull View rootView) {
        // Ensure the rootView is not null
        if (rootView == null) {
            // The layout has no bound children, so this null check is the only validation bind
            // performs.
            throw new NullPointerException("rootView");
        }

        // Return a new binding instance
        return new CommonUsedEmojiFooterLayoutBinding((LinearLayout) rootView);
    }
}

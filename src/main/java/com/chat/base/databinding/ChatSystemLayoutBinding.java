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

/**
 * Generated class from the XML layout file `chat_system_layout.xml`.
 * This class provides a bridge between the views in the XML layout and the code to manipulate them.
 */
public final class ChatSystemLayoutBinding implements ViewBinding {

    // Member variables that hold references to the views in the XML layout.
    @NonNull private final LinearLayout rootView;
    @NonNull public final TextView contentTv;
    @NonNull public final LinearLayout systemRootView;

    private ChatSystemLayoutBinding(
            @NonNull LinearLayout rootView,
            @NonNull TextView contentTv,
            @NonNull LinearLayout systemRootView) {
        this.rootView = rootView;
        this.contentTv = contentTv;
        this.systemRootView = systemRootView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ChatSystemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ChatSystemLayoutBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToParent is false here on purpose so bind gets the inflated root even when a
        // parent is supplied.
        View root = inflater.inflate(R.layout.chat_system_layout, parent, false);
        if (attachToParent) {
            // A null parent with attachToParent true throws here.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ChatSystemLayoutBinding bind(@NonNull View rootView) {
        int id;
        // Initialize the contentTv
        id = R.id.contentTv;
        TextView contentTv = ViewBindings.findChildViewById(rootView, id);
        if (contentTv == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        // Assign the root LinearLayout to systemRootView
        LinearLayout systemRootView = (LinearLayout) rootView;

        // Throws ClassCastException if the root is not a LinearLayout.
        return new ChatSystemLayoutBinding((LinearLayout) rootView, contentTv, systemRootView);
    }
}

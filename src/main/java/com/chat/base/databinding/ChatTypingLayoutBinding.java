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
import com.chat.base.ui.components.TypingView;
import com.chat.base.views.BubbleLayout;

/**
 * Generated class from the XML layout file `chat_typing_layout.xml`.
 * This class provides a bridge between the views in the XML layout and the code to manipulate them.
 */
public final class ChatTypingLayoutBinding implements ViewBinding {

    // Root view of the layout, which is a LinearLayout.
    @NonNull private final LinearLayout rootView;

    // Reference to the BubbleLayout in the layout, used as the main content container.
    @NonNull public final BubbleLayout contentLayout;

    // Reference to the TextView for the received name.
    @NonNull public final TextView receivedTextNameTv;

    // Reference to the TypingView that displays the typing animation.
    @NonNull public final TypingView spinKit;

    private ChatTypingLayoutBinding(
            @NonNull LinearLayout rootView,
            @NonNull BubbleLayout contentLayout,
            @NonNull TextView receivedTextNameTv,
            @NonNull TypingView spinKit
    ) {
        this.rootView = rootView;
        this.contentLayout = contentLayout;
        this.receivedTextNameTv = receivedTextNameTv;
        this.spinKit = spinKit;
    }

    // Override the ViewBinding method to get the root view.
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    // Inflate the layout and return a new instance of the ViewBinding class.
    @NonNull
    public static ChatTypingLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    // Inflate the layout with the specified parent ViewGroup.
    @NonNull
    public static ChatTypingLayoutBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        // The parent only contributes layout params; attachment, if asked for, happens on the next
        // lines.
        View root = inflater.inflate(R.layout.chat_typing_layout, parent, false);
        if (attachToParent) {
            // parent must be non-null whenever attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    // Bind the provided root view to this ViewBinding.
    @NonNull
    public static ChatTypingLayoutBinding bind(@NonNull View rootView) {
        int id;

        // Binding the contentLayout (BubbleLayout)
        id = R.id.contentLayout;
        BubbleLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
        if (contentLayout == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        // Binding the receivedTextNameTv (TextView)
        id = R.id.receivedTextNameTv;
        TextView receivedTextNameTv = ViewBindings.findChildViewById(rootView, id);
        if (receivedTextNameTv == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        // Binding the spinKit (TypingView)
        id = R.id.spin_kit;
        // Any descendant with this ID is accepted, at any depth under the root.
        TypingView spinKit = ViewBindings.findChildViewById(rootView, id);
        if (spinKit == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        // Unlike the error layouts, contentLayout here is the BubbleLayout child, not the root.
        return new ChatTypingLayoutBinding(
                (LinearLayout) rootView,
                contentLayout,
                receivedTextNameTv,
                spinKit
        );
    }
}

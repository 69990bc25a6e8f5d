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
 * Generated class from the XML layout file `chat_unknown_msg.xml`.
 * This class provides a bridge between the views in the XML layout and the code to manipulate them.
 */
public final class ChatUnknownMsgBinding implements ViewBinding {

    // Member variables that hold references to the views in the XML layout.
    @NonNull private final LinearLayout rootView;

    // Reference to the BubbleLayout in the layout.
    @NonNull public final BubbleLayout bubbleLayout;

    // Reference to the TextView displaying content.
    @NonNull public final TextView contentTv;

    private ChatUnknownMsgBinding(
            @NonNull LinearLayout rootView,
            @NonNull BubbleLayout bubbleLayout,
            @NonNull TextView contentTv
    ) {
        this.rootView = rootView;
        this.bubbleLayout = bubbleLayout;
        this.contentTv = contentTv;
    }

    // Override the ViewBinding method to get the root view.
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    // Inflate the layout and return a new instance of the ViewBinding class.
    @NonNull
    public static ChatUnknownMsgBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    // Inflate the layout with the specified parent ViewGroup.
    @NonNull
    public static ChatUnknownMsgBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        // Inflated unattached so the returned root is the layout view and not the parent.
        View root = inflater.inflate(R.layout.chat_unknown_msg, parent, false);
        if (attachToParent) {
            // Throws NullPointerException if parent is null while attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    // Bind the provided root view to this ViewBinding.
    @NonNull
    public static ChatUnknownMsgBinding bind(@NonNull View rootView) {
        int id;

        // Binding the BubbleLayout
        id = R.id.bubbleLayout;
        // A missing bubbleLayout stops binding before contentTv is looked up, so only the first
        // missing ID is reported.
        BubbleLayout bubbleLayout = ViewBindings.findChildViewById(rootView, id);
        if (bubbleLayout == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        // Binding the contentTv (TextView)
        id = R.id.contentTv;
        TextView contentTv = ViewBindings.findChildViewById(rootView, id);
        if (contentTv == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        // Requires a LinearLayout root; otherwise the cast throws ClassCastException.
        return new ChatUnknownMsgBinding(
                (LinearLayout) rootView,
                bubbleLayout,
                contentTv
        );
    }
}

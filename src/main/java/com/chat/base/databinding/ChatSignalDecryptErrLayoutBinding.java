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
 * Generated class from the XML layout file `chat_signal_decrypt_err_layout.xml`.
 * This class provides a bridge between the views in the XML layout and the code to manipulate them.
 */
public final class ChatSignalDecryptErrLayoutBinding implements ViewBinding {

    // Member variables that hold references to the views in the XML layout.
    // Root view of the layout, which is a LinearLayout.
    @NonNull private final LinearLayout rootView;

    // Reference to the BubbleLayout in the layout.
    @NonNull public final BubbleLayout bubbleLayout;

    // Reference to the LinearLayout used as the main content layout.
    @NonNull public final LinearLayout contentLayout;

    // Reference to the TextView for content.
    @NonNull public final TextView contentTv;

    private ChatSignalDecryptErrLayoutBinding(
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

    // Override the ViewBinding method to get the root view.
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    // Inflate the layout and return a new instance of the ViewBinding class.
    @NonNull
    public static ChatSignalDecryptErrLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    // Inflate the layout with the specified parent ViewGroup.
    @NonNull
    public static ChatSignalDecryptErrLayoutBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        // Inflating with attachToParent false keeps the parent's layout params while root stays
        // the inflated view for bind.
        View root = inflater.inflate(R.layout.chat_signal_decrypt_err_layout, parent, false);
        if (attachToParent) {
            // Throws NullPointerException when attachToParent is true and parent is null.
            parent.addView(root);
        }
        return bind(root);
    }

    // Bind the provided root view to this ViewBinding.
    @NonNull
    public static ChatSignalDecryptErrLayoutBinding bind(@NonNull View rootView) {
        int id;

        // Binding the BubbleLayout
        id = R.id.bubbleLayout;
        BubbleLayout bubbleLayout = ViewBindings.findChildViewById(rootView, id);
        if (bubbleLayout == null) {
            // concat gives the same message as string +; the resource name identifies which
            // required view the layout lacks.
            throw new NullPointerException("Missing required view with ID: "
                    .concat(rootView.getResources().getResourceName(id)));
        }

        // Binding the contentLayout (LinearLayout)
        LinearLayout contentLayout = (LinearLayout) rootView;

        // Binding the contentTv (TextView)
        id = R.id.contentTv;
        TextView contentTv = ViewBindings.findChildViewById(rootView, id);
        if (contentTv == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(rootView.getResources().getResourceName(id)));
        }

        // The root is cast twice to LinearLayout; both casts fail alike if the layout root changes
        // type.
        return new ChatSignalDecryptErrLayoutBinding(
                (LinearLayout) rootView,
                bubbleLayout,
                contentLayout,
                contentTv
        );
    }
}

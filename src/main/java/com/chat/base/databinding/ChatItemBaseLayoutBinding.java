package com.chat.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.chat.base.R;
import com.chat.base.ui.components.AvatarView;
import com.chat.base.ui.components.CheckBox;
import com.chat.base.views.ChatItemView;

/**
 * Generated class from the XML layout file `chat_item_base_layout.xml`.
 * This class provides a bridge between the views in the XML layout and the code to manipulate them.
 */
public final class ChatItemBaseLayoutBinding implements ViewBinding {

    // Member variables that hold references to the views in the XML layout.
    // Root view of the layout, which is a ChatItemView.
    @NonNull private final ChatItemView rootView;

    // Reference to the AvatarView in the layout.
    @NonNull public final AvatarView avatarView;

    // Reference to the CheckBox in the layout.
    @NonNull public final CheckBox checkBox;

    // Reference to the LinearLayout containing the entire chat content.
    @NonNull public final LinearLayout fullContentLayout;

    // Reference to the FrameLayout for reactions.
    @NonNull public final FrameLayout reactionsView;

    // Reference to the TextView for the received name.
    @NonNull public final TextView receivedNameTv;

    // Reference to the FrameLayout for the main content.
    @NonNull public final FrameLayout viewContentLayout;

    // Reference to the ChatItemView group layout.
    @NonNull public final ChatItemView viewGroupLayout;

    // Reference to the LinearLayout containing the content of the chat.
    @NonNull public final LinearLayout wkBaseContentLayout;

    /**
     * Each argument must be non-null; bind guarantees this by throwing before the constructor is
     * reached.
     */
    private ChatItemBaseLayoutBinding(
            @NonNull ChatItemView rootView,
            @NonNull AvatarView avatarView,
            @NonNull CheckBox checkBox,
            @NonNull LinearLayout fullContentLayout,
            @NonNull FrameLayout reactionsView,
            @NonNull TextView receivedNameTv,
            @NonNull FrameLayout viewContentLayout,
            @NonNull ChatItemView viewGroupLayout,
            @NonNull LinearLayout wkBaseContentLayout
    ) {
        this.rootView = rootView;
        this.avatarView = avatarView;
        this.checkBox = checkBox;
        this.fullContentLayout = fullContentLayout;
        this.reactionsView = reactionsView;
        this.receivedNameTv = receivedNameTv;
        this.viewContentLayout = viewContentLayout;
        this.viewGroupLayout = viewGroupLayout;
        this.wkBaseContentLayout = wkBaseContentLayout;
    }

    // Override the ViewBinding method to get the root view.
    @Override
    @NonNull
    public ChatItemView getRoot() {
        return rootView;
    }

    // Inflate the layout and return a new instance of the ViewBinding class.
    @NonNull
    public static ChatItemBaseLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    // Inflate the layout with the specified parent ViewGroup.
    @NonNull
    public static ChatItemBaseLayoutBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        // Attaching is deferred so that bind always receives the inflated layout root, not the
        // parent.
        View root = inflater.inflate(R.layout.chat_item_base_layout, parent, false);
        if (attachToParent) {
            // A null parent with attachToParent true fails here.
            parent.addView(root);
        }
        return bind(root);
    }

    // Bind the provided root view to this ViewBinding.
    @NonNull
    public static ChatItemBaseLayoutBinding bind(@NonNull View rootView) {
        int id;

        // Binding the AvatarView
        id = R.id.avatarView;
        // The lookups run in a fixed order and the first missing view aborts binding, so the error
        // names only that one ID.
        AvatarView avatarView = ViewBindings.findChildViewById(rootView, id);
        if (avatarView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        // Binding the CheckBox
        id = R.id.checkBox;
        CheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
        if (checkBox == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        // Binding the fullContentLayout
        id = R.id.fullContentLayout;
        LinearLayout fullContentLayout = ViewBindings.findChildViewById(rootView, id);
        if (fullContentLayout == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        // Binding the reactionsView
        id = R.id.reactionsView;
        FrameLayout reactionsView = ViewBindings.findChildViewById(rootView, id);
        if (reactionsView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        // Binding the receivedNameTv
        id = R.id.receivedNameTv;
        TextView receivedNameTv = ViewBindings.findChildViewById(rootView, id);
        if (receivedNameTv == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        // Binding the viewContentLayout
        id = R.id.viewContentLayout;
        FrameLayout viewContentLayout = ViewBindings.findChildViewById(rootView, id);
        if (viewContentLayout == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        // Binding the viewGroupLayout
        ChatItemView viewGroupLayout = (ChatItemView) rootView;

        // Binding the wkBaseContentLayout
        id = R.id.wkBaseContentLayout;
        LinearLayout wkBaseContentLayout = ViewBindings.findChildViewById(rootView, id);
        if (wkBaseContentLayout == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        // All nine references are checked non-null or cast from the root before construction,
        // matching the @NonNull fields.
        return new ChatItemBaseLayoutBinding(
                (ChatItemView) rootView,
                avatarView,
                checkBox,
                fullContentLayout,
                reactionsView,
                receivedNameTv,
                viewContentLayout,
                viewGroupLayout,
                wkBaseContentLayout
        );
    }
}

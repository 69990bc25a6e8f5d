/*
 * Binds the chat bubble layout for a location message: a bubble container holding title and
 * address texts, a map image and a pin image. inflate builds the layout and passes its root to
 * bind, which looks up the five children by id and throws, naming the first one missing. The root
 * view is stored twice, as rootView and as locationView, so both fields refer to the same
 * LinearLayout.
 */
package com.chat.map.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.chat.base.views.BubbleLayout;
import com.chat.map.R;

public final class ChatItemLocationBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final BubbleLayout contentLayout;

    @NonNull
    public final TextView locationAddressTv;

    @NonNull
    public final ImageView locationImageIv;

    @NonNull
    public final ImageView locationPinIv;

    @NonNull
    public final TextView locationTitleTv;

    /**
     * Same object as rootView: bind fills it from the root cast, not from a child lookup, so it is
     * never null once bind returns.
     */
    @NonNull
    public final LinearLayout locationView;

    private ChatItemLocationBinding(@NonNull LinearLayout rootView,
                                    @NonNull BubbleLayout contentLayout,
                                    @NonNull TextView locationAddressTv,
                                    @NonNull ImageView locationImageIv,
                                    @NonNull ImageView locationPinIv,
                                    @NonNull TextView locationTitleTv,
                                    @NonNull LinearLayout locationView) {
        this.rootView = rootView;
        this.contentLayout = contentLayout;
        this.locationAddressTv = locationAddressTv;
        this.locationImageIv = locationImageIv;
        this.locationPinIv = locationPinIv;
        this.locationTitleTv = locationTitleTv;
        this.locationView = locationView;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ChatItemLocationBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates detached and without a parent, so the root gets no layout params from a
        // container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ChatItemLocationBinding inflate(@NonNull LayoutInflater inflater,
                                                  @Nullable ViewGroup parent,
                                                  boolean attachToParent) {
        // The parent only supplies layout params here; attaching happens below and needs a
        // non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.chat_item_location, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ChatItemLocationBinding bind(@NonNull View rootView) {
        // id always holds the id of the current lookup, so the error path can report the first
        // child that is missing.
        int id;
        missingId:
        {
            id = R.id.contentLayout;
            // The view found under this id must actually be a BubbleLayout; a different view type
            // fails on this assignment rather than reaching the null check.
            BubbleLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }

            id = R.id.locationAddressTv;
            TextView locationAddressTv = ViewBindings.findChildViewById(rootView, id);
            if (locationAddressTv == null) {
                break missingId;
            }

            id = R.id.locationImageIv;
            ImageView locationImageIv = ViewBindings.findChildViewById(rootView, id);
            if (locationImageIv == null) {
                break missingId;
            }

            id = R.id.locationPinIv;
            ImageView locationPinIv = ViewBindings.findChildViewById(rootView, id);
            if (locationPinIv == null) {
                break missingId;
            }

            id = R.id.locationTitleTv;
            TextView locationTitleTv = ViewBindings.findChildViewById(rootView, id);
            if (locationTitleTv == null) {
                break missingId;
            }

            // The root itself serves as locationView, which is why it gets no lookup or null
            // check.
            LinearLayout locationView = (LinearLayout) rootView;
            return new ChatItemLocationBinding((LinearLayout) rootView, contentLayout,
                    locationAddressTv, locationImageIv, locationPinIv, locationTitleTv, locationView);
        }
        // Reached only through a break, with id still set to the lookup that returned null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

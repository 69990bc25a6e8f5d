/*
 * Binds the receipt screen layout to typed fields. `inflate` loads the layout and `bind` looks up
 * six required child views by id, stopping at the first missing one with an exception. The root
 * must be a LinearLayout, because `bind` casts it. Callers use `getRoot` as the content and the
 * public fields for the two tabs, their indicators, the list and the empty text.
 */
package com.chat.flagship.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.chat.flagship.R;

/**
 * ViewBinding for {@code layout/wkflag_act_receipt_layout.xml}.
 */
public final class WkflagActReceiptLayoutBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView emptyTv;

    @NonNull
    public final View readedIndicator;

    @NonNull
    public final TextView readedTab;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final View unreadIndicator;

    @NonNull
    public final TextView unreadTab;

    private WkflagActReceiptLayoutBinding(@NonNull LinearLayout rootView,
            @NonNull TextView emptyTv,
            @NonNull View readedIndicator,
            @NonNull TextView readedTab,
            @NonNull RecyclerView recyclerView,
            @NonNull View unreadIndicator,
            @NonNull TextView unreadTab) {
        this.rootView = rootView;
        this.emptyTv = emptyTv;
        this.readedIndicator = readedIndicator;
        this.readedTab = readedTab;
        this.recyclerView = recyclerView;
        this.unreadIndicator = unreadIndicator;
        this.unreadTab = unreadTab;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static WkflagActReceiptLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the root's layout params are not resolved against any
        // container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static WkflagActReceiptLayoutBinding inflate(@NonNull LayoutInflater inflater,
            ViewGroup parent,
            boolean attachToParent) {
        // Always inflates detached and adds the view manually; attachToParent true with a null
        // parent throws on addView.
        View root = inflater.inflate(R.layout.wkflag_act_receipt_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static WkflagActReceiptLayoutBinding bind(@NonNull View rootView) {
        // id always holds the last id looked up, so the error names the first missing view; for
        // example, if emptyTv and readedIndicator are found but readedTab is not, the message
        // names readedTab.
        int id;
        id = R.id.emptyTv;
        TextView emptyTv = ViewBindings.findChildViewById(rootView, id);
        if (emptyTv != null) {
            id = R.id.readedIndicator;
            View readedIndicator = ViewBindings.findChildViewById(rootView, id);
            if (readedIndicator != null) {
                id = R.id.readedTab;
                TextView readedTab = ViewBindings.findChildViewById(rootView, id);
                if (readedTab != null) {
                    id = R.id.recyclerView;
                    RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
                    if (recyclerView != null) {
                        id = R.id.unreadIndicator;
                        View unreadIndicator = ViewBindings.findChildViewById(rootView, id);
                        if (unreadIndicator != null) {
                            id = R.id.unreadTab;
                            TextView unreadTab = ViewBindings.findChildViewById(rootView, id);
                            if (unreadTab != null) {
                                // The cast requires the root to be a LinearLayout, otherwise a
                                // ClassCastException is thrown here.
                                return new WkflagActReceiptLayoutBinding(
                                        (LinearLayout) rootView,
                                        emptyTv, readedIndicator, readedTab,
                                        recyclerView, unreadIndicator, unreadTab);
                            }
                        }
                    }
                }
            }
        }
        // Reached only when one of the lookups returned null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: " + missingId);
    }
}

/*
 * Binds a settings cell layout holding a SwitchView and a title TextView. `inflate` loads the
 * layout detached and `bind` resolves both views by id, failing with the missing view's resource
 * name if either is absent. The root is cast to LinearLayout.
 */
package com.chat.flagship.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.chat.base.ui.components.SwitchView;
import com.chat.flagship.R;

/**
 * ViewBinding for {@code layout/wkflag_cell_switch_layout.xml}.
 */
public final class WkflagCellSwitchLayoutBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final SwitchView switchView;

    @NonNull
    public final TextView titleTv;

    private WkflagCellSwitchLayoutBinding(@NonNull LinearLayout rootView,
            @NonNull SwitchView switchView,
            @NonNull TextView titleTv) {
        this.rootView = rootView;
        this.switchView = switchView;
        this.titleTv = titleTv;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static WkflagCellSwitchLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static WkflagCellSwitchLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Parent is used only for layout params here; it is attached afterwards, and must be
        // non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.wkflag_cell_switch_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static WkflagCellSwitchLayoutBinding bind(@NonNull View rootView) {
        // Records each id before its lookup, so the exception reports the first missing view; if
        // switchView is found but titleTv is not, it names titleTv.
        int id;
        id = R.id.switchView;
        SwitchView switchView = ViewBindings.findChildViewById(rootView, id);
        if (switchView != null) {
            id = R.id.titleTv;
            TextView titleTv = ViewBindings.findChildViewById(rootView, id);
            if (titleTv != null) {
                // Casting requires the layout's root to be a LinearLayout.
                return new WkflagCellSwitchLayoutBinding(
                        (LinearLayout) rootView, switchView, titleTv);
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: " + missingId);
    }
}

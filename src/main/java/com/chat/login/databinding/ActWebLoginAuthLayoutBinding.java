/*
 * Binds the four child views of R.layout.act_web_login_auth_layout, whose root is a LinearLayout,
 * to typed fields. inflate inflates the layout and hands its root to bind. bind finds closeIv,
 * closeTv, loginBtn and webLoginDescTv in that order and throws on the first one missing, so a
 * built instance never has a null field.
 */
package com.chat.login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.chat.login.R;
import com.google.android.material.button.MaterialButton;

public final class ActWebLoginAuthLayoutBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final AppCompatImageView closeIv;

    @NonNull
    public final TextView closeTv;

    @NonNull
    public final MaterialButton loginBtn;

    @NonNull
    public final TextView webLoginDescTv;

    private ActWebLoginAuthLayoutBinding(@NonNull LinearLayout rootView,
            @NonNull AppCompatImageView closeIv, @NonNull TextView closeTv,
            @NonNull MaterialButton loginBtn, @NonNull TextView webLoginDescTv) {
        this.rootView = rootView;
        this.closeIv = closeIv;
        this.closeTv = closeTv;
        this.loginBtn = loginBtn;
        this.webLoginDescTv = webLoginDescTv;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActWebLoginAuthLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActWebLoginAuthLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflates unattached so bind gets the root itself. parent only supplies layout
        // parameters, and attaching, which needs a non-null parent, happens on the next lines.
        View root = inflater.inflate(R.layout.act_web_login_auth_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActWebLoginAuthLayoutBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // A null lookup breaks out with id still set to that view's id. If closeTv and loginBtn
        // are both absent, only closeTv is named.
        missingId: {
            id = R.id.closeIv;
            AppCompatImageView closeIv = ViewBindings.findChildViewById(rootView, id);
            if (closeIv == null) {
                break missingId;
            }

            id = R.id.closeTv;
            TextView closeTv = ViewBindings.findChildViewById(rootView, id);
            if (closeTv == null) {
                break missingId;
            }

            id = R.id.loginBtn;
            MaterialButton loginBtn = ViewBindings.findChildViewById(rootView, id);
            if (loginBtn == null) {
                break missingId;
            }

            id = R.id.webLoginDescTv;
            TextView webLoginDescTv = ViewBindings.findChildViewById(rootView, id);
            if (webLoginDescTv == null) {
                break missingId;
            }

            // Casting the root here throws ClassCastException if the layout's root is not a
            // LinearLayout.
            return new ActWebLoginAuthLayoutBinding((LinearLayout) rootView, closeIv, closeTv,
                    loginBtn, webLoginDescTv);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

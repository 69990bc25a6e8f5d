/*
 * Binds six child views of R.layout.act_web_login_layout to typed fields, including an
 * RLottieImageView for imageView. inflate inflates the layout without attaching, optionally adds
 * it to parent, and passes the root to bind. bind looks the children up by id in declaration order
 * and either returns an instance holding all six or throws naming the first missing id.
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

import org.telegram.ui.Components.RLottieImageView;

public final class ActWebLoginLayoutBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final AppCompatImageView copyIv;

    @NonNull
    public final RLottieImageView imageView;

    @NonNull
    public final TextView nameTv;

    @NonNull
    public final LinearLayout scanLayout;

    @NonNull
    public final TextView urlTv;

    @NonNull
    public final TextView webLoginDescTv;

    private ActWebLoginLayoutBinding(@NonNull LinearLayout rootView,
            @NonNull AppCompatImageView copyIv, @NonNull RLottieImageView imageView,
            @NonNull TextView nameTv, @NonNull LinearLayout scanLayout, @NonNull TextView urlTv,
            @NonNull TextView webLoginDescTv) {
        this.rootView = rootView;
        this.copyIv = copyIv;
        this.imageView = imageView;
        this.nameTv = nameTv;
        this.scanLayout = scanLayout;
        this.urlTv = urlTv;
        this.webLoginDescTv = webLoginDescTv;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActWebLoginLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActWebLoginLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // false is passed regardless of attachToParent so the inflater returns the root rather
        // than parent. parent only lends layout parameters here.
        View root = inflater.inflate(R.layout.act_web_login_layout, parent, false);
        if (attachToParent) {
            // Needs a non-null parent when attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActWebLoginLayoutBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // id is set before every lookup so the failure path after the block can report which view
        // was absent. For example, a layout lacking only urlTv passes four lookups and fails
        // naming urlTv.
        missingId: {
            id = R.id.copyIv;
            AppCompatImageView copyIv = ViewBindings.findChildViewById(rootView, id);
            if (copyIv == null) {
                break missingId;
            }

            id = R.id.imageView;
            // The found view is cast to RLottieImageView on assignment, so a view of another class
            // under this id throws ClassCastException, not the missing-view error.
            RLottieImageView imageView = ViewBindings.findChildViewById(rootView, id);
            if (imageView == null) {
                break missingId;
            }

            id = R.id.nameTv;
            TextView nameTv = ViewBindings.findChildViewById(rootView, id);
            if (nameTv == null) {
                break missingId;
            }

            id = R.id.scanLayout;
            LinearLayout scanLayout = ViewBindings.findChildViewById(rootView, id);
            if (scanLayout == null) {
                break missingId;
            }

            id = R.id.urlTv;
            TextView urlTv = ViewBindings.findChildViewById(rootView, id);
            if (urlTv == null) {
                break missingId;
            }

            id = R.id.webLoginDescTv;
            TextView webLoginDescTv = ViewBindings.findChildViewById(rootView, id);
            if (webLoginDescTv == null) {
                break missingId;
            }

            return new ActWebLoginLayoutBinding((LinearLayout) rootView, copyIv, imageView, nameTv,
                    scanLayout, urlTv, webLoginDescTv);
        }
        // Converts the numeric id back to its resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

/*
 * Gives typed field access to the views of R.layout.act_reset_login_pwd_layout. inflate inflates
 * the layout and passes the root to bind. bind looks up the eleven child views in a fixed order
 * and builds the instance only when every one is found; otherwise it throws naming the first
 * absent id. Unlike the registration binding, every public field here is a child found by id, and
 * the root RelativeLayout is kept only in rootView.
 */
package com.chat.login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.chat.login.R;

public final class ActResetLoginPwdLayoutBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final AppCompatImageView backIv;

    /**
     * This is android.widget.CheckBox through the import, unlike the registration binding's
     * authCheckBox, which uses the project's own CheckBox class.
     */
    @NonNull
    public final CheckBox checkBox;

    @NonNull
    public final LinearLayout chooseCodeTv;

    @NonNull
    public final TextView codeTv;

    @NonNull
    public final Button getVerCodeBtn;

    @NonNull
    public final EditText nameEt;

    @NonNull
    public final EditText pwdEt;

    @NonNull
    public final TextView registerAppTv;

    @NonNull
    public final TextView resetLoginPwdTv;

    @NonNull
    public final Button sureBtn;

    @NonNull
    public final EditText verfiEt;

    private ActResetLoginPwdLayoutBinding(@NonNull RelativeLayout rootView,
            @NonNull AppCompatImageView backIv, @NonNull CheckBox checkBox,
            @NonNull LinearLayout chooseCodeTv, @NonNull TextView codeTv,
            @NonNull Button getVerCodeBtn, @NonNull EditText nameEt, @NonNull EditText pwdEt,
            @NonNull TextView registerAppTv, @NonNull TextView resetLoginPwdTv,
            @NonNull Button sureBtn, @NonNull EditText verfiEt) {
        this.rootView = rootView;
        this.backIv = backIv;
        this.checkBox = checkBox;
        this.chooseCodeTv = chooseCodeTv;
        this.codeTv = codeTv;
        this.getVerCodeBtn = getVerCodeBtn;
        this.nameEt = nameEt;
        this.pwdEt = pwdEt;
        this.registerAppTv = registerAppTv;
        this.resetLoginPwdTv = resetLoginPwdTv;
        this.sureBtn = sureBtn;
        this.verfiEt = verfiEt;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActResetLoginPwdLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent and no attaching, so the caller must put the returned root into a container
        // itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActResetLoginPwdLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent only lends layout parameters here. Attaching stays false so the inflater returns
        // the root itself for bind, and the optional attach happens below.
        View root = inflater.inflate(R.layout.act_reset_login_pwd_layout, parent, false);
        if (attachToParent) {
            // If attachToParent is true and parent is null, this throws NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActResetLoginPwdLayoutBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // Each id assignment comes before its lookup, so a break leaves id pointing at the view
        // that was not found. For example, if only sureBtn is missing, the nine earlier lookups
        // succeed and the message names sureBtn.
        missingId: {
            id = R.id.backIv;
            AppCompatImageView backIv = ViewBindings.findChildViewById(rootView, id);
            if (backIv == null) {
                break missingId;
            }

            id = R.id.checkBox;
            // The result is cast to the declared variable type, so a view with this id but of
            // another class throws ClassCastException instead of the missing-view error.
            CheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
            if (checkBox == null) {
                break missingId;
            }

            id = R.id.chooseCodeTv;
            LinearLayout chooseCodeTv = ViewBindings.findChildViewById(rootView, id);
            if (chooseCodeTv == null) {
                break missingId;
            }

            id = R.id.codeTv;
            TextView codeTv = ViewBindings.findChildViewById(rootView, id);
            if (codeTv == null) {
                break missingId;
            }

            id = R.id.getVerCodeBtn;
            Button getVerCodeBtn = ViewBindings.findChildViewById(rootView, id);
            if (getVerCodeBtn == null) {
                break missingId;
            }

            id = R.id.nameEt;
            EditText nameEt = ViewBindings.findChildViewById(rootView, id);
            if (nameEt == null) {
                break missingId;
            }

            id = R.id.pwdEt;
            EditText pwdEt = ViewBindings.findChildViewById(rootView, id);
            if (pwdEt == null) {
                break missingId;
            }

            id = R.id.registerAppTv;
            TextView registerAppTv = ViewBindings.findChildViewById(rootView, id);
            if (registerAppTv == null) {
                break missingId;
            }

            id = R.id.resetLoginPwdTv;
            TextView resetLoginPwdTv = ViewBindings.findChildViewById(rootView, id);
            if (resetLoginPwdTv == null) {
                break missingId;
            }

            id = R.id.sureBtn;
            Button sureBtn = ViewBindings.findChildViewById(rootView, id);
            if (sureBtn == null) {
                break missingId;
            }

            id = R.id.verfiEt;
            EditText verfiEt = ViewBindings.findChildViewById(rootView, id);
            if (verfiEt == null) {
                break missingId;
            }

            // The root is cast to RelativeLayout only here, so a root of another type fails with
            // ClassCastException only after every child was found.
            return new ActResetLoginPwdLayoutBinding((RelativeLayout) rootView, backIv, checkBox,
                    chooseCodeTv, codeTv, getVerCodeBtn, nameEt, pwdEt, registerAppTv,
                    resetLoginPwdTv, sureBtn, verfiEt);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // Reported as NullPointerException carrying the resource name of the missing id.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

/*
 * Holds typed references to the views of R.layout.act_register_layout so callers reach them as
 * fields instead of looking each one up. An instance comes from one of the inflate methods, which
 * inflate the layout and hand its root to bind, or from calling bind on an already inflated view.
 * bind looks up the child views by id in a fixed order. It either builds the instance with all of
 * them or throws on the first one that is absent, so a constructed object never holds a null
 * field. mainView is not looked up: it is the root itself, so getRoot and mainView return the same
 * object.
 */
package com.chat.login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.chat.base.ui.components.CheckBox;
import com.chat.login.R;
import com.google.android.material.button.MaterialButton;

public final class ActRegisterLayoutBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final CheckBox authCheckBox;

    /**
     * Written with its full package name because the simple name CheckBox already means the
     * imported com.chat.base.ui.components.CheckBox used by authCheckBox, so these two fields are
     * different view classes.
     */
    @NonNull
    public final android.widget.CheckBox checkBox;

    @NonNull
    public final LinearLayout chooseCodeTv;

    @NonNull
    public final TextView codeTv;

    @NonNull
    public final MaterialButton getVCodeBtn;

    @NonNull
    public final AppCompatEditText inviteCodeTv;

    @NonNull
    public final LinearLayout inviteLayout;

    @NonNull
    public final View inviteLineView;

    @NonNull
    public final TextView loginTv;

    /**
     * Same object as rootView, since bind fills it by casting the root rather than by an id
     * lookup.
     */
    @NonNull
    public final RelativeLayout mainView;

    @NonNull
    public final TextView myTv;

    @NonNull
    public final AppCompatEditText nameEt;

    @NonNull
    public final TextView privacyPolicyTv;

    @NonNull
    public final AppCompatEditText pwdEt;

    @NonNull
    public final TextView registerAppTv;

    @NonNull
    public final MaterialButton registerBtn;

    @NonNull
    public final TextView userAgreementTv;

    @NonNull
    public final AppCompatEditText verfiEt;

    /**
     * Private, so bind is the only way to build an instance, and it passes only values it has
     * already checked against null.
     */
    private ActRegisterLayoutBinding(@NonNull RelativeLayout rootView,
            @NonNull CheckBox authCheckBox, @NonNull android.widget.CheckBox checkBox,
            @NonNull LinearLayout chooseCodeTv, @NonNull TextView codeTv,
            @NonNull MaterialButton getVCodeBtn, @NonNull AppCompatEditText inviteCodeTv,
            @NonNull LinearLayout inviteLayout, @NonNull View inviteLineView,
            @NonNull TextView loginTv, @NonNull RelativeLayout mainView, @NonNull TextView myTv,
            @NonNull AppCompatEditText nameEt, @NonNull TextView privacyPolicyTv,
            @NonNull AppCompatEditText pwdEt, @NonNull TextView registerAppTv,
            @NonNull MaterialButton registerBtn, @NonNull TextView userAgreementTv,
            @NonNull AppCompatEditText verfiEt) {
        this.rootView = rootView;
        this.authCheckBox = authCheckBox;
        this.checkBox = checkBox;
        this.chooseCodeTv = chooseCodeTv;
        this.codeTv = codeTv;
        this.getVCodeBtn = getVCodeBtn;
        this.inviteCodeTv = inviteCodeTv;
        this.inviteLayout = inviteLayout;
        this.inviteLineView = inviteLineView;
        this.loginTv = loginTv;
        this.mainView = mainView;
        this.myTv = myTv;
        this.nameEt = nameEt;
        this.privacyPolicyTv = privacyPolicyTv;
        this.pwdEt = pwdEt;
        this.registerAppTv = registerAppTv;
        this.registerBtn = registerBtn;
        this.userAgreementTv = userAgreementTv;
        this.verfiEt = verfiEt;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActRegisterLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent and no attaching, so the root's layout_* attributes get no parent to resolve
        // against, and the caller must place the root into a container itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActRegisterLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // false is passed whatever attachToParent says, so the inflater returns the inflated root
        // rather than parent, and bind receives that root. parent is passed only so the root's
        // layout parameters can be resolved, and attaching is done by hand below.
        View root = inflater.inflate(R.layout.act_register_layout, parent, false);
        if (attachToParent) {
            // Requires a non-null parent whenever attachToParent is true; with a null parent this
            // call throws NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActRegisterLayoutBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // id is reassigned before each lookup, so when a lookup returns null and breaks out of
        // this block, id still holds that view's id for the error message after the block.
        // Example: if authCheckBox and nameEt are both absent, the break happens with id equal to
        // R.id.authCheckBox, so only authCheckBox is named.
        missingId: {
            id = R.id.authCheckBox;
            // The lookup's result is cast to the type of the variable it is assigned to. A view
            // with this id but of another class fails with ClassCastException here, not with the
            // missing-view error.
            CheckBox authCheckBox = ViewBindings.findChildViewById(rootView, id);
            if (authCheckBox == null) {
                break missingId;
            }

            id = R.id.checkBox;
            android.widget.CheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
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

            id = R.id.getVCodeBtn;
            MaterialButton getVCodeBtn = ViewBindings.findChildViewById(rootView, id);
            if (getVCodeBtn == null) {
                break missingId;
            }

            id = R.id.inviteCodeTv;
            AppCompatEditText inviteCodeTv = ViewBindings.findChildViewById(rootView, id);
            if (inviteCodeTv == null) {
                break missingId;
            }

            id = R.id.inviteLayout;
            LinearLayout inviteLayout = ViewBindings.findChildViewById(rootView, id);
            if (inviteLayout == null) {
                break missingId;
            }

            id = R.id.inviteLineView;
            View inviteLineView = ViewBindings.findChildViewById(rootView, id);
            if (inviteLineView == null) {
                break missingId;
            }

            id = R.id.loginTv;
            TextView loginTv = ViewBindings.findChildViewById(rootView, id);
            if (loginTv == null) {
                break missingId;
            }

            // A cast, not a lookup. A root that is not a RelativeLayout throws ClassCastException
            // at this point, after the nine lookups above have succeeded.
            RelativeLayout mainView = (RelativeLayout) rootView;

            id = R.id.myTv;
            TextView myTv = ViewBindings.findChildViewById(rootView, id);
            if (myTv == null) {
                break missingId;
            }

            id = R.id.nameEt;
            AppCompatEditText nameEt = ViewBindings.findChildViewById(rootView, id);
            if (nameEt == null) {
                break missingId;
            }

            id = R.id.privacyPolicyTv;
            TextView privacyPolicyTv = ViewBindings.findChildViewById(rootView, id);
            if (privacyPolicyTv == null) {
                break missingId;
            }

            id = R.id.pwdEt;
            AppCompatEditText pwdEt = ViewBindings.findChildViewById(rootView, id);
            if (pwdEt == null) {
                break missingId;
            }

            id = R.id.registerAppTv;
            TextView registerAppTv = ViewBindings.findChildViewById(rootView, id);
            if (registerAppTv == null) {
                break missingId;
            }

            id = R.id.registerBtn;
            MaterialButton registerBtn = ViewBindings.findChildViewById(rootView, id);
            if (registerBtn == null) {
                break missingId;
            }

            id = R.id.userAgreementTv;
            TextView userAgreementTv = ViewBindings.findChildViewById(rootView, id);
            if (userAgreementTv == null) {
                break missingId;
            }

            id = R.id.verfiEt;
            AppCompatEditText verfiEt = ViewBindings.findChildViewById(rootView, id);
            if (verfiEt == null) {
                break missingId;
            }

            return new ActRegisterLayoutBinding((RelativeLayout) rootView, authCheckBox, checkBox,
                    chooseCodeTv, codeTv, getVCodeBtn, inviteCodeTv, inviteLayout, inviteLineView,
                    loginTv, mainView, myTv, nameEt, privacyPolicyTv, pwdEt, registerAppTv,
                    registerBtn, userAgreementTv, verfiEt);
        }
        // Turns the numeric id into its full resource name, so the message says which view the
        // layout lacks.
        String missingId = rootView.getResources().getResourceName(id);
        // Thrown as NullPointerException although nothing was dereferenced, so code that handles a
        // layout mismatch must catch that type.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

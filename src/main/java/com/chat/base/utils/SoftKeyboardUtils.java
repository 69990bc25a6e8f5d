/*
 * One shared instance serves every caller. Each method fetches the InputMethodManager from the
 * given activity on every call and asks it to show the keyboard for a field or to hide it for a
 * window token.
 */
package com.chat.base.utils;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/**
 * Shows or hides the soft keyboard for a field or for the whole window.
 */
public class SoftKeyboardUtils {
    private static final SoftKeyboardUtils instance = new SoftKeyboardUtils();

    private SoftKeyboardUtils() {
    }

    public static SoftKeyboardUtils getInstance() {
        return instance;
    }

    private static InputMethodManager imm(Activity activity) {
        return (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    /**
     * The field takes focus first so the input method attaches to it. SHOW_IMPLICIT marks the
     * request as one the user did not make directly.
     */
    public void showSoftKeyBoard(Activity activity, EditText editText) {
        editText.requestFocus();
        imm(activity).showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
    }

    public void hideInput(Activity activity, EditText editText) {
        imm(activity).hideSoftInputFromWindow(editText.getWindowToken(), 0);
    }

    /** Hides the keyboard of whatever field has the focus. */
    public void hideSoftKeyboard(Activity activity) {
        View focus = activity.getCurrentFocus();
        // When nothing has focus, the decor view's window token is used instead, so the window's
        // keyboard is still hidden.
        imm(activity).hideSoftInputFromWindow((focus != null ? focus : activity.getWindow().getDecorView()).getWindowToken(), 0);
    }
}

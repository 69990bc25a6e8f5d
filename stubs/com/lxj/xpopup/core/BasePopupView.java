// Stand-in for XPopup's popup base: a dialog built on first show.
package com.lxj.xpopup.core;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

/**
 * Not a View, unlike XPopup's FrameLayout base: it just wraps a Dialog.
 */
public abstract class BasePopupView {
    protected final Context context;
    private Dialog dialog;

    protected BasePopupView(Context context) {
        this.context = context;
    }

    protected abstract Dialog createDialog();

    public BasePopupView show() {
        if (dialog == null) dialog = createDialog();
        if (!dialog.isShowing()) dialog.show();
        return this;
    }

    public void dismiss() {
        if (dialog != null && dialog.isShowing()) dialog.dismiss();
    }

    protected Dialog dialog(View content, int theme) {
        Dialog d = new Dialog(context, theme);
        d.setContentView(content);
        return d;
    }
}

/*
 * Process-wide singleton that, once init has run, registers three endpoint handlers: a contacts
 * menu entry that opens the label list, a save-label action that opens the editor with
 * deduplicated uids, and a choose-label action that stores the caller's menu and opens the
 * chooser. The chooser side later retrieves that menu through takeChooseLabelMenu, which hands it
 * out once.
 */
package com.chat.label;

import android.content.Context;
import android.content.Intent;

import com.chat.base.endpoint.EndpointManager;
import com.chat.base.endpoint.entity.ChooseLabelMenu;
import com.chat.base.endpoint.entity.ContactsMenu;
import com.chat.base.endpoint.entity.SaveLabelMenu;

import java.lang.ref.WeakReference;

public class WKLabelApplication {
    private WKLabelApplication() {
    }

    public static WKLabelApplication getInstance() {
        return LabelApplicationBinder.application;
    }

    private ChooseLabelMenu chooseLabelMenu;

    private Context getContext() {
        return mContext == null ? null : mContext.get();
    }

    /**
     * Holder class: the instance is created on the first getInstance call, and JVM class
     * initialisation makes that creation happen once across threads.
     */
    private static class LabelApplicationBinder {
        static final WKLabelApplication application = new WKLabelApplication();
    }

    public WeakReference<Context> mContext;

    public void init(Context context) {
        // The application context is held weakly; getContext returns null before init or after the
        // reference is cleared, and the handlers that open screens from it check for that.
        mContext = new WeakReference<>(context.getApplicationContext());
        EndpointManager.getInstance().setMethod("mail_list_labels", "mail_list", 80, object -> {
            Context menuCtx = getContext();
            return new ContactsMenu("label", R.drawable.icon_label, menuCtx == null ? "" : menuCtx.getString(R.string.wklabel_title), () -> {
                Context ctx = getContext();
                if (ctx == null) return;
                Intent intent = new Intent(ctx, LabelListActivity.class);
                // Required because the start comes from a non-activity context.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                ctx.startActivity(intent);
            });
        });
        EndpointManager.getInstance().setMethod("save_label", object -> {
            if (!(object instanceof SaveLabelMenu)) return null;
            SaveLabelMenu menu = (SaveLabelMenu) object;
            LabelEditActivity.startNew(menu.getContext(), LabelUtils.toUIDs(menu.getList()));
            return null;
        });
        EndpointManager.getInstance().setMethod("choose_label", object -> {
            if (!(object instanceof ChooseLabelMenu)) return null;
            chooseLabelMenu = (ChooseLabelMenu) object;
            Context ctx = getContext();
            if (ctx == null) return null;
            Intent intent = new Intent(ctx, LabelChooseActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            ctx.startActivity(intent);
            return null;
        });
    }

    ChooseLabelMenu takeChooseLabelMenu() {
        ChooseLabelMenu menu = chooseLabelMenu;
        // Cleared on read, so a second call returns null until choose_label runs again.
        chooseLabelMenu = null;
        return menu;
    }
}

package com.chat.base.utils;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import android.view.Menu;
import android.view.View;
import android.widget.PopupMenu;

import androidx.appcompat.app.AlertDialog;

import com.chat.base.R;
import com.chat.base.entity.BottomSheetItem;
import com.chat.base.entity.PopupMenuItem;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.util.List;

/**
 * The app's dialogs: a bottom action sheet, a confirm dialog and a popup menu.
 */
public class WKDialogUtils {
    private static final WKDialogUtils instance = new WKDialogUtils();

    private WKDialogUtils() {
    }

    public static WKDialogUtils getInstance() {
        return instance;
    }

    /** A sheet with an optional title and one row a item; a tap closes it and runs the item. */
    public void showBottomSheet(Context context, String title, boolean isShowCancel, List<BottomSheetItem> list) {
        BottomSheetDialog dialog = new BottomSheetDialog(context);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        int pad = AndroidUtilities.dp(16);
        if (!TextUtils.isEmpty(title)) {
            TextView titleTv = new TextView(context);
            titleTv.setText(title);
            titleTv.setGravity(Gravity.CENTER);
            titleTv.setPadding(pad, pad, pad, pad);
            layout.addView(titleTv);
        }
        for (BottomSheetItem item : list) {
            TextView row = new TextView(context);
            row.setText(item.text);
            row.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            row.setGravity(Gravity.CENTER_VERTICAL);
            row.setPadding(pad, pad, pad, pad);
            if (item.icon > 0) {
                row.setCompoundDrawablesWithIntrinsicBounds(item.icon, 0, 0, 0);
                row.setCompoundDrawablePadding(pad);
            }
            row.setOnClickListener(v -> {
                dialog.dismiss();
                if (item.iClick != null) item.iClick.onClick();
            });
            layout.addView(row);
        }
        dialog.setContentView(layout);
        dialog.show();
    }

    public interface IClickListener {
        /** 0: the cancel button; 1: the confirm button. */
        void onClick(int index);
    }

    /**
     * A two-button dialog. An empty title shows none, an empty button text the default label,
     * and a colour of 0 the default colour.
     */
    public void showDialog(Context context, String title, String content, boolean isShowCancel, String cancelText,
                           String sureText, int cancelColor, int sureColor, IClickListener listener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context).setMessage(content)
                .setPositiveButton(TextUtils.isEmpty(sureText) ? context.getString(R.string.sure) : sureText,
                        (d, which) -> listener.onClick(1));
        if (!TextUtils.isEmpty(title)) builder.setTitle(title);
        if (isShowCancel) {
            builder.setNegativeButton(TextUtils.isEmpty(cancelText) ? context.getString(R.string.cancel) : cancelText,
                    (d, which) -> listener.onClick(0));
        }
        AlertDialog dialog = builder.show();
        if (sureColor != 0) dialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(sureColor);
        if (cancelColor != 0 && isShowCancel) dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(cancelColor);
    }

    /** A popup menu of the items, anchored to the view. */
    public void showScreenPopup(View anchor, List<PopupMenuItem> list) {
        PopupMenu popupMenu = new PopupMenu(anchor.getContext(), anchor);
        for (int i = 0; i < list.size(); i++) {
            popupMenu.getMenu().add(Menu.NONE, i, i, list.get(i).text);
        }
        popupMenu.setOnMenuItemClickListener(item -> {
            list.get(item.getItemId()).iClick.onClick();
            return true;
        });
        popupMenu.show();
    }
}

package com.chat.base.utils;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chat.base.entity.BottomSheetItem;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.util.List;

/**
 * The app's dialogs: a bottom action sheet.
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
}

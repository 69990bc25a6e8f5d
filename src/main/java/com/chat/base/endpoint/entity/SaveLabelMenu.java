/*
 * Carries a context and the channels to build a label from; the list is stored as given, not
 * copied, so later changes by the caller show through getList.
 */
package com.chat.base.endpoint.entity;

import android.content.Context;

import com.xinbida.wukongim.entity.WKChannel;

import java.util.List;

/**
 * The payload of "save_label": create a label from these channels.
 */
public class SaveLabelMenu {
    private final Context context;
    private final List<WKChannel> list;

    public SaveLabelMenu(Context context, List<WKChannel> list) {
        this.context = context;
        this.list = list;
    }

    public Context getContext() {
        return context;
    }

    public List<WKChannel> getList() {
        return list;
    }
}

/*
 * Binds each hotline session to a list row that shows the visitor's avatar and name, an open or
 * solved label, and a time formatted from epoch seconds.
 */
package com.chat.hotline;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.chat.base.ui.components.AvatarView;
import com.chat.hotline.entity.HotlineSession;
import com.xinbida.wukongim.entity.WKChannelType;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class HotlineSessionAdapter extends BaseQuickAdapter<HotlineSession, BaseViewHolder> {

    public HotlineSessionAdapter() {
        super(R.layout.wkhotline_item_session);
    }

    @Override
    protected void convert(BaseViewHolder holder, HotlineSession item) {
        AvatarView avatarView = holder.getView(R.id.avatarView);
        avatarView.setSize(45f);
        // 频道类型 1：个人
        avatarView.showAvatar(item.visitor_uid, WKChannelType.PERSONAL);
        holder.setText(R.id.nameTv, TextUtils.isEmpty(item.visitor_name) ? item.visitor_uid : item.visitor_name);
        // Only the exact status "solved" shows the solved label; any other value, including null,
        // shows the open label.
        boolean solved = "solved".equals(item.status);
        holder.setText(R.id.statusTv, solved ? R.string.wkhotline_tab_solved : R.string.wkhotline_tab_open);
        // Solved sessions show solved_at when it is set; e.g. a solved session with solved_at 0
        // falls back to updated_at.
        long time = (solved && item.solved_at > 0) ? item.solved_at : item.updated_at;
        String text = "";
        // Non-positive times leave the text empty, which also clears any text a recycled row held;
        // positive seconds are multiplied by 1000 for Date.
        if (time > 0) {
            text = new SimpleDateFormat("MM-dd HH:mm", Locale.getDefault()).format(new Date(time * 1000));
        }
        holder.setText(R.id.timeTv, text);
    }
}

/*
 * Binds each label entity to one row of the label list layout, showing its name, a formatted
 * member count and a joined member-name line, with a placeholder string when no member names
 * result.
 */
package com.chat.label;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.chat.label.entity.LabelEntity;

public class LabelListAdapter extends BaseQuickAdapter<LabelEntity, BaseViewHolder> {
    public LabelListAdapter() {
        super(R.layout.item_label_layout);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, LabelEntity item) {
        // A null name shows as blank instead of passing null to the view.
        holder.setText(R.id.labelNameTv, item.name == null ? "" : item.name);
        holder.setText(R.id.labelCountTv, getContext().getString(R.string.wklabel_count, item.count));
        String names = LabelUtils.joinMemberNames(item.members);
        holder.setText(R.id.labelMembersTv, TextUtils.isEmpty(names) ? getContext().getString(R.string.wklabel_no_member) : names);
    }
}

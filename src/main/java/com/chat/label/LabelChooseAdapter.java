/*
 * Binds each LabelEntity to a row that shows its name, member count, joined member names and a
 * checkbox. The selection set comes from the owning page and is only read here, so a row's tick is
 * recomputed from that set every time the row is bound.
 */
package com.chat.label;

import android.content.res.ColorStateList;
import android.text.TextUtils;
import android.widget.CheckBox;

import androidx.core.widget.CompoundButtonCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.chat.base.ui.Theme;
import com.chat.label.entity.LabelEntity;

import java.util.Set;

/**
 * 标签选择列表适配器。
 */
public class LabelChooseAdapter extends BaseQuickAdapter<LabelEntity, BaseViewHolder> {
    private final Set<Long> selectedIds;

    public LabelChooseAdapter(Set<Long> selectedIds) {
        super(R.layout.item_label_choose_layout);
        this.selectedIds = selectedIds;
    }

    @Override
    protected void convert(BaseViewHolder holder, LabelEntity item) {
        // A null name is shown as empty text rather than passed through.
        holder.setText(R.id.labelNameTv, item.name == null ? "" : item.name);
        holder.setText(R.id.labelCountTv, getContext().getString(R.string.wklabel_count, item.count));
        String names = LabelUtils.joinMemberNames(item.members);
        // When joining the members yields nothing, the row shows the no-member text instead of an
        // empty line.
        holder.setText(R.id.labelMembersTv, TextUtils.isEmpty(names) ? getContext().getString(R.string.wklabel_no_member) : names);
        CheckBox checkBox = holder.getView(R.id.checkBox);
        CompoundButtonCompat.setButtonTintList(checkBox, ColorStateList.valueOf(Theme.colorAccount));
        // Set on every bind because rows are recycled and would otherwise keep another label's
        // state.
        checkBox.setChecked(selectedIds.contains(item.id));
    }
}

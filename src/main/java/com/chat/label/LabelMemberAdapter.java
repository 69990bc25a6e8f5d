/*
 * Binds each label member to a row with an avatar and a display name, and registers the remove
 * icon so taps on it reach the adapter's child-click listener rather than the row click.
 */
package com.chat.label;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.chat.base.ui.components.AvatarView;
import com.chat.label.entity.LabelMemberEntity;
import com.xinbida.wukongim.entity.WKChannelType;

public class LabelMemberAdapter extends BaseQuickAdapter<LabelMemberEntity, BaseViewHolder> {
    public LabelMemberAdapter() {
        super(R.layout.item_label_member_layout);
        addChildClickViewIds(R.id.removeIv);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, LabelMemberEntity item) {
        AvatarView avatarView = holder.getView(R.id.avatarView);
        avatarView.setSize(48f);
        avatarView.showAvatar(item.uid, WKChannelType.PERSONAL);
        // The name resolves through the IM channel cache first, falling back to the member's own
        // name.
        holder.setText(R.id.nameTv, LabelUtils.getDisplayName(item.uid, item.name));
    }
}

/*
 * Shows group members as rows with an avatar, the shown name, a role label, an optional
 * mute-remaining line and, in checkable mode, a checkbox, and it also holds the multi-select
 * state. Selection is kept by memberUID in an insertion-ordered set, separate from the list data.
 * It therefore survives the setList calls a search makes, and each row takes its checked state
 * from it in convert. Names are recorded at toggle time, so getSelectedNames also covers members
 * the current list no longer holds.
 */
package com.chat.groupmanage;

import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.chat.base.ui.components.AvatarView;
import com.xinbida.wukongim.entity.WKChannelMember;
import com.xinbida.wukongim.entity.WKChannelType;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 群成员列表 Adapter
 * 视图：CheckBox（多选）+ AvatarView + 名称 + 角色标签 + 禁言剩余
 */
public class GMMemberAdapter extends BaseQuickAdapter<WKChannelMember, BaseViewHolder> {

    private final boolean checkable;
    /**
     * LinkedHashSet keeps uids in the order they were first selected, and that order fixes the
     * order of both result lists.
     */
    private final Set<String> selected = new LinkedHashSet<>();
    /** The shown name of each selected member, so members hidden by a search keep theirs. */
    private final Map<String, String> selectedNames = new HashMap<>();
    /** 显示禁言剩余时间子标题 */
    private boolean showForbidden = false;

    public GMMemberAdapter(boolean checkable) {
        super(R.layout.item_wkgm_member_layout);
        this.checkable = checkable;
    }

    public void setShowForbidden(boolean show) { this.showForbidden = show; }

    public void toggle(int position) {
        WKChannelMember item = getItemOrNull(position);
        if (item == null) return;
        if (selected.contains(item.memberUID)) selected.remove(item.memberUID);
        else selected.add(item.memberUID);
        // The name is stored on both select and deselect. A deselected uid keeps its entry in the
        // map, but it is never read, because getSelectedNames walks only selected.
        selectedNames.put(item.memberUID, GMUtils.showName(item));
        // Refreshes only the tapped row, so convert redraws its checkbox from selected.
        notifyItemChanged(position);
    }

    public ArrayList<String> getSelectedUIDs() {
        return new ArrayList<>(selected);
    }

    /**
     * The names of the selected members, in the same order as getSelectedUIDs, including members
     * that the search currently hides.
     */
    public List<String> getSelectedNames() {
        List<String> names = new ArrayList<>();
        for (String uid : selected) names.add(selectedNames.get(uid));
        return names;
    }

    @Override
    protected void convert(BaseViewHolder holder, WKChannelMember item) {
        AvatarView avatarView = holder.getView(R.id.avatarView);
        avatarView.setSize(40f);
        avatarView.showAvatar(item.memberUID, WKChannelType.PERSONAL, item.memberAvatarCacheKey);
        holder.setText(R.id.nameTv, GMUtils.showName(item));
        // 角色标签：群主 / 管理员，普通成员不显示
        TextView roleTv = holder.getView(R.id.roleTv);
        if (item.role == 1) {
            roleTv.setText(R.string.wkgm_role_owner);
        } else if (item.role == 2) {
            roleTv.setText(R.string.wkgm_role_manager);
        } else {
            roleTv.setText("");
        }
        // 禁言剩余
        TextView descTv = holder.getView(R.id.descTv);
        String desc = "";
        // The mute line appears only after setShowForbidden(true) and when GMUtils.isForbidden
        // holds for the member. Otherwise desc stays empty and the view is hidden.
        if (showForbidden && GMUtils.isForbidden(item)) {
            desc = getContext().getString(R.string.wkgm_forbidden_remain,
                    GMUtils.forbiddenRemain(getContext(), item.forbiddenExpirationTime));
        }
        descTv.setText(desc);
        descTv.setVisibility(TextUtils.isEmpty(desc) ? View.GONE : View.VISIBLE);
        CheckBox cb = holder.getView(R.id.checkBox);
        cb.setVisibility(checkable ? View.VISIBLE : View.GONE);
        // The checked state is set on every bind because rows are reused. Without it, one member's
        // tick would carry over onto another row.
        cb.setChecked(selected.contains(item.memberUID));
    }
}

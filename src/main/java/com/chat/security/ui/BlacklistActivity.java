/*
 * Shows the user's blacklist and lets them remove entries. Data is loaded through SecurityModel on
 * every resume and on pull-to-refresh, and the adapter's list is the only copy on screen. A tap
 * opens the user's detail page through EndpointManager, and the remove button asks for
 * confirmation before calling removeBlacklist. The empty-state text follows the adapter's contents
 * after each load and removal.
 */
package com.chat.security.ui;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.chat.base.base.WKBaseActivity;
import com.chat.base.endpoint.EndpointManager;
import com.chat.base.endpoint.entity.UserDetailMenu;
import com.chat.base.net.IRequestResultListener;
import com.chat.base.net.entity.CommonResponse;
import com.chat.base.ui.components.AvatarView;
import com.chat.base.utils.WKToastUtils;
import com.chat.security.R;
import com.chat.security.databinding.WksecActListLayoutBinding;
import com.chat.security.entity.BlacklistEntity;
import com.chat.security.service.SecurityModel;
import com.xinbida.wukongim.WKIM;
import com.xinbida.wukongim.entity.WKChannel;
import com.xinbida.wukongim.entity.WKChannelType;

import java.util.ArrayList;
import java.util.List;

public class BlacklistActivity extends WKBaseActivity<WksecActListLayoutBinding> {
    /**
     * Set once a load has shown data, so later refresh failures stay silent instead of toasting on
     * every return to the screen.
     */
    private boolean loadedOnce = false;
    private BlacklistAdapter adapter;

    @Override
    protected WksecActListLayoutBinding getViewBinding() {
        return WksecActListLayoutBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void setTitle(TextView titleTv) {
        titleTv.setText(R.string.wksec_blacklist);
    }

    @Override
    protected void initView() {
        wkVBinding.noDataTv.setText(R.string.wksec_empty_blacklist);
        adapter = new BlacklistAdapter();
        initAdapter(wkVBinding.recyclerView, adapter);
    }

    @Override
    protected void initListener() {
        wkVBinding.refreshLayout.setEnableLoadMore(false);
        // Load-more is off because the blacklist request has no paging, so a refresh always
        // replaces the whole list.
        wkVBinding.refreshLayout.setOnRefreshListener(refreshLayout -> getData());

        adapter.setOnItemClickListener((adapterInstance, view, position) -> {
            BlacklistEntity entity = adapter.getItemOrNull(position);
            if (entity == null) return;
            EndpointManager.getInstance().invoke("show_user_detail_activity", new UserDetailMenu(this, entity.uid));
        });

        // The remove button must be registered here or the child-click listener below never fires
        // for it.
        adapter.addChildClickViewIds(R.id.removeTv);
        adapter.setOnItemChildClickListener((adapterInstance, view, position) -> {
            BlacklistEntity entity = adapter.getItemOrNull(position);
            if (entity == null || view.getId() != R.id.removeTv) return;
            showDialog(getString(R.string.wksec_remove_blacklist_confirm, displayName(entity)), index -> {
                // Index 1 is the confirm button; any other index, including cancel, leaves the
                // list untouched.
                if (index == 1) remove(entity);
            });
        });
    }

    /**
     * Reloading on each resume picks up entries changed on other screens, such as a user unblocked
     * from the detail page opened by a tap.
     */
    @Override
    protected void onResume() {
        super.onResume();
        getData();
    }

    private void getData() {
        SecurityModel.getInstance().blacklists(new IRequestResultListener<List<BlacklistEntity>>() {
            @Override
            public void onSuccess(List<BlacklistEntity> result) {
                wkVBinding.refreshLayout.finishRefresh();
                loadedOnce = true;
                // A null result is turned into an empty list so updateEmptyView can still read the
                // data.
                adapter.setList(result == null ? new ArrayList<>() : result);
                updateEmptyView();
            }

            @Override
            public void onFail(int code, String msg) {
                wkVBinding.refreshLayout.finishRefresh();
                if (loadedOnce) {
                    return;
                }
                showToast(msg);
                updateEmptyView();
            }
        });
    }

    private void remove(BlacklistEntity entity) {
        SecurityModel.getInstance().removeBlacklist(entity.uid, new IRequestResultListener<CommonResponse>() {
            @Override
            public void onSuccess(CommonResponse result) {
                // The position is looked up again instead of reusing the clicked one, because a
                // refresh may have replaced the list while the request was running. If the entry
                // is gone, the index is -1 and nothing is removed.
                int index = adapter.getItemPosition(entity);
                if (index >= 0) {
                    adapter.removeAt(index);
                }
                updateEmptyView();
                WKToastUtils.getInstance().showToastNormal(getString(R.string.wksec_removed));
            }

            @Override
            public void onFail(int code, String msg) {
                showToast(msg);
            }
        });
    }

    private void updateEmptyView() {
        wkVBinding.noDataTv.setVisibility(adapter.getData().isEmpty() ? View.VISIBLE : View.GONE);
    }

    /**
     * Picks the first non-empty value in this order: the local remark, the server name, the local
     * channel name, then the uid. For example, with no remark and an empty name but a channel
     * named A, the result is A.
     */
    static String displayName(BlacklistEntity entity) {
        WKChannel channel = WKIM.getInstance().getChannelManager().getChannel(entity.uid, WKChannelType.PERSONAL);
        if (channel != null && !TextUtils.isEmpty(channel.channelRemark)) {
            return channel.channelRemark;
        }
        if (!TextUtils.isEmpty(entity.name)) {
            return entity.name;
        }
        if (channel != null && !TextUtils.isEmpty(channel.channelName)) {
            return channel.channelName;
        }
        return entity.uid;
    }

    /**
     * Each row shows the display name and the personal-channel avatar for the entry's uid.
     */
    static class BlacklistAdapter extends BaseQuickAdapter<BlacklistEntity, BaseViewHolder> {
        BlacklistAdapter() {
            super(R.layout.wksec_item_blacklist_layout);
        }

        @Override
        protected void convert(@NonNull BaseViewHolder holder, BlacklistEntity item) {
            holder.setText(R.id.nameTv, displayName(item));
            AvatarView avatarView = holder.getView(R.id.avatarView);
            avatarView.showAvatar(item.uid, WKChannelType.PERSONAL);
        }
    }
}

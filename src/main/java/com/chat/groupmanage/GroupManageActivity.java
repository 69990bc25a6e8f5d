/*
 * Settings page for a group's owner and managers. Three switches (mute all, invite, forbid adding
 * friends) send their change through `GroupManageModel`. Three entries open member lists for muted
 * members, managers and the blacklist. An owner-only entry transfers ownership through a member
 * chooser and a confirmation dialog. `refreshUI` ties the page together: it rechecks the user's
 * role, closes the page for other roles, copies the cached channel into the switches and counts
 * managers. It runs from `initData`, `onResume`, after each switch request, and from two IM
 * refresh listeners registered under `REFRESH_KEY` in `initListener` and removed in `onDestroy`.
 */
package com.chat.groupmanage;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import com.chat.base.base.WKBaseActivity;
import com.chat.base.net.entity.CommonResponse;
import com.chat.base.ui.Theme;
import com.chat.base.utils.WKDialogUtils;
import com.chat.base.utils.WKToastUtils;
import com.chat.base.utils.singleclick.SingleClickUtil;
import com.chat.groupmanage.databinding.ActWkgmGroupManageLayoutBinding;
import com.chat.groupmanage.service.GroupManageModel;
import com.xinbida.wukongim.WKIM;
import com.xinbida.wukongim.entity.WKChannel;
import com.xinbida.wukongim.entity.WKChannelMember;
import com.xinbida.wukongim.entity.WKChannelType;

import java.util.ArrayList;
import java.util.HashMap;

public class GroupManageActivity extends WKBaseActivity<ActWkgmGroupManageLayoutBinding> {
    /**
     * A single key registers both the channel and member refresh listeners, and the same key
     * removes them in `onDestroy`.
     */
    private static final String REFRESH_KEY = "wkgm_group_manage";
    private String groupNo;
    /** Set once this group's members have synced; until then a user missing from the cache is not turned away. */
    private boolean membersSynced;

    /**
     * Only the first chosen uid is used. The name falls back to an empty string when no names come
     * back, and it only fills the dialog text.
     */
    private final ActivityResultLauncher<Intent> transferLauncher =
            registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
                if (result.getResultCode() == RESULT_OK && result.getData() != null) {
                    ArrayList<String> uids = result.getData().getStringArrayListExtra("uids");
                    ArrayList<String> names = result.getData().getStringArrayListExtra("names");
                    if (uids == null || uids.isEmpty()) return;
                    confirmTransfer(uids.get(0), names != null && !names.isEmpty() ? names.get(0) : "");
                }
            });

    public static void start(Context context, String groupNo) {
        Intent intent = new Intent(context, GroupManageActivity.class);
        intent.putExtra("groupNo", groupNo);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected ActWkgmGroupManageLayoutBinding getViewBinding() {
        return ActWkgmGroupManageLayoutBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void setTitle(TextView titleTv) {
        titleTv.setText(R.string.wkgm_group_manage);
    }

    @Override
    protected void initPresenter() {
        groupNo = getIntent().getStringExtra("groupNo");
    }

    @Override
    protected void initListener() {
        wkVBinding.forbiddenSwitchView.setOnCheckedChangeListener((view, isChecked) -> {
            // Only changes made while the view is pressed send a request. Changes made in code,
            // such as `refreshUI` calling `setChecked`, are ignored here.
            if (!view.isPressed()) return;
            loadingPopup.show();
            GroupManageModel.getInstance().forbiddenAll(groupNo, isChecked,
                    new GMOkListener(() -> GMUtils.refreshGroupDelayed(groupNo), () -> {
                        loadingPopup.dismiss();
                        refreshUI();
                    }) {
                        @Override
                        public void onSuccess(CommonResponse result) {
                            WKChannel channel = GMUtils.getGroup(groupNo);
                            if (channel != null) {
                                // Stored as 1 or 0, the same values `refreshUI` compares against.
                                channel.forbidden = isChecked ? 1 : 0;
                                WKIM.getInstance().getChannelManager().saveOrUpdateChannel(channel);
                            }
                            super.onSuccess(result);
                        }
                    });
        });
        wkVBinding.inviteSwitchView.setOnCheckedChangeListener((view, isChecked) -> {
            if (!view.isPressed()) return;
            loadingPopup.show();
            GroupManageModel.getInstance().updateSetting(groupNo, "invite", isChecked ? 1 : 0,
                    new GMOkListener(() -> GMUtils.refreshGroupDelayed(groupNo), () -> {
                        loadingPopup.dismiss();
                        refreshUI();
                    }) {
                        @Override
                        public void onSuccess(CommonResponse result) {
                            WKChannel channel = GMUtils.getGroup(groupNo);
                            if (channel != null) {
                                channel.invite = isChecked ? 1 : 0;
                                WKIM.getInstance().getChannelManager().saveOrUpdateChannel(channel);
                            }
                            super.onSuccess(result);
                        }
                    });
        });
        wkVBinding.forbidAddFriendSwitchView.setOnCheckedChangeListener((view, isChecked) -> {
            if (!view.isPressed()) return;
            loadingPopup.show();
            GroupManageModel.getInstance().updateSetting(groupNo, "forbidden_add_friend", isChecked ? 1 : 0,
                    new GMOkListener(() -> GMUtils.refreshGroupDelayed(groupNo), () -> {
                        loadingPopup.dismiss();
                        refreshUI();
                    }) {
                        @Override
                        public void onSuccess(CommonResponse result) {
                            WKChannel channel = GMUtils.getGroup(groupNo);
                            if (channel != null) {
                                // A cached channel may have no extra map, so one is created before
                                // the flag is stored.
                                if (channel.remoteExtraMap == null) channel.remoteExtraMap = new HashMap<>();
                                channel.remoteExtraMap.put("forbidden_add_friend", isChecked ? 1 : 0);
                                WKIM.getInstance().getChannelManager().saveOrUpdateChannel(channel);
                            }
                            super.onSuccess(result);
                        }
                    });
        });
        SingleClickUtil.onSingleClick(wkVBinding.forbiddenMembersLayout,
                v -> GMMemberListActivity.start(this, groupNo, GMMemberListActivity.MODE_FORBIDDEN));
        SingleClickUtil.onSingleClick(wkVBinding.managersLayout,
                v -> GMMemberListActivity.start(this, groupNo, GMMemberListActivity.MODE_MANAGERS));
        SingleClickUtil.onSingleClick(wkVBinding.blacklistLayout,
                v -> GMMemberListActivity.start(this, groupNo, GMMemberListActivity.MODE_BLACKLIST));
        SingleClickUtil.onSingleClick(wkVBinding.transferLayout, v -> {
            // The entry is hidden for non-owners by `refreshUI`, but the role is checked again
            // before launching the chooser.
            if (!GMUtils.isOwner(groupNo)) return;
            transferLauncher.launch(ChooseGroupMemberActivity.newIntent(this, groupNo,
                    getString(R.string.wkgm_transfer_owner), false, ChooseGroupMemberActivity.FILTER_ALL_EXCEPT_SELF));
        });
        WKIM.getInstance().getChannelManager().addOnRefreshChannelInfo(REFRESH_KEY, (channel, isEnd) -> {
            // The listener receives refreshes for any channel. Only this group's channel of type
            // `GROUP` triggers a redraw.
            if (channel != null && groupNo.equals(channel.channelID) && channel.channelType == WKChannelType.GROUP) {
                refreshUI();
            }
        });
        WKIM.getInstance().getChannelMembersManager().addOnRefreshChannelMemberInfo(REFRESH_KEY, (member, isEnd) -> {
            // Only the end-of-batch member event for this group marks the members as synced. Until
            // then, a missing role does not close the page.
            if (isEnd && member != null && groupNo.equals(member.channelID)) {
                membersSynced = true;
                refreshUI();
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        // First draws from the cache. `refreshGroup` then fetches fresh data, which arrives
        // through the refresh listeners.
        refreshUI();
        GMUtils.refreshGroup(groupNo);
    }

    @Override
    protected void onResume() {
        super.onResume();
        refreshUI();
    }

    private void refreshUI() {
        int myRole = GMUtils.myRole(groupNo);
        // 1 = owner, 2 = manager; anyone else may not stay on this page
        if (myRole != 1 && myRole != 2) {
            // Role -1 before members have synced returns without closing. For example, if the page
            // opens before this user's membership is cached, it waits. If the role is still -1
            // after the member sync ends, it shows the toast and finishes. Any other role besides
            // 1 or 2 closes the page at once.
            if (myRole == -1 && !membersSynced) return;
            // `refreshUI` can run again from a listener while the page is closing. This check
            // keeps it from showing the toast and calling `finish` twice.
            if (!isFinishing()) {
                WKToastUtils.getInstance().showToastNormal(getString(R.string.wkgm_no_permission));
                finish();
            }
            return;
        }
        WKChannel channel = GMUtils.getGroup(groupNo);
        // Without a cached channel the switches keep their current state.
        if (channel != null) {
            wkVBinding.forbiddenSwitchView.setChecked(channel.forbidden == 1);
            wkVBinding.inviteSwitchView.setChecked(channel.invite == 1);
            wkVBinding.forbidAddFriendSwitchView.setChecked(forbidAddFriend(channel));
        }
        int managerCount = 0;
        // Counts role 2 among `GMUtils.normalMembers`. A count of 0 shows empty text instead of
        // "0".
        for (WKChannelMember member : GMUtils.normalMembers(groupNo)) {
            if (member.role == 2) managerCount++;
        }
        wkVBinding.managerCountTv.setText(managerCount > 0 ? String.valueOf(managerCount) : "");
        boolean isOwner = myRole == 1;
        wkVBinding.transferLayout.setVisibility(isOwner ? android.view.View.VISIBLE : android.view.View.GONE);
        wkVBinding.transferLine.setVisibility(isOwner ? android.view.View.VISIBLE : android.view.View.GONE);
    }

    private static boolean forbidAddFriend(WKChannel channel) {
        if (channel == null || channel.remoteExtraMap == null) return false;
        Object value = channel.remoteExtraMap.get("forbidden_add_friend");
        if (value == null) return false;
        try {
            // Going through `toString` and `parseDouble` accepts both an `Integer` 1, as stored
            // when the switch is changed, and a decimal form. For example, "1.0" parses to 1.0,
            // casts to 1, and returns true. "0" gives false, and text that is not a number throws
            // and yields false.
            return (int) Double.parseDouble(value.toString()) == 1;
        } catch (Exception e) {
            return false;
        }
    }

    private void confirmTransfer(String uid, String name) {
        WKDialogUtils.getInstance().showDialog(this, getString(R.string.wkgm_transfer_owner),
                getString(R.string.wkgm_transfer_tips, name), true, "", getString(R.string.wkgm_sure),
                0, Theme.colorAccount, index -> {
                    // Only button index 1 starts the transfer. Any other index closes the dialog
                    // without a request.
                    if (index != 1) return;
                    loadingPopup.show();
                    // After a successful transfer the user is no longer the owner. The page
                    // therefore shows a toast, schedules a group refresh and closes. The second
                    // callback only dismisses the loading popup.
                    GroupManageModel.getInstance().transfer(groupNo, uid, new GMOkListener(() -> {
                        WKToastUtils.getInstance().showToastNormal(getString(R.string.wkgm_transfer_success));
                        GMUtils.refreshGroupDelayed(groupNo);
                        finish();
                    }, loadingPopup::dismiss));
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Both listeners are removed by the key they were added with, so they no longer call
        // `refreshUI` on this destroyed page.
        WKIM.getInstance().getChannelManager().removeRefreshChannelInfo(REFRESH_KEY);
        WKIM.getInstance().getChannelMembersManager().removeRefreshChannelMemberInfo(REFRESH_KEY);
    }
}

/*
 * Lets the user view and edit one group's managers, muted members or blacklist, chosen by the
 * "mode" extra. Manager and muted lists are built from the IM SDK's local member cache and
 * reloaded when the SDK reports a finished member refresh for this group. The blacklist is fetched
 * from the server on every load. Adding opens a member picker whose result arrives through
 * chooseLauncher and goes to onMembersChosen, while tapping a row goes to onItemAction. Every
 * change request uses GMOkListener, which dismisses the loading popup and then calls afterChange
 * to show a toast, re-sync the group and reload the list.
 */
package com.chat.groupmanage;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import com.chat.base.base.WKBaseActivity;
import com.chat.base.entity.BottomSheetItem;
import com.chat.base.net.IRequestResultListener;
import com.chat.base.ui.Theme;
import com.chat.base.utils.WKDialogUtils;
import com.chat.base.utils.WKToastUtils;
import com.chat.groupmanage.databinding.ActWkgmListLayoutBinding;
import com.chat.groupmanage.entity.ForbiddenTime;
import com.chat.groupmanage.entity.GMMember;
import com.chat.groupmanage.service.GroupManageModel;
import com.xinbida.wukongim.WKIM;
import com.xinbida.wukongim.entity.WKChannelMember;

import java.util.ArrayList;
import java.util.List;

/**
 * 管理员 / 禁言 / 黑名单成员管理
 */
public class GMMemberListActivity extends WKBaseActivity<ActWkgmListLayoutBinding> {

    /**
     * Values for the "mode" extra. Any other value is handled like MODE_BLACKLIST in the title,
     * the tips and the action branches.
     */
    public static final int MODE_MANAGERS = 1;
    public static final int MODE_FORBIDDEN = 2;
    public static final int MODE_BLACKLIST = 3;

    /**
     * Key for the member-refresh listener. initListener registers it and onDestroy removes it, so
     * both must use this same key.
     */
    private static final String REFRESH_KEY = "wkgm_member_list";

    private String groupNo;
    private int mode;
    private GMMemberAdapter adapter;

    /**
     * Expects parallel "uids" and "names" string lists. A cancelled result, missing data or an
     * empty uid list does nothing. Missing names become an empty list, so the join in
     * onMembersChosen still works.
     */
    private final ActivityResultLauncher<Intent> chooseLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(), result -> {
                if (result.getResultCode() == Activity.RESULT_OK && result.getData() != null) {
                    ArrayList<String> uids = result.getData().getStringArrayListExtra("uids");
                    ArrayList<String> names = result.getData().getStringArrayListExtra("names");
                    if (uids == null || uids.isEmpty()) {
                        return;
                    }
                    onMembersChosen(uids, names == null ? new ArrayList<>() : names);
                }
            });

    /**
     * A context that is not an Activity has no task to start into, so it needs
     * FLAG_ACTIVITY_NEW_TASK.
     */
    public static void start(Context context, String groupNo, int mode) {
        Intent intent = new Intent(context, GMMemberListActivity.class);
        intent.putExtra("groupNo", groupNo);
        intent.putExtra("mode", mode);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected ActWkgmListLayoutBinding getViewBinding() {
        return ActWkgmListLayoutBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void initPresenter() {
        groupNo = getIntent().getStringExtra("groupNo");
        // The mode defaults to MODE_MANAGERS when the extra is absent.
        mode = getIntent().getIntExtra("mode", MODE_MANAGERS);
    }

    @Override
    protected void setTitle(TextView titleTv) {
        int mode = getIntent().getIntExtra("mode", MODE_MANAGERS);
        if (mode == MODE_MANAGERS) {
            titleTv.setText(R.string.wkgm_managers);
        } else if (mode == MODE_FORBIDDEN) {
            titleTv.setText(R.string.wkgm_forbidden_members);
        } else {
            titleTv.setText(R.string.wkgm_blacklist);
        }
    }

    @Override
    protected String getRightTvText(TextView textView) {
        // The text is empty when canEdit is false, so users who can't edit see no add action.
        return canEdit() ? getString(R.string.wkgm_add) : "";
    }

    @Override
    protected void rightLayoutClick() {
        super.rightLayoutClick();
        // The role is checked again at click time against the current local cache, not only when
        // the button text was set.
        if (!canEdit()) {
            return;
        }
        Intent intent;
        // Only managers and blacklist pass true as the fourth argument. Managers pick from normal
        // members only; the other two modes pick from the members this user may act on.
        if (mode == MODE_MANAGERS) {
            intent = ChooseGroupMemberActivity.newIntent(
                    this, groupNo, getString(R.string.wkgm_add_manager), true, ChooseGroupMemberActivity.FILTER_NORMAL_ONLY);
        } else if (mode == MODE_FORBIDDEN) {
            intent = ChooseGroupMemberActivity.newIntent(
                    this, groupNo, getString(R.string.wkgm_add_forbidden), false, ChooseGroupMemberActivity.FILTER_OPERABLE);
        } else {
            intent = ChooseGroupMemberActivity.newIntent(
                    this, groupNo, getString(R.string.wkgm_add_blacklist), true, ChooseGroupMemberActivity.FILTER_OPERABLE);
        }
        chooseLauncher.launch(intent);
    }

    private boolean canEdit() {
        String groupNo = getIntent().getStringExtra("groupNo");
        int mode = getIntent().getIntExtra("mode", MODE_MANAGERS);
        // Only the owner (role 1) may edit managers. In the other modes the owner or a manager
        // (role 2) may edit. A user who is missing from the cache, deleted or blacklisted gets
        // role -1 and cannot edit.
        return mode == MODE_MANAGERS ? GMUtils.isOwner(groupNo) : GMUtils.isOwnerOrManager(groupNo);
    }

    @Override
    protected void initView() {
        adapter = new GMMemberAdapter(false);
        // Forbidden display is turned on only for the muted list.
        adapter.setShowForbidden(mode == MODE_FORBIDDEN);
        initAdapter(wkVBinding.recyclerView, adapter);

        int tips;
        if (mode == MODE_MANAGERS) {
            tips = R.string.wkgm_managers_tips;
        } else if (mode == MODE_FORBIDDEN) {
            tips = R.string.wkgm_forbidden_members_tips;
        } else {
            tips = R.string.wkgm_blacklist_tips;
        }
        wkVBinding.tipsTv.setText(tips);
        wkVBinding.tipsTv.setVisibility(View.VISIBLE);
    }

    @Override
    protected void initListener() {
        adapter.setOnItemClickListener((adapter, view, position) -> {
            WKChannelMember member = this.adapter.getItemOrNull(position);
            // canEdit is evaluated on every tap, so users who can't edit get no action.
            if (member == null || !canEdit()) {
                return;
            }
            onItemAction(member);
        });
        // The SDK calls this once per member. Only the final call (isEnd) for this group triggers
        // a reload. The blacklist is skipped because it does not come from the local cache.
        WKIM.getInstance().getChannelMembersManager().addOnRefreshChannelMemberInfo(REFRESH_KEY, (member, isEnd) -> {
            if (isEnd && member != null && groupNo.equals(member.channelID) && mode != MODE_BLACKLIST) {
                loadData();
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        // Cached data is shown at once, then refreshGroup asks the server for a sync, and the
        // listener above reloads when that sync ends. The blacklist needs no sync because loadData
        // already asked the server.
        loadData();
        if (mode == MODE_BLACKLIST) {
            return;
        }
        GMUtils.refreshGroup(groupNo);
    }

    private void loadData() {
        if (mode == MODE_BLACKLIST) {
            // Server entries are converted to WKChannelMember so the same adapter can show them. A
            // null result gives an empty list.
            GroupManageModel.getInstance().blacklistMembers(groupNo, new IRequestResultListener<List<GMMember>>() {
                @Override
                public void onSuccess(List<GMMember> result) {
                    List<WKChannelMember> list = new ArrayList<>();
                    if (result != null) {
                        for (GMMember m : result) {
                            list.add(GMUtils.toChannelMember(groupNo, m));
                        }
                    }
                    setData(list);
                }

                @Override
                public void onFail(int code, String msg) {
                    showToast(msg);
                    // On failure, the error toast is shown and the list is cleared, which also
                    // shows the empty view.
                    setData(new ArrayList<>());
                }
            });
            return;
        }

        List<WKChannelMember> list = new ArrayList<>();
        // normalMembers already drops deleted and blacklisted entries. Role 2 selects managers,
        // and an unexpired forbiddenExpirationTime selects muted members.
        for (WKChannelMember m : GMUtils.normalMembers(groupNo)) {
            if (mode == MODE_MANAGERS && m.role == 2) {
                list.add(m);
            }
            if (mode == MODE_FORBIDDEN && GMUtils.isForbidden(m)) {
                list.add(m);
            }
        }
        setData(list);
    }

    private void setData(List<WKChannelMember> list) {
        adapter.setList(list);
        wkVBinding.emptyTv.setVisibility(list.isEmpty() ? View.VISIBLE : View.GONE);
    }

    /**
     * 列表中点击成员
     */
    private void onItemAction(WKChannelMember member) {
        String name = GMUtils.showName(member);
        if (mode == MODE_MANAGERS) {
            // Removing a manager needs confirmation and sends a one-uid list.
            confirm(getString(R.string.wkgm_remove_manager),
                    getString(R.string.wkgm_remove_manager_tips, name), () -> {
                        List<String> uids = new ArrayList<>();
                        uids.add(member.memberUID);
                        loadingPopup.show();
                        GroupManageModel.getInstance().removeManagers(groupNo, uids,
                                new GMOkListener(this::afterChange, loadingPopup::dismiss));
                    });
        } else if (mode == MODE_FORBIDDEN) {
            // No sheet opens for muted members this user can't act on: themselves, the owner, or a
            // manager when the user is only a manager.
            if (!GMUtils.canOperate(groupNo, member)) {
                return;
            }
            List<BottomSheetItem> items = new ArrayList<>();
            items.add(new BottomSheetItem(getString(R.string.wkgm_change_forbidden_time),
                    com.chat.base.R.mipmap.msg_edit, () -> chooseForbiddenTime(member.memberUID)));
            items.add(new BottomSheetItem(getString(R.string.wkgm_unforbidden),
                    com.chat.base.R.mipmap.msg_delete, () -> {
                        loadingPopup.show();
                        // Unmuting sends false with a duration key of 0.
                        GroupManageModel.getInstance().forbiddenMember(groupNo, member.memberUID, false, 0,
                                new GMOkListener(this::afterChange, loadingPopup::dismiss));
                    }));
            WKDialogUtils.getInstance().showBottomSheet(this, name, false, items);
        } else {
            confirm(getString(R.string.wkgm_remove_blacklist),
                    getString(R.string.wkgm_remove_blacklist_tips, name), () -> {
                        List<String> uids = new ArrayList<>();
                        uids.add(member.memberUID);
                        loadingPopup.show();
                        GroupManageModel.getInstance().blacklist(groupNo, false, uids,
                                new GMOkListener(this::afterChange, loadingPopup::dismiss));
                    });
        }
    }

    /**
     * 在选人页选中成员后
     */
    private void onMembersChosen(List<String> uids, List<String> names) {
        // The names are joined with "、". The result is used only in the blacklist confirmation
        // text.
        String joined = TextUtils.join("、", names);
        if (mode == MODE_MANAGERS) {
            loadingPopup.show();
            // Managers are added right away, with no confirmation step.
            GroupManageModel.getInstance().addManagers(groupNo, uids,
                    new GMOkListener(this::afterChange, loadingPopup::dismiss));
        } else if (mode == MODE_FORBIDDEN) {
            // 禁言只取第一个选中的成员
            chooseForbiddenTime(uids.get(0));
        } else {
            confirm(getString(R.string.wkgm_add_blacklist),
                    getString(R.string.wkgm_add_blacklist_tips, joined), () -> {
                        loadingPopup.show();
                        GroupManageModel.getInstance().blacklist(groupNo, true, uids,
                                new GMOkListener(this::afterChange, loadingPopup::dismiss));
                    });
        }
    }

    /**
     * 选择禁言时长
     */
    private void chooseForbiddenTime(String uid) {
        // Durations come from the server. A null or empty list shows no sheet. Picking an entry
        // mutes the member with that entry's key.
        GroupManageModel.getInstance().forbiddenTimes(new IRequestResultListener<List<ForbiddenTime>>() {
            @Override
            public void onSuccess(List<ForbiddenTime> result) {
                if (result == null || result.isEmpty()) {
                    return;
                }
                List<BottomSheetItem> items = new ArrayList<>();
                for (ForbiddenTime time : result) {
                    items.add(new BottomSheetItem(time.text, 0, () -> {
                        loadingPopup.show();
                        // The qualified GMMemberListActivity.this is needed because a plain this
                        // here would refer to the anonymous listener.
                        GroupManageModel.getInstance().forbiddenMember(groupNo, uid, true, time.key,
                                new GMOkListener(GMMemberListActivity.this::afterChange, loadingPopup::dismiss));
                    }));
                }
                WKDialogUtils.getInstance().showBottomSheet(GMMemberListActivity.this,
                        getString(R.string.wkgm_forbidden_time), false, items);
            }

            @Override
            public void onFail(int code, String msg) {
                showToast(msg);
            }
        });
    }

    private void confirm(String title, String content, Runnable sure) {
        WKDialogUtils.getInstance().showDialog(this, title, content, true, "", getString(R.string.wkgm_sure),
                0, Theme.colorAccount, index -> {
                    // Only index 1, the confirm button, runs sure. Any other index does nothing.
                    if (index == 1) {
                        sure.run();
                    }
                });
    }

    private void afterChange() {
        WKToastUtils.getInstance().showToastNormal(getString(R.string.wkgm_success));
        // refreshGroupDelayed syncs now and again 1.2 s later.
        GMUtils.refreshGroupDelayed(groupNo);
        if (mode == MODE_BLACKLIST) {
            // The blacklist reloads from the server at once. The other modes wait 1500 ms so the
            // local cache can first take in the sync, and the refresh listener may also reload
            // them.
            loadData();
        } else {
            // 稍后再从本地缓存重新加载
            wkVBinding.getRoot().postDelayed(this::loadData, 1500);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering stops the SDK from calling loadData on a destroyed activity.
        WKIM.getInstance().getChannelMembersManager().removeRefreshChannelMemberInfo(REFRESH_KEY);
    }
}

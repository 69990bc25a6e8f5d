/*
 * Lets the user pick one or several members of a group and returns their uids and shown names to
 * the caller as the activity result. initPresenter reads the intent extras into fields, and
 * initView then builds the adapter with multi-select on or off. initData fills allMembers once
 * from GMUtils.normalMembers, leaving out the current user and applying the chosen filter. Both
 * the search box and initData go through applyKeyword, which rebuilds the adapter's list from
 * allMembers, so a search never shrinks the full set. In single mode a tap finishes at once; in
 * multi mode taps toggle checkboxes and the right title button finishes.
 */
package com.chat.groupmanage;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import com.chat.base.base.WKBaseActivity;
import com.chat.base.config.WKConfig;
import com.chat.groupmanage.databinding.ActWkgmListLayoutBinding;
import com.xinbida.wukongim.entity.WKChannelMember;

import java.util.ArrayList;
import java.util.List;

/**
 * 群成员选择器（单选 / 多选，按操作过滤）
 * 启动：
 * <pre>
 * Intent i = ChooseGroupMemberActivity.newIntent(this, groupNo, title, true, FILTER_NORMAL_ONLY);
 * startActivityForResult(i, REQ);
 * </pre>
 */
public class ChooseGroupMemberActivity extends WKBaseActivity<ActWkgmListLayoutBinding> {

    public static final String EXTRA_GROUP_NO = "groupNo";
    public static final String EXTRA_TITLE = "title";
    public static final String EXTRA_MULTI = "multi";
    public static final String EXTRA_FILTER = "filter";
    /**
     * These result keys hold two parallel string lists, where names.get(i) belongs to uids.get(i).
     */
    public static final String EXTRA_RESULT_UIDS = "uids";
    public static final String EXTRA_RESULT_NAMES = "names";

    /** 0=除自己外全部成员；1=仅普通成员；2=可操作的成员 */
    public static final int FILTER_ALL_EXCEPT_SELF = 0;
    public static final int FILTER_NORMAL_ONLY = 1;
    public static final int FILTER_OPERABLE = 2;

    private String groupNo;
    private boolean multi;
    private int filter;
    private GMMemberAdapter adapter;
    private final List<WKChannelMember> allMembers = new ArrayList<>();

    /**
     * Builds the launch intent. filter should be one of the FILTER_ constants, and an intent
     * without it falls back to FILTER_ALL_EXCEPT_SELF.
     */
    public static Intent newIntent(Context ctx, String groupNo, String title, boolean multi, int filter) {
        Intent i = new Intent(ctx, ChooseGroupMemberActivity.class);
        i.putExtra(EXTRA_GROUP_NO, groupNo);
        i.putExtra(EXTRA_TITLE, title);
        i.putExtra(EXTRA_MULTI, multi);
        i.putExtra(EXTRA_FILTER, filter);
        return i;
    }

    @Override
    protected ActWkgmListLayoutBinding getViewBinding() {
        return ActWkgmListLayoutBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void setTitle(TextView titleTv) {
        String t = getIntent().getStringExtra(EXTRA_TITLE);
        titleTv.setText(TextUtils.isEmpty(t) ? getString(R.string.wkgm_choose_member) : t);
    }

    @Override
    protected String getRightTvText(TextView textView) {
        // Reads the extra directly instead of the multi field, so the label does not depend on
        // initPresenter having run. In single mode the text is empty, so no done label is shown.
        return getIntent().getBooleanExtra(EXTRA_MULTI, false) ? getString(R.string.wkgm_done) : "";
    }

    @Override
    protected void rightLayoutClick() {
        super.rightLayoutClick();
        // In single mode a row tap already returns the result, so the right button does nothing
        // there.
        if (!multi) return;
        ArrayList<String> uids = adapter.getSelectedUIDs();
        if (uids.isEmpty()) {
            showToast(R.string.wkgm_choose_member_first);
            return;
        }
        // Names come in the same order as uids, members hidden by the search included.
        finishWithResult(uids, new ArrayList<>(adapter.getSelectedNames()));
    }

    @Override
    protected void initPresenter() {
        groupNo = getIntent().getStringExtra(EXTRA_GROUP_NO);
        multi = getIntent().getBooleanExtra(EXTRA_MULTI, false);
        filter = getIntent().getIntExtra(EXTRA_FILTER, FILTER_ALL_EXCEPT_SELF);
    }

    @Override
    protected void initView() {
        adapter = new GMMemberAdapter(multi);
        initAdapter(wkVBinding.recyclerView, adapter);
        wkVBinding.searchEt.setVisibility(View.VISIBLE);
    }

    @Override
    protected void initListener() {
        adapter.setOnItemClickListener((baseAdapter, v, position) -> {
            if (multi) {
                adapter.toggle(position);
            } else {
                // getItemOrNull returns null for a position outside the current filtered list, and
                // the tap is then ignored.
                WKChannelMember m = adapter.getItemOrNull(position);
                if (m == null) return;
                ArrayList<String> uids = new ArrayList<>();
                uids.add(m.memberUID);
                ArrayList<String> names = new ArrayList<>();
                names.add(GMUtils.showName(m));
                finishWithResult(uids, names);
            }
        });
        wkVBinding.searchEt.addTextChangedListener(new TextWatcher() {
            @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            @Override public void onTextChanged(CharSequence s, int start, int before, int count) {}
            @Override public void afterTextChanged(Editable s) {
                applyKeyword(s.toString().trim());
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        allMembers.clear();
        String me = WKConfig.getInstance().getUid();
        for (WKChannelMember m : GMUtils.normalMembers(groupNo)) {
            if (TextUtils.equals(m.memberUID, me)) continue;           // 排除自己
            // FILTER_NORMAL_ONLY keeps only role 0. The adapter labels role 1 as owner and role 2
            // as manager, so both are dropped here.
            if (filter == FILTER_NORMAL_ONLY && m.role != 0) continue;
            if (filter == FILTER_OPERABLE && !GMUtils.canOperate(groupNo, m)) continue;
            allMembers.add(m);
        }
        // An empty keyword passes every member, so this first pass shows all of allMembers.
        applyKeyword("");
    }

    private void applyKeyword(String kw) {
        List<WKChannelMember> out = new ArrayList<>();
        for (WKChannelMember m : allMembers) {
            // Matching is a case-insensitive substring test on the shown name, so the keyword
            // "ann" matches "Joanna". The keyword arrives already trimmed from the text watcher.
            if (TextUtils.isEmpty(kw) || GMUtils.showName(m).toLowerCase().contains(kw.toLowerCase()))
                out.add(m);
        }
        adapter.setList(out);
        // The empty hint shows whenever no member passes, whether the filter or the search removed
        // them.
        wkVBinding.emptyTv.setVisibility(out.isEmpty() ? View.VISIBLE : View.GONE);
    }

    private void finishWithResult(ArrayList<String> uids, ArrayList<String> names) {
        Intent data = new Intent();
        data.putStringArrayListExtra(EXTRA_RESULT_UIDS, uids);
        data.putStringArrayListExtra(EXTRA_RESULT_NAMES, names);
        // Sets RESULT_OK with both lists. Leaving the screen any other way sets no result here.
        setResult(RESULT_OK, data);
        finish();
    }
}

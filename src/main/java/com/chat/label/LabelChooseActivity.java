/*
 * Shows every label fetched from LabelModel as a multi-select list and hands the chosen ones back
 * through a callback. initPresenter gets the pending ChooseLabelMenu from WKLabelApplication. The
 * adapter shares the selectedIds set, so each row's checkbox mirrors it, and item taps toggle ids
 * in that set. The title-bar done button turns the selected labels into ChooseLabelEntity objects,
 * passes them to the menu's callback and closes the page. initListener relies on the adapter built
 * in initView.
 */
package com.chat.label;

import android.widget.Button;
import android.widget.TextView;

import com.chat.base.base.WKBaseActivity;
import com.chat.base.endpoint.entity.ChooseLabelEntity;
import com.chat.base.endpoint.entity.ChooseLabelMenu;
import com.chat.label.databinding.ActLabelListLayoutBinding;
import com.chat.label.entity.LabelEntity;
import com.chat.label.service.LabelModel;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 标签选择页，支持多选并返回所选标签。
 */
public class LabelChooseActivity extends WKBaseActivity<ActLabelListLayoutBinding> {
    /**
     * Ids of ticked labels; this same set is given to LabelChooseAdapter, so a change here shows
     * up once the row is rebound.
     */
    private final Set<Long> selectedIds = new HashSet<>();
    private LabelChooseAdapter adapter;
    private ChooseLabelMenu chooseLabelMenu;

    @Override
    protected ActLabelListLayoutBinding getViewBinding() {
        return ActLabelListLayoutBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void initPresenter() {
        chooseLabelMenu = WKLabelApplication.getInstance().takeChooseLabelMenu();
    }

    @Override
    protected void setTitle(TextView titleTv) {
        titleTv.setText(R.string.wklabel_choose_title);
    }

    @Override
    protected String getRightBtnText(Button titleRightBtn) {
        return getString(R.string.wklabel_done);
    }

    @Override
    protected void rightButtonClick() {
        super.rightButtonClick();
        List<ChooseLabelEntity> result = new ArrayList<>();
        // Walking the adapter's list keeps the result in display order, and a selected id whose
        // label is no longer in the list is dropped.
        for (LabelEntity label : adapter.getData()) {
            if (!selectedIds.contains(label.id)) continue;
            ChooseLabelEntity entity = new ChooseLabelEntity();
            entity.isSelected = true;
            // The numeric id is handed back as a string.
            entity.labelId = String.valueOf(label.id);
            entity.labelName = label.name;
            entity.members = LabelUtils.toChannels(label.members);
            result.add(entity);
        }
        // Without a menu or callback the selection is discarded, but the page still closes.
        if (chooseLabelMenu != null && chooseLabelMenu.iChooseLabel != null) {
            chooseLabelMenu.iChooseLabel.onResult(result);
        }
        finish();
    }

    @Override
    protected void initView() {
        // The layout is shared with the label list page, so its create button is hidden here.
        wkVBinding.createBtn.setVisibility(android.view.View.GONE);
        adapter = new LabelChooseAdapter(selectedIds);
        initAdapter(wkVBinding.recyclerView, adapter);
    }

    @Override
    protected void initListener() {
        wkVBinding.refreshLayout.setEnableLoadMore(false);
        wkVBinding.refreshLayout.setOnRefreshListener(refreshLayout -> getData());
        adapter.setOnItemClickListener((baseQuickAdapter, view, position) -> {
            LabelEntity entity = adapter.getItemOrNull(position);
            if (entity == null) return;
            // remove returns false when the id was absent, so this one call either unticks a
            // selected label or, failing that, ticks it.
            if (!selectedIds.remove(entity.id)) {
                selectedIds.add(entity.id);
            }
            adapter.notifyItemChanged(position);
        });
        // The first load runs here; later loads come only from pull-to-refresh.
        getData();
    }

    private void getData() {
        LabelModel.getInstance().list(new com.chat.base.net.IRequestResultListener<List<LabelEntity>>() {
            @Override
            public void onSuccess(List<LabelEntity> result) {
                wkVBinding.refreshLayout.finishRefresh();
                // A null result is shown as an empty list; the selection set is kept across
                // refreshes.
                adapter.setList(result == null ? new ArrayList<>() : result);
                wkVBinding.emptyLayout.setVisibility(adapter.getData().isEmpty() ? android.view.View.VISIBLE : android.view.View.GONE);
            }

            @Override
            public void onFail(int code, String msg) {
                // Passing false marks the refresh as failed and leaves the current rows in place.
                wkVBinding.refreshLayout.finishRefresh(false);
                showToast(msg);
            }
        });
    }
}

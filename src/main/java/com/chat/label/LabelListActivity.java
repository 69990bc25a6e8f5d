/*
 * Lists the user's labels and is where they are created, edited and deleted. The list reloads from
 * LabelModel in every onResume, so changes made in LabelEditActivity appear on return, and
 * pull-to-refresh calls the same getData. Creating a label opens the contact chooser first and
 * then LabelEditActivity with the picked uids. A tap opens a label for editing, and a long press
 * offers edit or delete in a bottom sheet. Delete asks for confirmation and removes the row
 * locally once the server reports success.
 */
package com.chat.label;

import android.widget.TextView;

import com.chat.base.base.WKBaseActivity;
import com.chat.base.endpoint.EndpointManager;
import com.chat.base.endpoint.entity.ChooseContactsMenu;
import com.chat.base.entity.BottomSheetItem;
import com.chat.base.net.entity.CommonResponse;
import com.chat.base.ui.Theme;
import com.chat.base.utils.WKDialogUtils;
import com.chat.base.utils.WKToastUtils;
import com.chat.label.databinding.ActLabelListLayoutBinding;
import com.chat.label.entity.LabelEntity;
import com.chat.label.service.LabelModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 标签列表页。
 */
public class LabelListActivity extends WKBaseActivity<ActLabelListLayoutBinding> {
    private LabelListAdapter adapter;

    @Override
    protected ActLabelListLayoutBinding getViewBinding() {
        return ActLabelListLayoutBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void setTitle(TextView titleTv) {
        titleTv.setText(R.string.wklabel_title);
    }

    @Override
    protected String getRightTvText(TextView textView) {
        return getString(R.string.wklabel_new);
    }

    @Override
    protected void rightLayoutClick() {
        super.rightLayoutClick();
        createLabel();
    }

    @Override
    protected void initView() {
        adapter = new LabelListAdapter();
        initAdapter(wkVBinding.recyclerView, adapter);
    }

    @Override
    protected void initListener() {
        // The whole list comes back in one response, so load-more is switched off.
        wkVBinding.refreshLayout.setEnableLoadMore(false);
        wkVBinding.refreshLayout.setOnRefreshListener(refreshLayout -> getData());
        wkVBinding.createBtn.setOnClickListener(v -> createLabel());
        adapter.setOnItemClickListener((baseQuickAdapter, view, position) -> {
            LabelEntity entity = adapter.getItemOrNull(position);
            if (entity != null) {
                LabelEditActivity.startEdit(this, entity.id);
            }
        });
        adapter.setOnItemLongClickListener((baseQuickAdapter, view, position) -> {
            showActions(position);
            // Returning true consumes the long press, so the item click does not also open the
            // editor.
            return true;
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // This also covers the first display, since initListener starts no load itself.
        getData();
    }

    private void getData() {
        LabelModel.getInstance().list(new com.chat.base.net.IRequestResultListener<List<LabelEntity>>() {
            @Override
            public void onSuccess(List<LabelEntity> result) {
                wkVBinding.refreshLayout.finishRefresh();
                adapter.setList(result == null ? new ArrayList<>() : result);
                updateEmptyView();
            }

            @Override
            public void onFail(int code, String msg) {
                wkVBinding.refreshLayout.finishRefresh(false);
                showToast(msg);
                // The empty view is updated on failure too, so a failed first load still shows it.
                updateEmptyView();
            }
        });
    }

    private void updateEmptyView() {
        wkVBinding.emptyLayout.setVisibility(adapter.getData().isEmpty() ? android.view.View.VISIBLE : android.view.View.GONE);
    }

    private void createLabel() {
        // The chooser starts with nothing selected; its result opens a new label prefilled with
        // those members.
        EndpointManager.getInstance().invoke("choose_contacts", new ChooseContactsMenu(-1, true, false, new ArrayList<>(), selectedList -> {
            LabelEditActivity.startNew(this, LabelUtils.toUIDs(selectedList));
        }));
    }

    private void showActions(int position) {
        LabelEntity entity = adapter.getItemOrNull(position);
        if (entity == null) return;
        List<BottomSheetItem> items = new ArrayList<>();
        items.add(new BottomSheetItem(getString(R.string.wklabel_edit), com.chat.base.R.mipmap.msg_edit, () -> LabelEditActivity.startEdit(this, entity.id)));
        items.add(new BottomSheetItem(getString(R.string.wklabel_delete), com.chat.base.R.mipmap.msg_delete, () -> confirmDelete(entity)));
        // The label's name is used as the sheet's title.
        WKDialogUtils.getInstance().showBottomSheet(this, entity.name, false, items);
    }

    private void confirmDelete(LabelEntity entity) {
        WKDialogUtils.getInstance().showDialog(this,
                getString(R.string.wklabel_delete),
                getString(R.string.wklabel_delete_tips, entity.name),
                true,
                "",
                getString(com.chat.base.R.string.base_delete),
                0,
                Theme.colorAccount,
                index -> {
                    // Only index 1 goes on to delete.
                    if (index == 1) {
                        deleteLabel(entity);
                    }
                });
    }

    private void deleteLabel(LabelEntity entity) {
        LabelModel.getInstance().delete(entity.id, new com.chat.base.net.IRequestResultListener<CommonResponse>() {
            @Override
            public void onSuccess(CommonResponse result) {
                // The position is looked up again when the response arrives, because the list may
                // have changed in the meantime; if a refresh replaced this object, nothing is
                // removed.
                int index = adapter.getItemPosition(entity);
                if (index >= 0) {
                    adapter.removeAt(index);
                }
                updateEmptyView();
                WKToastUtils.getInstance().showToastNormal(getString(R.string.wklabel_deleted));
            }

            @Override
            public void onFail(int code, String msg) {
                showToast(msg);
            }
        });
    }
}

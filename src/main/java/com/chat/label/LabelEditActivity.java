/*
 * Creates or edits one label, which is a name plus a list of member uids. startNew opens the page
 * with preselected uids and startEdit with a label id. A positive id in the intent selects edit
 * mode: it changes the title, shows the delete button and loads the label's details. Members live
 * only in LabelMemberAdapter's list, which the remove icon and the contact chooser change. save
 * sends the trimmed name and the de-duplicated uids to update or add, and the saving flag blocks
 * repeats until a response arrives.
 */
package com.chat.label;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;

import com.chat.base.base.WKBaseActivity;
import com.chat.base.endpoint.EndpointManager;
import com.chat.base.endpoint.entity.ChooseContactsMenu;
import com.chat.base.net.entity.CommonResponse;
import com.chat.base.ui.Theme;
import com.chat.base.utils.WKDialogUtils;
import com.chat.base.utils.WKToastUtils;
import com.chat.label.databinding.ActLabelEditLayoutBinding;
import com.chat.label.entity.LabelEntity;
import com.chat.label.entity.LabelIdResp;
import com.chat.label.entity.LabelMemberEntity;
import com.chat.label.service.LabelModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 标签新增/编辑页。
 */
public class LabelEditActivity extends WKBaseActivity<ActLabelEditLayoutBinding> {
    private static final String EXTRA_LABEL_ID = "label_id";
    private static final String EXTRA_MEMBER_UIDS = "member_uids";
    private LabelMemberAdapter adapter;
    /**
     * Stays 0 when the intent has no id, which means new-label mode.
     */
    private long labelId;
    /**
     * True from the moment a save request is sent until onSaved or onSaveFail runs.
     */
    private boolean saving = false;

    public static void startNew(Context context, ArrayList<String> memberUIDs) {
        if (context == null) return;
        Intent intent = new Intent(context, LabelEditActivity.class);
        // A null list is replaced with an empty one so the extra is always present.
        intent.putStringArrayListExtra(EXTRA_MEMBER_UIDS, memberUIDs == null ? new ArrayList<>() : memberUIDs);
        // Android requires a new task when an activity is started from a context that is not an
        // Activity.
        if (!(context instanceof Activity)) {
            intent.addFlags(android.content.Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public static void startEdit(Context context, long labelId) {
        if (context == null) return;
        Intent intent = new Intent(context, LabelEditActivity.class);
        intent.putExtra(EXTRA_LABEL_ID, labelId);
        if (!(context instanceof Activity)) {
            intent.addFlags(android.content.Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected ActLabelEditLayoutBinding getViewBinding() {
        return ActLabelEditLayoutBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void initPresenter() {
        labelId = getIntent().getLongExtra(EXTRA_LABEL_ID, 0);
    }

    @Override
    protected void setTitle(TextView titleTv) {
        titleTv.setText(labelId > 0 ? R.string.wklabel_edit_title : R.string.wklabel_new_title);
    }

    @Override
    protected String getRightBtnText(Button titleRightBtn) {
        return getString(R.string.wklabel_save);
    }

    @Override
    protected void rightButtonClick() {
        super.rightButtonClick();
        save();
    }

    @Override
    protected void initView() {
        adapter = new LabelMemberAdapter();
        // Members are laid out five per row.
        wkVBinding.recyclerView.setLayoutManager(new GridLayoutManager(this, 5));
        wkVBinding.recyclerView.setAdapter(adapter);
        wkVBinding.addMemberTv.setTextColor(Theme.colorAccount);
        wkVBinding.deleteBtn.setVisibility(labelId > 0 ? android.view.View.VISIBLE : android.view.View.GONE);
        // Only startNew puts uids in the intent; in edit mode this is null and the list stays
        // empty until loadDetail fills it.
        ArrayList<String> uids = getIntent().getStringArrayListExtra(EXTRA_MEMBER_UIDS);
        if (uids != null) {
            List<LabelMemberEntity> list = new ArrayList<>();
            for (String uid : uids) {
                // Names are unknown at this point, so each member starts with an empty name.
                list.add(new LabelMemberEntity(uid, ""));
            }
            adapter.setList(list);
        }
        updateMemberCount();
    }

    @Override
    protected void initListener() {
        adapter.setOnItemChildClickListener((baseQuickAdapter, view, position) -> {
            // The bounds check ignores clicks whose position no longer matches the list.
            if (view.getId() == R.id.removeIv && position >= 0 && position < adapter.getData().size()) {
                adapter.removeAt(position);
                updateMemberCount();
            }
        });
        wkVBinding.addMemberTv.setOnClickListener(v -> chooseMembers());
        wkVBinding.deleteBtn.setOnClickListener(v -> confirmDelete());
        if (labelId > 0) {
            loadDetail();
        }
    }

    private void loadDetail() {
        loadingPopup.show();
        LabelModel.getInstance().detail(labelId, new com.chat.base.net.IRequestResultListener<LabelEntity>() {
            @Override
            public void onSuccess(LabelEntity result) {
                loadingPopup.dismiss();
                if (result == null) return;
                wkVBinding.nameEt.setText(result.name);
                if (result.name != null) {
                    wkVBinding.nameEt.setSelection(result.name.length());
                }
                // The fetched members replace the whole list, including any preselected ones.
                adapter.setList(result.members == null ? new ArrayList<>() : result.members);
                updateMemberCount();
            }

            @Override
            public void onFail(int code, String msg) {
                loadingPopup.dismiss();
                showToast(msg);
            }
        });
    }

    private void updateMemberCount() {
        wkVBinding.memberCountTv.setText(getString(R.string.wklabel_members, adapter.getData().size()));
        wkVBinding.noMemberTv.setVisibility(adapter.getData().isEmpty() ? android.view.View.VISIBLE : android.view.View.GONE);
    }

    private void chooseMembers() {
        // Remembers the names already known, so members who stay selected keep them after the
        // chooser returns.
        Map<String, String> nameMap = new HashMap<>();
        for (LabelMemberEntity m : adapter.getData()) {
            nameMap.put(m.uid, m.name);
        }
        // The current members are passed as the chooser's default selection.
        List<com.xinbida.wukongim.entity.WKChannel> defaultSelected = LabelUtils.toChannels(adapter.getData());
        EndpointManager.getInstance().invoke("choose_contacts", new ChooseContactsMenu(-1, true, false, defaultSelected, selectedList -> {
            List<LabelMemberEntity> list = new ArrayList<>();
            // Example: with members A("Ann") and B("Bo"), choosing A and C gives A("Ann") and
            // C(""), and B is removed.
            for (String uid : LabelUtils.toUIDs(selectedList)) {
                String name = nameMap.get(uid);
                list.add(new LabelMemberEntity(uid, name == null ? "" : name));
            }
            adapter.setList(list);
            updateMemberCount();
        }));
    }

    private void save() {
        // Ignores further taps while a save request is still running.
        if (saving) return;
        // Whitespace is trimmed, so a name of only spaces counts as empty and is rejected.
        String name = wkVBinding.nameEt.getText() == null ? "" : wkVBinding.nameEt.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            showToast(R.string.wklabel_name_empty);
            return;
        }
        List<String> uids = new ArrayList<>();
        for (LabelMemberEntity m : adapter.getData()) {
            // Skips empty uids and keeps only the first copy of each uid, in order; for example,
            // [a, "", a, b] becomes [a, b].
            if (!TextUtils.isEmpty(m.uid) && !uids.contains(m.uid)) {
                uids.add(m.uid);
            }
        }
        // Set before the request is sent so a second tap during the request returns early.
        saving = true;
        loadingPopup.show();
        // A positive labelId updates the existing label; otherwise a new one is added.
        if (labelId > 0) {
            LabelModel.getInstance().update(labelId, name, uids, new com.chat.base.net.IRequestResultListener<CommonResponse>() {
                @Override
                public void onSuccess(CommonResponse result) {
                    onSaved();
                }

                @Override
                public void onFail(int code, String msg) {
                    onSaveFail(msg);
                }
            });
        } else {
            LabelModel.getInstance().add(name, uids, new com.chat.base.net.IRequestResultListener<LabelIdResp>() {
                @Override
                public void onSuccess(LabelIdResp result) {
                    onSaved();
                }

                @Override
                public void onFail(int code, String msg) {
                    onSaveFail(msg);
                }
            });
        }
    }

    private void onSaved() {
        // The flag is cleared before the page closes.
        saving = false;
        loadingPopup.dismiss();
        WKToastUtils.getInstance().showToastNormal(getString(R.string.wklabel_saved));
        // RESULT_OK tells a caller that started this page for a result that the label was saved.
        setResult(Activity.RESULT_OK);
        finish();
    }

    private void onSaveFail(String msg) {
        // Clearing the flag lets the user try again after a failure.
        saving = false;
        loadingPopup.dismiss();
        showToast(msg);
    }

    private void confirmDelete() {
        // The untrimmed field text is shown in the confirmation message.
        String name = wkVBinding.nameEt.getText() == null ? "" : wkVBinding.nameEt.getText().toString();
        WKDialogUtils.getInstance().showDialog(this,
                getString(R.string.wklabel_delete),
                getString(R.string.wklabel_delete_tips, name),
                true,
                "",
                getString(com.chat.base.R.string.base_delete),
                0,
                Theme.colorAccount,
                index -> {
                    // Any index other than 1 leaves the label untouched.
                    if (index != 1) return;
                    // No loading dialog or saving guard applies to delete, and the page finishes
                    // without setting a result.
                    LabelModel.getInstance().delete(labelId, new com.chat.base.net.IRequestResultListener<CommonResponse>() {
                        @Override
                        public void onSuccess(CommonResponse result) {
                            WKToastUtils.getInstance().showToastNormal(getString(R.string.wklabel_deleted));
                            finish();
                        }

                        @Override
                        public void onFail(int code, String msg) {
                            showToast(msg);
                        }
                    });
                });
    }
}

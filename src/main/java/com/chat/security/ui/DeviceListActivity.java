/*
 * Lists the devices logged in to the account and lets the user delete the other devices. Data
 * comes from SecurityModel when the screen is created and again on pull-to-refresh. Deleting calls
 * deleteDevice and then removes the row locally. The current device is found by isCurrentDevice,
 * which the adapter uses to label that row and hide its delete button.
 */
package com.chat.security.ui;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.chat.base.base.WKBaseActivity;
import com.chat.base.config.WKConstants;
import com.chat.base.net.IRequestResultListener;
import com.chat.base.net.entity.CommonResponse;
import com.chat.base.utils.WKToastUtils;
import com.chat.security.R;
import com.chat.security.databinding.WksecActListLayoutBinding;
import com.chat.security.entity.DeviceEntity;
import com.chat.security.service.SecurityModel;

import java.util.ArrayList;
import java.util.List;

public class DeviceListActivity extends WKBaseActivity<WksecActListLayoutBinding> {
    /**
     * A server-supplied suffix that is stripped from names so that only the localized this-device
     * label is shown.
     */
    private static final String SELF_SUFFIX = "（本机）";
    private DeviceAdapter adapter;

    @Override
    protected WksecActListLayoutBinding getViewBinding() {
        return WksecActListLayoutBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void setTitle(TextView titleTv) {
        titleTv.setText(R.string.wksec_devices);
    }

    @Override
    protected void initView() {
        wkVBinding.noDataTv.setText(R.string.wksec_empty_devices);
        adapter = new DeviceAdapter();
        initAdapter(wkVBinding.recyclerView, adapter);
    }

    @Override
    protected void initListener() {
        wkVBinding.refreshLayout.setEnableLoadMore(false);
        wkVBinding.refreshLayout.setOnRefreshListener(refreshLayout -> getData());

        adapter.addChildClickViewIds(R.id.deleteTv);
        adapter.setOnItemChildClickListener((adapterInstance, view, position) -> {
            DeviceEntity entity = adapter.getItemOrNull(position);
            if (entity == null || view.getId() != R.id.deleteTv) return;
            showDialog(getString(R.string.wksec_delete_device_confirm), index -> {
                if (index == 1) deleteDevice(entity);
            });
        });
        // The list loads once per creation here, not in onResume, so later updates come only from
        // pull-to-refresh or local deletes.
        getData();
    }

    private void getData() {
        SecurityModel.getInstance().devices(new IRequestResultListener<List<DeviceEntity>>() {
            @Override
            public void onSuccess(List<DeviceEntity> result) {
                wkVBinding.refreshLayout.finishRefresh();
                // A null result is shown as an empty list, which makes the empty-state text
                // appear.
                adapter.setList(result == null ? new ArrayList<>() : result);
                updateEmptyView();
            }

            @Override
            public void onFail(int code, String msg) {
                wkVBinding.refreshLayout.finishRefresh();
                showToast(msg);
                updateEmptyView();
            }
        });
    }

    private void deleteDevice(DeviceEntity entity) {
        SecurityModel.getInstance().deleteDevice(entity.device_id, new IRequestResultListener<CommonResponse>() {
            @Override
            public void onSuccess(CommonResponse result) {
                // The position is looked up again because a refresh may have replaced the list
                // while the delete was running; -1 means the row is already gone.
                int index = adapter.getItemPosition(entity);
                if (index >= 0) {
                    adapter.removeAt(index);
                }
                updateEmptyView();
                WKToastUtils.getInstance().showToastNormal(getString(R.string.wksec_deleted));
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
     * Compares the locally stored device ID when both IDs are non-empty. Otherwise it falls back
     * to the server's self flag. For example, with an empty local ID and self equal to 1, the
     * result is true.
     */
    static boolean isCurrentDevice(DeviceEntity item) {
        String myDeviceID = WKConstants.getDeviceID();
        if (!TextUtils.isEmpty(myDeviceID) && !TextUtils.isEmpty(item.device_id)) {
            return myDeviceID.equals(item.device_id);
        }
        return item.self == 1;
    }

    static class DeviceAdapter extends BaseQuickAdapter<DeviceEntity, BaseViewHolder> {
        DeviceAdapter() {
            super(R.layout.wksec_item_device_layout);
        }

        @Override
        protected void convert(@NonNull BaseViewHolder holder, DeviceEntity item) {
            // A null name becomes empty so endsWith and substring are safe. A name ending in the
            // suffix loses it first, so a current device gets one label instead of two.
            String name = item.device_name == null ? "" : item.device_name;
            if (name.endsWith(SELF_SUFFIX)) {
                name = name.substring(0, name.length() - SELF_SUFFIX.length());
            }
            boolean current = isCurrentDevice(item);
            if (current) {
                name = name + " (" + getContext().getString(R.string.wksec_this_device) + ")";
            }
            holder.setText(R.id.deviceNameTv, name);
            holder.setText(R.id.deviceModelTv, item.device_model == null ? "" : item.device_model);
            // The model line is hidden when the model is null or empty, not just left blank.
            holder.setGone(R.id.deviceModelTv, TextUtils.isEmpty(item.device_model));
            holder.setText(R.id.lastLoginTv, getContext().getString(
                    R.string.wksec_last_login, item.last_login != null ? item.last_login : ""));
            // The current device has no delete button, so the user cannot remove their own session
            // from this list.
            holder.setGone(R.id.deleteTv, current);
        }
    }
}

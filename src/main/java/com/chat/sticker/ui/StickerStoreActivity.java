/*
 * Shows sticker categories from StickerModel.store in a list with an empty hint and reloads them
 * every time the page resumes. Tapping a row opens StickerCategoryDetailActivity for that
 * category. Tapping a row's child view adds the category through StickerManager and marks the row
 * added on success.
 */
package com.chat.sticker.ui;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.chat.base.base.WKBaseActivity;
import com.chat.base.net.IRequestResultListener;
import com.chat.sticker.R;
import com.chat.sticker.StickerManager;
import com.chat.sticker.databinding.WkstickerActListBinding;
import com.chat.sticker.entity.StickerCategoryEntity;
import com.chat.sticker.service.StickerModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 贴图商店页。
 */
public class StickerStoreActivity extends WKBaseActivity<WkstickerActListBinding> {

    /**
     * Created in initView and read by the listeners and by loadData.
     */
    private StickerCategoryAdapter adapter;

    @Override
    protected WkstickerActListBinding getViewBinding() {
        return WkstickerActListBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void setTitle(TextView titleTv) {
        titleTv.setText(R.string.wksticker_store);
    }

    @Override
    protected void initView() {
        adapter = new StickerCategoryAdapter(0);
        wkVBinding.wkstickerRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        wkVBinding.wkstickerRecyclerView.setAdapter(adapter);
        wkVBinding.wkstickerNoDataTv.setText(R.string.wksticker_store_empty);
    }

    @Override
    protected void initListener() {
        // A row tap opens the detail page, passing the category under the "category" extra.
        adapter.setOnItemClickListener((a, view, position) -> {
            StickerCategoryEntity entity = adapter.getItemOrNull(position);
            if (entity == null) return;
            Intent intent = new Intent(this, StickerCategoryDetailActivity.class);
            intent.putExtra("category", entity.category);
            startActivity(intent);
        });
        adapter.setOnItemChildClickListener((a, view, position) -> {
            StickerCategoryEntity entity = adapter.getItemOrNull(position);
            // Rows already added (added == 1) and rows without a category are ignored, so repeated
            // taps do not call addCategory again.
            if (entity == null || entity.added == 1 || TextUtils.isEmpty(entity.category)) return;
            StickerManager.getInstance().addCategory(entity.category, (success, msg) -> {
                if (success) {
                    // On success the row is marked added locally and only that position is
                    // redrawn; on failure a toast appears only when a message is given.
                    entity.added = 1;
                    adapter.notifyItemChanged(position);
                } else if (!TextUtils.isEmpty(msg)) {
                    showToast(msg);
                }
            });
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume means changes made on other pages show up when the user
        // returns here.
        loadData();
    }

    private void loadData() {
        StickerModel.getInstance().store(1, 100, new IRequestResultListener<List<StickerCategoryEntity>>() {
            @Override
            public void onSuccess(List<StickerCategoryEntity> result) {
                // A null result is treated as an empty list, so the empty hint appears.
                List<StickerCategoryEntity> list = result == null ? new ArrayList<>() : result;
                adapter.setList(list);
                wkVBinding.wkstickerNoDataTv.setVisibility(list.isEmpty() ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onFail(int code, String msg) {
                showToast(msg);
                // After a failure the hint is shown only when no earlier load filled the list, so
                // rows already loaded stay visible.
                wkVBinding.wkstickerNoDataTv.setVisibility(adapter.getData().isEmpty() ? View.VISIBLE : View.GONE);
            }
        });
    }
}

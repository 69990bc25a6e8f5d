package com.chat.sticker.ui;

import android.text.TextUtils;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;

import com.chat.base.base.WKBaseActivity;
import com.chat.base.net.IRequestResultListener;
import com.chat.base.utils.AndroidUtilities;
import com.chat.sticker.R;
import com.chat.sticker.StickerManager;
import com.chat.sticker.databinding.WkstickerActCategoryDetailBinding;
import com.chat.sticker.entity.StickerCategoryEntity;
import com.chat.sticker.service.StickerModel;

/**
 * One sticker category (extra "category"): its cover, title, description and stickers, with an
 * action that adds it to the user's categories, or shows that it is added.
 */
public class StickerCategoryDetailActivity extends WKBaseActivity<WkstickerActCategoryDetailBinding> {
    private StickerGridAdapter adapter;
    private StickerCategoryEntity entity;
    private TextView titleTv;

    @Override
    protected WkstickerActCategoryDetailBinding getViewBinding() {
        return WkstickerActCategoryDetailBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void setTitle(TextView titleTv) {
        this.titleTv = titleTv;
        titleTv.setText(getIntent().getStringExtra("category"));
    }

    @Override
    protected void initView() {
        adapter = new StickerGridAdapter(AndroidUtilities.getScreenWidth() / 4);
        wkVBinding.wkstickerRecyclerView.setLayoutManager(new GridLayoutManager(this, 4));
        wkVBinding.wkstickerRecyclerView.setAdapter(adapter);
    }

    @Override
    protected void initListener() {
        wkVBinding.wkstickerActionTv.setOnClickListener(v -> {
            if (entity == null || entity.added == 1) return;
            StickerManager.getInstance().addCategory(entity.category, (success, msg) -> {
                if (success) {
                    entity.added = 1;
                    showAction();
                } else {
                    showToast(msg);
                }
            });
        });
    }

    @Override
    protected void initData() {
        String category = getIntent().getStringExtra("category");
        if (TextUtils.isEmpty(category)) return;
        StickerModel.getInstance().category(category, new IRequestResultListener<StickerCategoryEntity>() {
            @Override
            public void onSuccess(StickerCategoryEntity result) {
                if (result == null || isFinishing()) return;
                entity = result;
                String title = TextUtils.isEmpty(result.title) ? result.category : result.title;
                titleTv.setText(title);
                wkVBinding.wkstickerTitleTv.setText(title);
                wkVBinding.wkstickerDescTv.setText(result.desc == null ? "" : result.desc);
                StickerGridAdapter.loadSticker(StickerCategoryDetailActivity.this, "", result.cover, wkVBinding.wkstickerCoverIv);
                adapter.setList(result.list);
                showAction();
            }

            @Override
            public void onFail(int code, String msg) {
                showToast(msg);
            }
        });
    }

    private void showAction() {
        wkVBinding.wkstickerActionTv.setText(entity.added == 1 ? R.string.wksticker_added : R.string.wksticker_add);
        wkVBinding.wkstickerActionTv.setAlpha(entity.added == 1 ? 0.4f : 1f);
    }
}

/*
 * Shows the user's saved favorites as a paged list with pull-to-refresh and load-more, fetching
 * pages of 20 through FavoriteModel.list. initListener wires the refresh layout and the adapter's
 * click handlers, then starts the first load; getData is the single fetch path, replacing the list
 * for page 1 and appending for later pages. A tap or long press opens a bottom sheet with copy
 * (text items only) and delete, and delete removes the row once FavoriteModel.delete succeeds.
 * pageIndex is shared state: load-more advances it, refresh resets it, and a failed later page
 * rolls it back, while the empty-state text follows the adapter after every load or delete.
 */
package com.chat.favorite;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.chat.base.base.WKBaseActivity;
import com.chat.base.entity.BottomSheetItem;
import com.chat.base.net.IRequestResultListener;
import com.chat.base.net.entity.CommonResponse;
import com.chat.base.utils.WKDialogUtils;
import com.chat.base.utils.WKToastUtils;
import com.chat.favorite.databinding.ActFavoriteListLayoutBinding;
import com.chat.favorite.entity.FavoriteEntity;
import com.chat.favorite.service.FavoriteModel;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.util.SmartGlideImageLoader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

public class FavoriteActivity extends WKBaseActivity<ActFavoriteListLayoutBinding> {
    /**
     * Also serves as the end-of-data test: a page with fewer than 20 items marks the list as
     * complete.
     */
    private static final int PAGE_SIZE = 20;
    private FavoriteAdapter adapter;
    /**
     * 1-based number of the page most recently requested.
     */
    private int pageIndex = 1;

    @Override
    protected ActFavoriteListLayoutBinding getViewBinding() {
        return ActFavoriteListLayoutBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void setTitle(TextView titleTv) {
        titleTv.setText(R.string.favorite_my);
    }

    @Override
    protected void initView() {
        adapter = new FavoriteAdapter();
        initAdapter(wkVBinding.recyclerView, adapter);
    }

    @Override
    protected void initListener() {
        wkVBinding.refreshLayout.setEnableRefresh(true);
        wkVBinding.refreshLayout.setEnableLoadMore(true);
        wkVBinding.refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page is advanced before the fetch; onFail in getData steps it back, so a
                // failed load-more retries the same page next time.
                pageIndex++;
                getData();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                pageIndex = 1;
                // Clears a no-more-data state left by an earlier short page, so load-more works
                // again after refresh.
                wkVBinding.refreshLayout.setNoMoreData(false);
                getData();
            }
        });
        adapter.setOnItemClickListener((quickAdapter, view, position) -> showActions(position));
        adapter.setOnItemLongClickListener((quickAdapter, view, position) -> {
            showActions(position);
            return true;
        });
        adapter.setOnItemChildClickListener((quickAdapter, view, position) -> {
            FavoriteEntity entity = adapter.getItemOrNull(position);
            if (entity == null) return;
            // The type is checked before the cast; for an image favorite getContent is the image
            // URL, which the viewer loads.
            if (view.getId() == R.id.favoriteImageIv && view instanceof ImageView) {
                new XPopup.Builder(this).asImageViewer((ImageView) view, entity.getContent(), new SmartGlideImageLoader()).show();
            }
        });
        adapter.setOnItemChildLongClickListener((quickAdapter, view, position) -> {
            showActions(position);
            return true;
        });
        // First load, with pageIndex still 1.
        getData();
    }

    private void getData() {
        // Captured so the callback branches on the page it actually asked for, even if a refresh
        // or load-more changes pageIndex while the request is in flight.
        final int requestPage = pageIndex;
        FavoriteModel.getInstance().list(requestPage, PAGE_SIZE, new IRequestResultListener<List<FavoriteEntity>>() {
            @Override
            public void onSuccess(List<FavoriteEntity> result) {
                wkVBinding.refreshLayout.finishRefresh();
                // A null result counts as an empty page: on page 1 it clears the list, and since 0
                // < 20 load-more is ended.
                List<FavoriteEntity> list = result == null ? new ArrayList<>() : result;
                if (requestPage == 1) {
                    adapter.setList(list);
                } else {
                    adapter.addData(list);
                }
                // With 20 items load-more stays enabled; with 7 it stops. If the last page holds
                // exactly 20, one more request returns an empty page and stops it then.
                if (list.size() < PAGE_SIZE) {
                    wkVBinding.refreshLayout.finishLoadMoreWithNoMoreData();
                } else {
                    wkVBinding.refreshLayout.finishLoadMore();
                }
                updateEmptyView();
            }

            @Override
            public void onFail(int code, String msg) {
                wkVBinding.refreshLayout.finishRefresh();
                wkVBinding.refreshLayout.finishLoadMore(false);
                // If load-more for page 3 fails, pageIndex returns to 2 and the next load-more
                // asks for page 3 again; a page 1 failure leaves it unchanged.
                if (requestPage > 1) {
                    pageIndex = requestPage - 1;
                }
                showToast(msg);
                updateEmptyView();
            }
        });
    }

    private void updateEmptyView() {
        wkVBinding.noDataTv.setVisibility(adapter.getData().isEmpty() ? android.view.View.VISIBLE : android.view.View.GONE);
    }

    private void showActions(int position) {
        FavoriteEntity entity = adapter.getItemOrNull(position);
        if (entity == null) return;
        List<BottomSheetItem> items = new ArrayList<>();
        // Copy is offered only for text favorites; delete is always added.
        if (entity.type == FavoriteEntity.TYPE_TEXT) {
            items.add(new BottomSheetItem(getString(com.chat.base.R.string.copy), com.chat.base.R.mipmap.msg_copy, () -> {
                ClipboardManager cm = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                if (cm != null) {
                    cm.setPrimaryClip(ClipData.newPlainText("Label", entity.getContent()));
                    WKToastUtils.getInstance().showToastNormal(getString(com.chat.base.R.string.copyed));
                }
            }));
        }
        items.add(new BottomSheetItem(getString(com.chat.base.R.string.base_delete), com.chat.base.R.mipmap.msg_delete, () -> deleteFavorite(entity)));
        WKDialogUtils.getInstance().showBottomSheet(this, getString(R.string.favorite_my), false, items);
    }

    private void deleteFavorite(FavoriteEntity entity) {
        FavoriteModel.getInstance().delete(entity.id, new IRequestResultListener<CommonResponse>() {
            @Override
            public void onSuccess(CommonResponse result) {
                // The row is found by entity when the response arrives rather than by the clicked
                // position, since the list may have been reloaded meanwhile; a negative index
                // means the entity is no longer listed.
                int index = adapter.getItemPosition(entity);
                if (index >= 0) {
                    adapter.removeAt(index);
                }
                updateEmptyView();
                WKToastUtils.getInstance().showToastNormal(getString(R.string.favorite_deleted));
            }

            @Override
            public void onFail(int code, String msg) {
                showToast(msg);
            }
        });
    }
}

/*
 * Lists the user's sticker categories and lets them be reordered by dragging, opened by tapping,
 * and removed through a confirm dialog. Each drag swaps entries in the adapter's own data list and
 * raises orderChanged. When the drag ends, clearView sends the whole key order once through
 * StickerManager.reorderCategories. Every onResume refetches categories and replaces the list with
 * the manager's user categories. Removal drops the row only after the manager reports success.
 */
package com.chat.sticker.ui;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chat.base.base.WKBaseActivity;
import com.chat.base.utils.WKDialogUtils;
import com.chat.sticker.R;
import com.chat.sticker.StickerManager;
import com.chat.sticker.databinding.WkstickerActListBinding;
import com.chat.sticker.entity.StickerCategoryEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 我的分类管理：拖动排序、点击进入分类、点击子项按钮移除。
 */
public class StickerCategoryManageActivity extends WKBaseActivity<WkstickerActListBinding> {
    /**
     * Its data list is the working order: drags swap it in place, and saveOrder reads it back.
     */
    private StickerCategoryAdapter adapter;
    /**
     * Set by any accepted move during a drag and cleared when the drag ends, so a drag with no
     * accepted move sends no reorder request.
     */
    private boolean orderChanged = false;

    @Override
    protected WkstickerActListBinding getViewBinding() {
        return WkstickerActListBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void setTitle(TextView titleTv) {
        titleTv.setText(R.string.wksticker_my_category);
    }

    @Override
    protected void initView() {
        // Mode 1: the user's categories, each with a remove action and a drag handle.
        adapter = new StickerCategoryAdapter(1);
        wkVBinding.wkstickerRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        wkVBinding.wkstickerRecyclerView.setAdapter(adapter);
        wkVBinding.wkstickerTipsTv.setText(R.string.wksticker_drag_tips);
        wkVBinding.wkstickerTipsTv.setVisibility(View.VISIBLE);
        wkVBinding.wkstickerNoDataTv.setText(R.string.wksticker_category_empty);

        // Drag flags are UP|DOWN and swipe flags are 0, so rows only move vertically and can never
        // be swiped away.
        ItemTouchHelper helper = new ItemTouchHelper(new ItemTouchHelper.SimpleCallback(
                ItemTouchHelper.UP | ItemTouchHelper.DOWN, 0) {
            @Override
            public boolean onMove(@NonNull RecyclerView recyclerView,
                                  @NonNull RecyclerView.ViewHolder viewHolder,
                                  @NonNull RecyclerView.ViewHolder target) {
                // A holder being removed or not yet bound reports a negative position, and the
                // range check stops such a move before it reaches the swap.
                int from = viewHolder.getBindingAdapterPosition();
                int to = target.getBindingAdapterPosition();
                if (from < 0 || to < 0 || from >= adapter.getData().size() || to >= adapter.getData().size()) {
                    return false;
                }
                // Swapping the backing list first and then notifying the move keeps data and views
                // in step without rebinding the rows.
                Collections.swap(adapter.getData(), from, to);
                adapter.notifyItemMoved(from, to);
                orderChanged = true;
                return true;
            }

            // Left empty because swiping is turned off by the zero swipe flags.
            @Override
            public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {
            }

            @Override
            public void clearView(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
                // clearView runs once when the dragged row is released, so a drag from 0 to 2 over
                // A,B,C makes two onMove swaps but only one save, with the order [B, C, A].
                super.clearView(recyclerView, viewHolder);
                if (orderChanged) {
                    orderChanged = false;
                    saveOrder();
                }
            }
        });
        helper.attachToRecyclerView(wkVBinding.wkstickerRecyclerView);
    }

    @Override
    protected void initListener() {
        // A tap opens the detail screen, passing the category key as the "category" extra.
        adapter.setOnItemClickListener((baseAdapter, view, position) -> {
            StickerCategoryEntity item = adapter.getItemOrNull(position);
            if (item == null) {
                return;
            }
            Intent intent = new Intent(this, StickerCategoryDetailActivity.class);
            intent.putExtra("category", item.category);
            startActivity(intent);
        });

        adapter.setOnItemChildClickListener((baseAdapter, view, position) -> {
            StickerCategoryEntity item = adapter.getItemOrNull(position);
            if (item == null) {
                return;
            }
            // Falls back to the category key when the title is empty, so the confirm text never
            // shows a blank name.
            String name = TextUtils.isEmpty(item.title) ? item.category : item.title;
            WKDialogUtils.getInstance().showDialog(this,
                    getString(R.string.wksticker_remove),
                    String.format(getString(R.string.wksticker_remove_category_confirm), name),
                    true, "", getString(R.string.wksticker_remove), 0, 0xFFF44336, index -> {
                        // Only index 1, the remove button, goes on; any other index ends here.
                        if (index != 1) {
                            return;
                        }
                        // The row is removed by object rather than position, so the list may
                        // change while the dialog is open. A failure with no message shows
                        // nothing.
                        StickerManager.getInstance().removeCategory(item.category, (success, msg) -> {
                            if (success) {
                                adapter.remove(item);
                                updateEmpty();
                            } else if (!TextUtils.isEmpty(msg)) {
                                showToast(msg);
                            }
                        });
                    });
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The callback ignores success and reloads from the manager's cache. After a failed fetch
        // it shows whatever the manager already holds, and it also picks up changes made in the
        // detail screen.
        StickerManager.getInstance().refreshCategories((success, msg) -> {
            if (isFinishing()) {
                return;
            }
            adapter.setList(StickerManager.getInstance().getUserCategories());
            updateEmpty();
        });
    }

    /**
     * Called after every reload and every removal, so the empty text follows the adapter's current
     * size.
     */
    private void updateEmpty() {
        wkVBinding.wkstickerNoDataTv.setVisibility(adapter.getData().isEmpty() ? View.VISIBLE : View.GONE);
    }

    private void saveOrder() {
        // Collects category keys in on-screen order. An empty list sends no request.
        List<String> order = new ArrayList<>();
        for (StickerCategoryEntity item : adapter.getData()) {
            order.add(item.category);
        }
        if (order.isEmpty()) {
            return;
        }
        // On failure the list stays in the dragged order until the next onResume reload replaces
        // it.
        StickerManager.getInstance().reorderCategories(order, (success, msg) -> {
            if (!success && !TextUtils.isEmpty(msg)) {
                showToast(msg);
            }
        });
    }
}

/*
 * Shows the user's custom stickers in a four-column grid. In normal mode the grid starts with an
 * add cell that starts album selection. The title-bar button switches check mode, where taps
 * toggle selection and a bottom bar moves the selected stickers to the front or deletes them. The
 * grid is always rebuilt by render from StickerManager.getCustomStickers. That happens on mode
 * changes and whenever the "wk_refresh_sticker_category" endpoint's onReset fires. The endpoint is
 * registered per instance and removed in onDestroy.
 */
package com.chat.sticker.ui;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;

import com.chat.base.base.WKBaseActivity;
import com.chat.base.endpoint.EndpointManager;
import com.chat.base.endpoint.entity.StickerCategoryRefreshMenu;
import com.chat.base.utils.AndroidUtilities;
import com.chat.base.utils.WKDialogUtils;
import com.chat.sticker.R;
import com.chat.sticker.StickerManager;
import com.chat.sticker.databinding.WkstickerActManageBinding;
import com.chat.sticker.entity.StickerEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 表情管理：网格排列，首位为添加入口；右上角「管理」进入多选模式，
 * 多选后可将表情移到最前或删除。
 */
public class StickerManageActivity extends WKBaseActivity<WkstickerActManageBinding> {
    private StickerGridAdapter adapter;
    /**
     * Captured in getRightTvText so the label can switch between manage and done. It stays null if
     * the base class never asks, hence the check in setCheckMode.
     */
    private TextView rightTv;
    /**
     * identityHashCode makes the key distinct per instance, so each open screen registers and
     * removes only its own handler.
     */
    private final String endpointSid = "wksticker_manage_" + System.identityHashCode(this);

    @Override
    protected WkstickerActManageBinding getViewBinding() {
        return WkstickerActManageBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void setTitle(TextView titleTv) {
        titleTv.setText(R.string.wksticker_my_sticker);
    }

    @Override
    protected String getRightTvText(TextView textView) {
        rightTv = textView;
        return getString(R.string.wksticker_manage);
    }

    @Override
    protected void rightLayoutClick() {
        setCheckMode(!adapter.isCheckMode());
    }

    @Override
    protected void initView() {
        // Cell height is a quarter of the screen width to match the four columns, e.g. a 1080 px
        // wide screen gives 270 px cells.
        adapter = new StickerGridAdapter(AndroidUtilities.getScreenWidth() / 4);
        wkVBinding.wkstickerRecyclerView.setLayoutManager(new GridLayoutManager(this, 4));
        wkVBinding.wkstickerRecyclerView.setAdapter(adapter);
        int accent = ContextCompat.getColor(this, com.chat.base.R.color.colorAccent);
        wkVBinding.wkstickerFrontTv.setTextColor(accent);
        wkVBinding.wkstickerDeleteTv.setTextColor(0xFFF44336);
    }

    @Override
    protected void initListener() {
        wkVBinding.wkstickerStoreTv.setOnClickListener(v ->
                startActivity(new Intent(this, StickerStoreActivity.class)));
        wkVBinding.wkstickerMyCategoryTv.setOnClickListener(v ->
                startActivity(new Intent(this, StickerCategoryManageActivity.class)));
        adapter.setOnItemClickListener((baseAdapter, view, position) -> {
            StickerEntity item = adapter.getItemOrNull(position);
            if (item == null) {
                return;
            }
            // The add cell exists only outside check mode, and it is handled before any selection
            // logic.
            if (item.isAddItem) {
                StickerAlbumHelper.chooseAndAdd(this);
                return;
            }
            // Outside check mode a tap on a sticker does nothing.
            if (adapter.isCheckMode()) {
                item.checked = !item.checked;
                // Only the tapped cell is redrawn, and updateBottom then recomputes the dimmed
                // state of the action buttons.
                adapter.notifyItemChanged(position);
                updateBottom();
            }
        });

        // 将选中的表情移到最前
        wkVBinding.wkstickerFrontTv.setOnClickListener(v -> {
            // Paths are read when the button is tapped. With nothing selected no request is made.
            List<String> paths = getCheckedPaths();
            if (paths.isEmpty()) {
                return;
            }
            StickerManager.getInstance().moveCustomFront(paths, (success, msg) -> {
                if (success) {
                    // Leaving check mode re-renders at once; the new order or the deletions show
                    // when the manager's refetch ends and onReset renders again.
                    setCheckMode(false);
                } else if (!TextUtils.isEmpty(msg)) {
                    showToast(msg);
                }
            });
        });

        wkVBinding.wkstickerDeleteTv.setOnClickListener(v -> {
            List<String> paths = getCheckedPaths();
            if (paths.isEmpty()) {
                return;
            }
            // The confirm text is formatted with the number of selected stickers.
            WKDialogUtils.getInstance().showDialog(this,
                    getString(R.string.wksticker_delete),
                    String.format(getString(R.string.wksticker_delete_confirm), paths.size()),
                    true, "", getString(R.string.wksticker_delete), 0, 0xFFF44336, index -> {
                        // Only index 1, the delete button, goes on to the request.
                        if (index != 1) {
                            return;
                        }
                        StickerManager.getInstance().deleteCustom(paths, (success, msg) -> {
                            if (success) {
                                setCheckMode(false);
                            } else if (!TextUtils.isEmpty(msg)) {
                                showToast(msg);
                            }
                        });
                    });
        });

        // 自定义表情重置时重新渲染
        EndpointManager.getInstance().setMethod(endpointSid, "wk_refresh_sticker_category",
                object -> new StickerCategoryRefreshMenu(new StickerCategoryRefreshMenu.IRefreshCategory() {
                    @Override
                    public void onRefresh(String category, boolean isAdd) {
                    }

                    @Override
                    public void onReset() {
                        // Posted to the UI thread because render changes the adapter and views.
                        runOnUiThread(StickerManageActivity.this::render);
                    }
                }));
        // Shows the cached stickers at once, then asks for a fresh list with no callback. The
        // result arrives through onReset.
        render();
        StickerManager.getInstance().refreshCustom(null);
    }

    /**
     * The adapter clears the flags when leaving check mode, then render adds or drops the add cell
     * to match the new mode.
     */
    private void setCheckMode(boolean checkMode) {
        adapter.setCheckMode(checkMode);
        if (rightTv != null) {
            rightTv.setText(checkMode ? R.string.wksticker_done : R.string.wksticker_manage);
        }
        render();
    }

    /**
     * 渲染网格：非多选模式在首位加「+」，随后是自定义表情；
     * 勾选状态以 path 为键重新定位。
     */
    private void render() {
        // Guards against an onReset that is posted after the screen has started finishing.
        if (isFinishing()) {
            return;
        }
        List<StickerEntity> list = new ArrayList<>();
        // Selection is remembered by path before the list is rebuilt, so a sticker stays checked
        // even if the fresh list moves it. For example, a sticker checked at index 2 stays checked
        // after moving to index 0. Outside check mode every flag is set false.
        List<String> checked = getCheckedPaths();
        if (!adapter.isCheckMode()) {
            list.add(StickerEntity.addItem());
        }
        for (StickerEntity item : StickerManager.getInstance().getCustomStickers()) {
            item.checked = adapter.isCheckMode() && checked.contains(item.path);
            list.add(item);
        }
        adapter.setList(list);
        updateBottom();
    }

    /**
     * Skips the add cell and items with no path, so only real stickers are sent to move or delete.
     */
    private List<String> getCheckedPaths() {
        List<String> paths = new ArrayList<>();
        for (StickerEntity item : adapter.getData()) {
            if (!item.isAddItem && item.checked && !TextUtils.isEmpty(item.path)) {
                paths.add(item.path);
            }
        }
        return paths;
    }

    private void updateBottom() {
        boolean show = adapter.isCheckMode();
        wkVBinding.wkstickerBottomLayout.setVisibility(show ? View.VISIBLE : View.GONE);
        // With no selection the buttons are only dimmed, not disabled. Their handlers return early
        // on an empty path list.
        boolean hasCheck = !getCheckedPaths().isEmpty();
        wkVBinding.wkstickerFrontTv.setAlpha(hasCheck ? 1f : 0.4f);
        wkVBinding.wkstickerDeleteTv.setAlpha(hasCheck ? 1f : 0.4f);
    }

    @Override
    protected void onDestroy() {
        // The handler is removed before super.onDestroy so no later reset can call render on a
        // destroyed screen.
        EndpointManager.getInstance().remove(endpointSid);
        super.onDestroy();
    }
}

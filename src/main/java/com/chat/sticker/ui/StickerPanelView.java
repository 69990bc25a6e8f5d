/*
 * Builds a chat input panel with a scrollable content area on top and a fixed bottom bar holding a
 * store button, a horizontal row of tabs and a settings button. rebuild() makes the tabs from a
 * built-in emoji tab, a custom-sticker tab and one tab per user category from StickerManager. The
 * chosen tab's key is kept in selectedKey, which both showTab and the tab adapter read. showTab
 * swaps the shared RecyclerView between an 8-column emoji grid and a 4-column sticker grid. A
 * per-instance endpoint lets category changes trigger rebuild on the main thread until the chat
 * activity is destroyed.
 */
package com.chat.sticker.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.chat.sticker.R;
import com.chat.base.emoji.EmojiAdapter;
import com.chat.base.emoji.EmojiEntry;
import com.chat.base.emoji.EmojiManager;
import com.chat.base.endpoint.EndpointManager;
import com.chat.base.endpoint.entity.StickerCategoryRefreshMenu;
import com.chat.base.msg.IConversationContext;
import com.chat.base.utils.AndroidUtilities;
import com.chat.base.utils.LayoutHelper;
import com.chat.sticker.StickerManager;
import com.chat.sticker.entity.StickerCategoryEntity;
import com.chat.sticker.entity.StickerEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 表情面板视图。
 * <p>包含上方表情/贴图内容区与下方 「商店 · 分类tabs · 设置」 固定栏。
 */
public class StickerPanelView extends LinearLayout {

    /**
     * Keys of the two built-in tabs; they are compared against category keys in the same
     * selectedKey field.
     */
    private static final String KEY_EMOJI = "__emoji__";
    private static final String KEY_CUSTOM = "__custom__";

    /**
     * Tab types; TAB_CATEGORY covers every tab built from a user category.
     */
    private static final int TAB_EMOJI = 0;
    private static final int TAB_CUSTOM = 1;
    private static final int TAB_CATEGORY = 2;

    private final IConversationContext iConversationContext;

    /**
     * One RecyclerView is shared by emoji and sticker content; showTab attaches whichever adapter
     * and layout manager the current tab needs.
     */
    private final RecyclerView contentRv;
    private final StickerGridAdapter gridAdapter;
    private final GridLayoutManager gridLayoutManager;
    private final EmojiAdapter emojiAdapter;
    private final GridLayoutManager emojiLayoutManager;
    private final TextView emptyTv;
    private final ImageView deleteIv;
    private final TabAdapter tabAdapter;

    /**
     * The selection is remembered by key rather than by position, so it survives rebuild() adding
     * or removing category tabs; it starts on the emoji tab.
     */
    private String selectedKey = KEY_EMOJI;

    /**
     * Endpoint name is made unique per panel through identityHashCode, so two live panels register
     * separate refresh callbacks instead of replacing each other's.
     */
    private final String endpointSid;
    /**
     * Main-thread handler that runs rebuild for endpoint callbacks; its queue is cleared when the
     * chat activity is destroyed.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    public StickerPanelView(Context context, IConversationContext iConversationContext) {
        super(context);
        this.iConversationContext = iConversationContext;

        setOrientation(VERTICAL);
        setBackgroundColor(ContextCompat.getColor(context, com.chat.base.R.color.homeColor));

        // 上方可滚动区域（表情/贴图）
        FrameLayout contentLayout = new FrameLayout(context);
        contentRv = new RecyclerView(context);
        contentRv.setOverScrollMode(View.OVER_SCROLL_NEVER);
        contentLayout.addView(contentRv, LayoutHelper.createFrame(-1, -1));

        emptyTv = new TextView(context);
        emptyTv.setTextColor(ContextCompat.getColor(context, com.chat.base.R.color.color999));
        emptyTv.setTextSize(14);
        emptyTv.setGravity(Gravity.CENTER);
        emptyTv.setVisibility(GONE);
        contentLayout.addView(emptyTv, LayoutHelper.createFrame(-1, -2, Gravity.CENTER, 20, 0, 20, 0));

        // 删除按钮（仅表情tab显示）
        deleteIv = new ImageView(context);
        deleteIv.setImageResource(com.chat.base.R.mipmap.passcode_delete);
        deleteIv.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        deleteIv.setBackgroundResource(R.drawable.wksticker_tab_selected_bg);
        deleteIv.setPadding(AndroidUtilities.dp(8), AndroidUtilities.dp(6), AndroidUtilities.dp(8), AndroidUtilities.dp(6));
        // Invokes the same "emoji_click" endpoint that emoji taps use, but with empty text.
        deleteIv.setOnClickListener(v -> EndpointManager.getInstance().invoke("emoji_click", ""));
        // Bottom-end overlay drawn above the grid; showTab shows it only on the emoji tab.
        contentLayout.addView(deleteIv, LayoutHelper.createFrame(52, 36, Gravity.END | Gravity.BOTTOM, 0, 0, 12, 10));

        // Zero height with weight 1 lets the content take all the space left by the divider and
        // the 44dp bar.
        addView(contentLayout, LayoutHelper.createLinear(-1, 0, 1f));

        // 分割线
        View line = new View(context);
        line.setBackgroundColor(0x1A888888);
        addView(line, LayoutHelper.createLinear(-1, 1));

        // 下方固定栏：商店 + 分类 tabs + 设置
        LinearLayout bottomLayout = new LinearLayout(context);
        bottomLayout.setOrientation(HORIZONTAL);
        bottomLayout.setGravity(Gravity.CENTER_VERTICAL);

        ImageView storeIv = createBarIcon(context, R.drawable.wksticker_ic_store);
        storeIv.setOnClickListener(v -> start(StickerStoreActivity.class));
        bottomLayout.addView(storeIv, LayoutHelper.createLinear(44, 44));

        RecyclerView tabRv = new RecyclerView(context);
        tabRv.setOverScrollMode(View.OVER_SCROLL_NEVER);
        tabRv.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
        tabAdapter = new TabAdapter();
        tabRv.setAdapter(tabAdapter);
        // Zero width with weight 1 lets the tab row fill the space between the two fixed 44dp
        // icons and scroll horizontally when the tabs overflow.
        bottomLayout.addView(tabRv, LayoutHelper.createLinear(0, 44, 1f));

        ImageView settingIv = createBarIcon(context, R.drawable.wksticker_ic_settings);
        settingIv.setOnClickListener(v -> start(StickerManageActivity.class));
        bottomLayout.addView(settingIv, LayoutHelper.createLinear(44, 44));

        addView(bottomLayout, LayoutHelper.createLinear(-1, 44));

        int screenWidth = AndroidUtilities.getScreenWidth();
        // Each sticker cell is a quarter of the screen width to match the 4-column grid; for
        // example, a 1080 px screen gives 270 px cells.
        gridAdapter = new StickerGridAdapter(screenWidth / 4);
        gridLayoutManager = new GridLayoutManager(context, 4);
        List<EmojiEntry> emojiList = new ArrayList<>();
        // Emoji from the three type prefixes are appended in this order into one list, so the grid
        // shows "0_" entries first, then "1_", then "2_".
        emojiList.addAll(EmojiManager.getInstance().getEmojiWithType("0_"));
        emojiList.addAll(EmojiManager.getInstance().getEmojiWithType("1_"));
        emojiList.addAll(EmojiManager.getInstance().getEmojiWithType("2_"));
        // The second argument is the screen width minus eight 30dp columns; with 1080 px and 3x
        // density that is 1080 - 90*8 = 360 px.
        emojiAdapter = new EmojiAdapter(emojiList, screenWidth - AndroidUtilities.dp(30) * 8);

        emojiLayoutManager = new GridLayoutManager(context, 8);
        emojiAdapter.setOnItemClickListener((adapter, view, position) -> {
            EmojiEntry entry = (EmojiEntry) adapter.getItem(position);
            if (entry == null) return;
            EndpointManager.getInstance().invoke("emoji_click", entry.getText());
        });
        gridAdapter.setOnItemClickListener((adapter, view, position) -> {
            StickerEntity entity = gridAdapter.getItemOrNull(position);
            if (entity == null) return;
            // The add item, which showTab places first on the custom tab, opens the album picker
            // instead of sending a sticker.
            if (entity.isAddItem) {
                AppCompatActivity activity = iConversationContext.getChatActivity();
                StickerAlbumHelper.chooseAndAdd(activity);
            } else {
                StickerManager.getInstance().send(iConversationContext, entity);
            }
        });

        // selectedKey is updated before notifyDataSetChanged, so every row rebinds against the new
        // key and only the tapped tab keeps the highlight.
        tabAdapter.setOnItemClickListener((adapter, view, position) -> {
            Tab tab = tabAdapter.getItemOrNull(position);
            if (tab == null) return;
            selectedKey = tab.key();
            tabAdapter.notifyDataSetChanged();
            showTab(tab);
        });

        endpointSid = "wksticker_panel_" + System.identityHashCode(this);
        // The refresh callback may arrive on any thread, so both paths post to the main handler
        // before touching views.
        EndpointManager.getInstance().setMethod(endpointSid, "wk_refresh_sticker_category", object ->
                new StickerCategoryRefreshMenu(new StickerCategoryRefreshMenu.IRefreshCategory() {
                    @Override
                    public void onRefresh(String category, boolean isAdd) {
                        handler.post(() -> {
                            // A newly added category becomes the selected tab. Removals and resets
                            // keep the old key, and rebuild falls back to the emoji tab if that
                            // key no longer exists.
                            if (isAdd && !TextUtils.isEmpty(category)) {
                                selectedKey = category;
                            }
                            rebuild();
                        });
                    }

                    @Override
                    public void onReset() {
                        handler.post(() -> rebuild());
                    }
                }));

        AppCompatActivity activity = iConversationContext.getChatActivity();
        if (activity != null) {
            // Unregisters the endpoint and drops pending rebuilds when the chat activity is
            // destroyed, so no callback reaches this panel afterwards.
            activity.getLifecycle().addObserver((LifecycleEventObserver) (source, event) -> {
                if (event == Lifecycle.Event.ON_DESTROY) {
                    EndpointManager.getInstance().remove(endpointSid);
                    handler.removeCallbacksAndMessages(null);
                }
            });
        }

        // Shows whatever StickerManager already holds before asking it to refresh its data.
        rebuild();
        // 刷新贴图数据
        StickerManager.getInstance().refreshAll();
    }

    // --------------------------- UI 构建 ---------------------------

    private ImageView createBarIcon(Context context, int res) {
        ImageView iv = new ImageView(context);
        iv.setImageResource(res);
        iv.setScaleType(ImageView.ScaleType.CENTER);
        return iv;
    }

    private void start(Class<?> cls) {
        // Prefers the chat activity and falls back to the view's own context. Android requires
        // FLAG_ACTIVITY_NEW_TASK when startActivity is called from a non-Activity context.
        Context context = iConversationContext.getChatActivity();
        if (context == null) context = getContext();
        Intent intent = new Intent(context, cls);
        if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Recreates the whole tab list in a fixed order: emoji, custom, then one tab per user category
     * in the order StickerManager returns them. It then looks up selectedKey. If no tab matches,
     * for example after the selected category was removed, it selects the first (emoji) tab and
     * stores that key. Both the tab row and the content are refreshed on every call.
     */
    private void rebuild() {
        List<Tab> tabs = new ArrayList<>();
        tabs.add(new Tab(TAB_EMOJI, null));
        tabs.add(new Tab(TAB_CUSTOM, null));
        for (StickerCategoryEntity c : StickerManager.getInstance().getUserCategories()) {
            tabs.add(new Tab(TAB_CATEGORY, c));
        }
        Tab selected = null;
        for (Tab t : tabs) {
            if (TextUtils.equals(t.key(), selectedKey)) {
                selected = t;
                break;
            }
        }
        if (selected == null) {
            selected = tabs.get(0);
            selectedKey = selected.key();
        }
        tabAdapter.setList(tabs);
        showTab(selected);
    }

    private void showTab(Tab tab) {
        deleteIv.setVisibility(tab.type == TAB_EMOJI ? VISIBLE : GONE);
        if (tab.type == TAB_EMOJI) {
            emptyTv.setVisibility(GONE);
            // The adapter and layout manager are swapped only when they differ, so reselecting the
            // emoji tab keeps the existing grid and its scroll state.
            if (contentRv.getAdapter() != emojiAdapter) {
                contentRv.setLayoutManager(emojiLayoutManager);
                contentRv.setAdapter(emojiAdapter);
            }
            return;
        }
        // All sticker tabs share gridAdapter; only its list changes when moving between the custom
        // tab and category tabs.
        if (contentRv.getAdapter() != gridAdapter) {
            contentRv.setLayoutManager(gridLayoutManager);
            contentRv.setAdapter(gridAdapter);
        }
        List<StickerEntity> list = new ArrayList<>();
        if (tab.type == TAB_CUSTOM) {
            // The add item always comes first, so a list of size 1 means there are no custom
            // stickers and the empty hint is shown.
            list.add(StickerEntity.addItem());
            list.addAll(StickerManager.getInstance().getCustomStickers());
            emptyTv.setText(R.string.wksticker_custom_empty);
            emptyTv.setVisibility(list.size() == 1 ? VISIBLE : GONE);
        } else {
            // Category entries without their own category are filled from the tab's category,
            // which changes the shared entity objects in place.
            if (tab.category != null && tab.category.list != null) {
                for (StickerEntity e : tab.category.list) {
                    if (TextUtils.isEmpty(e.category)) e.category = tab.category.category;
                    list.add(e);
                }
            }
            // Category tabs never show the empty text, even when their list is empty.
            emptyTv.setVisibility(GONE);
        }
        gridAdapter.setList(list);
    }

    // --------------------------- tabs ---------------------------

    static class Tab {
        int type;
        StickerCategoryEntity category;

        Tab(int type, StickerCategoryEntity category) {
            this.type = type;
            this.category = category;
        }

        /**
         * Returns the string compared with selectedKey; category tabs use their category field, or
         * an empty string when the tab has no category.
         */
        String key() {
            if (type == TAB_EMOJI) return KEY_EMOJI;
            if (type == TAB_CUSTOM) return KEY_CUSTOM;
            return category == null ? "" : category.category;
        }
    }

    /**
     * Binds one tab icon and highlights the row whose key equals the panel's selectedKey; it is an
     * inner class so it can read that field directly.
     */
    private class TabAdapter extends BaseQuickAdapter<Tab, BaseViewHolder> {
        TabAdapter() {
            super(R.layout.wksticker_item_tab);
        }

        @Override
        protected void convert(BaseViewHolder holder, Tab tab) {
            View layout = holder.getView(R.id.wkstickerTabLayout);
            layout.setBackgroundResource(TextUtils.equals(tab.key(), selectedKey)
                    ? R.drawable.wksticker_tab_selected_bg : 0);
            ImageView iv = holder.getView(R.id.wkstickerTabIv);
            if (tab.type == TAB_EMOJI) {
                iv.setImageResource(R.mipmap.wksticker_toolbar_emoji);
            } else if (tab.type == TAB_CUSTOM) {
                iv.setImageResource(R.drawable.wksticker_ic_heart);
            } else {
                // A category icon uses the cover when one is set, otherwise the path of the first
                // sticker in the category.
                String cover = tab.category.cover;
                if (TextUtils.isEmpty(cover) && tab.category.list != null && !tab.category.list.isEmpty()) {
                    cover = tab.category.list.get(0).path;
                }
                StickerGridAdapter.loadSticker(getContext(), "", cover, iv);
            }
        }
    }
}

/*
 * Registers message-reaction endpoint handlers and a command listener in init, and serves them
 * from one singleton. Eligibility checks go to canReaction; a picked emoji or a tapped chip goes
 * to toggle, which calls the server and on success runs syncChannel, and a pushed
 * syncMessageReaction command also runs syncChannel. syncChannel pages reaction changes after the
 * local max seq into the SDK store, while the syncing and dirty sets keep one fetch per channel
 * and turn overlapping requests into one more pass. render turns a message's reaction list into a
 * row of chips grouped by emoji. Nothing is registered until init runs.
 */
package com.chat.flagship.reaction;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.chat.base.config.WKConfig;
import com.chat.base.endpoint.EndpointManager;
import com.chat.base.endpoint.entity.CanReactionMenu;
import com.chat.base.endpoint.entity.MsgConfig;
import com.chat.base.endpoint.entity.MsgReactionMenu;
import com.chat.base.endpoint.entity.ShowMsgReactionMenu;
import com.chat.base.msgitem.ReactionSticker;
import com.chat.base.msgitem.WKChatIteMsgFromType;
import com.chat.base.msgitem.WKContentType;
import com.chat.base.net.IRequestResultListener;
import com.chat.base.net.entity.CommonResponse;
import com.chat.base.utils.AndroidUtilities;
import com.chat.base.utils.WKToastUtils;
import com.chat.flagship.R;
import com.chat.flagship.entity.ReactionSyncItem;
import com.chat.flagship.service.FlagshipModel;
import com.xinbida.wukongim.WKIM;
import com.xinbida.wukongim.entity.WKChannelType;
import com.xinbida.wukongim.entity.WKMsg;
import com.xinbida.wukongim.entity.WKMsgReaction;
import com.xinbida.wukongim.entity.WKSyncMsgReaction;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 私聊/群聊消息表情回复。
 * <p>
 * 三件事:
 * 1. 选中表情 → reaction 接口(toggle);
 * 2. 收 syncMessageReaction 信令 → 增量拉取 reaction → 存入 SDK 库;
 * 3. 收 show/refresh_msg_reaction 事件 → 把 reactionList 渲染成气泡下方的内联 chip。
 */
public class ReactionManager {

    public static final String CMD_SYNC_MESSAGE_REACTION = "syncMessageReaction";

    // 固定的表情列表
    public static final String[] EMOJIS = new String[]{
            "👍", "❤️", "😂", "😮", "😢", "🙏", "👏", "🔥"
    };

    // 一次拉满 SYNC_LIMIT 条就继续拉取,直到不足
    private static final int SYNC_LIMIT = 200;

    /**
     * Keys of channels with a fetch in flight; its monitor also guards dirty.
     */
    private final Set<String> syncing = new HashSet<>();
    /**
     * Keys that got a sync request while a fetch was in flight; finish runs one more pass for
     * them.
     */
    private final Set<String> dirty = new HashSet<>();

    private static class Binder {
        /**
         * Created on first getInstance call, when the JVM loads this holder class.
         */
        static final ReactionManager manager = new ReactionManager();
    }

    private ReactionManager() {
    }

    public static ReactionManager getInstance() {
        return Binder.manager;
    }

    public void init(final Context context) {
        // Answers whether the long-press menu shows reactions for a message.
        EndpointManager.getInstance().setMethod("is_show_reaction", object -> {
            if (object instanceof CanReactionMenu) {
                CanReactionMenu menu = (CanReactionMenu) object;
                return canReaction(menu.getMMsg(), menu.getConfig());
            }
            return false;
        });

        // 表情面板的数据源
        EndpointManager.getInstance().setMethod("reaction_sticker", object -> {
            List<ReactionSticker> list = new ArrayList<>();
            for (String e : EMOJIS) {
                list.add(new ReactionSticker(e, 0));
            }
            return list;
        });

        // 选中表情 → 调 reaction 接口 toggle
        EndpointManager.getInstance().setMethod("wk_msg_reaction", object -> {
            if (object instanceof MsgReactionMenu) {
                MsgReactionMenu menu = (MsgReactionMenu) object;
                // Returns null whether or not a toggle was sent.
                if (menu.wkMsg == null || TextUtils.isEmpty(menu.emoji)) return null;
                toggle(menu.wkMsg.messageID, menu.wkMsg.channelID, menu.wkMsg.channelType, menu.emoji);
            }
            return null;
        });

        // 两个 endpoint 共享同一份渲染逻辑:把 reactionList 塞到 parentView 里
        EndpointManager.getInstance().setMethod("show_msg_reaction", object -> {
            if (object instanceof ShowMsgReactionMenu) render((ShowMsgReactionMenu) object);
            return null;
        });
        EndpointManager.getInstance().setMethod("refresh_msg_reaction", object -> {
            if (object instanceof ShowMsgReactionMenu) render((ShowMsgReactionMenu) object);
            return null;
        });
        // 不支持 reaction 动画,直接忽略
        EndpointManager.getInstance().setMethod("stop_reaction_animation", object -> null);

        // 收 syncMessageReaction 推送 → 增量拉取
        WKIM.getInstance().getCMDManager().addCmdListener("wkflag_reaction", cmd -> {
            // Other command keys are ignored; a missing channel_type reads as 0.
            if (cmd == null || !CMD_SYNC_MESSAGE_REACTION.equals(cmd.cmdKey) || cmd.paramJsonObject == null) return;
            String channelID = cmd.paramJsonObject.optString("channel_id");
            byte channelType = (byte) cmd.paramJsonObject.optInt("channel_type");
            if (!TextUtils.isEmpty(channelID)) syncChannel(channelID, channelType);
        });
    }

    /**
     * 判断消息是否可回应:需已发送成功、非阅后即焚、非系统消息、未撤回,且为单聊或群聊。
     */
    private boolean canReaction(WKMsg msg, MsgConfig config) {
        if (msg == null) return false;
        if (config != null && !config.isCanShowReaction) return false;
        // Only status 1 passes; a message without a server messageID cannot be reacted to.
        if (TextUtils.isEmpty(msg.messageID) || msg.status != 1) return false;
        if (msg.flame == 1) return false;
        if (msg.type <= 0 || WKContentType.isSystemMsg(msg.type) || msg.type == 20) return false;
        if (msg.remoteExtra != null && msg.remoteExtra.revoke == 1) return false;
        return msg.channelType == WKChannelType.PERSONAL || msg.channelType == WKChannelType.GROUP;
    }

    /**
     * 用户点某个 emoji 的反应。成功后立刻触发增量拉取。
     */
    public void toggle(String messageID, String channelID, byte channelType, String emoji) {
        if (TextUtils.isEmpty(messageID) || TextUtils.isEmpty(channelID)) return;
        FlagshipModel.getInstance().reaction(messageID, channelID, channelType, emoji, new IRequestResultListener<CommonResponse>() {
            @Override
            public void onSuccess(CommonResponse result) {
                // Local data is not edited here; the updated reactions reach the store only
                // through this sync.
                syncChannel(channelID, channelType);
            }

            @Override
            public void onFail(int code, String msg) {
                WKToastUtils.getInstance().showToastFail(TextUtils.isEmpty(msg) ? "reaction failed" : msg);
            }
        });
    }

    /**
     * 增量拉取该频道的所有 reaction 变更:
     *  1) 取本地最大 seq;
     *  2) 调接口;
     *  3) 落 SDK 库;
     *  4) 若返回满版(=SYNC_LIMIT),继续下一页,直到不满。
     * 同一频道任务排队,避免并发拉取。
     */
    public void syncChannel(final String channelID, final byte channelType) {
        if (TextUtils.isEmpty(channelID)) return;
        // One key per channel and type, e.g. "g123#2", so the same ID under another type syncs on
        // its own.
        final String key = channelID + "#" + channelType;
        // Check and add in one lock so two callers cannot both start a fetch.
        synchronized (syncing) {
            if (syncing.contains(key)) {
                dirty.add(key);
                return;
            }
            syncing.add(key);
        }
        // Saved pages raise this max seq, so the next page starts from it without an offset.
        final long seq = WKIM.getInstance().getMsgManager().getMaxReactionSeqWithChannel(channelID, channelType);
        FlagshipModel.getInstance().syncReaction(channelID, channelType, seq, SYNC_LIMIT, new IRequestResultListener<List<ReactionSyncItem>>() {
            @Override
            public void onSuccess(List<ReactionSyncItem> result) {
                boolean more = false;
                if (result != null && !result.isEmpty()) {
                    List<WKSyncMsgReaction> list = new ArrayList<>();
                    for (ReactionSyncItem item : result) {
                        WKSyncMsgReaction r = item.toSDK();
                        // Fills in missing channel fields from the request so rows are stored
                        // under the right channel.
                        if (TextUtils.isEmpty(r.channel_id)) r.channel_id = channelID;
                        if (r.channel_type == 0) r.channel_type = channelType;
                        list.add(r);
                    }
                    WKIM.getInstance().getMsgManager().saveMessageReactions(list);
                    // A full page of 200 asks for another page; 150 or an empty result stops.
                    more = result.size() >= SYNC_LIMIT;
                }
                finish(key, more, channelID, channelType);
            }

            @Override
            public void onFail(int code, String msg) {
                // A failure stops paging; another pass runs only if a request arrived meanwhile.
                finish(key, false, channelID, channelType);
            }
        });
    }

    /**
     * Ends a fetch and starts another one if more pages remain or a request came in meanwhile.
     */
    private void finish(String key, boolean more, String channelID, byte channelType) {
        boolean again;
        synchronized (syncing) {
            // The key is removed first so the follow-up syncChannel call is not taken as
            // concurrent and moved to dirty.
            syncing.remove(key);
            // dirty.remove runs before the ||, so the dirty mark is cleared even when more is
            // already true.
            again = dirty.remove(key) || more;
        }
        if (again) syncChannel(channelID, channelType);
    }

    /**
     * 把 reactionList 渲染成气泡下方的 chip 行:每个 chip = 一个 emoji 分组。
     * 包含本人时使用高亮背景,点击等同于 {@link #toggle}。
     * 每次重渲染前一律 removeAllViews,避免上一次状态残留覆盖在新 chip 上。
     */
    private void render(ShowMsgReactionMenu menu) {
        FrameLayout parent = menu.getParentView();
        if (parent == null) return;
        // Clears earlier chips so a recycled view shows only this message's reactions.
        parent.removeAllViews();
        List<WKMsgReaction> list = menu.getList();
        // 同一 emoji 多个 uid 合并成一个 chip
        Map<String, List<WKMsgReaction>> grouped = new LinkedHashMap<>();
        String loginUID = WKConfig.getInstance().getUid();
        if (list != null) {
            for (WKMsgReaction r : list) {
                // Deleted entries and entries without an emoji are skipped.
                if (r == null || r.isDeleted == 1 || TextUtils.isEmpty(r.emoji)) continue;
                List<WKMsgReaction> g = grouped.get(r.emoji);
                if (g == null) {
                    g = new ArrayList<>();
                    grouped.put(r.emoji, g);
                }
                g.add(r);
            }
        }
        // Hides the container when no live reactions remain.
        if (grouped.isEmpty()) {
            parent.setVisibility(View.GONE);
            return;
        }

        Context ctx = parent.getContext();
        LinearLayout row = new LinearLayout(ctx);
        row.setOrientation(LinearLayout.HORIZONTAL);
        for (Map.Entry<String, List<WKMsgReaction>> entry : grouped.entrySet()) {
            final String emoji = entry.getKey();
            final List<WKMsgReaction> g = entry.getValue();
            boolean mine = false;
            for (WKMsgReaction r : g) {
                // A chip is marked mine if any of its reactions comes from the logged-in uid.
                if (!TextUtils.isEmpty(loginUID) && loginUID.equals(r.uid)) {
                    mine = true;
                    break;
                }
            }
            TextView chip = new TextView(ctx);
            // Always emoji plus count, e.g. three thumbs-up reactions show "👍 3".
            chip.setText(g.size() > 1 ? emoji + " " + g.size() : emoji + " 1");
            chip.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
            chip.setTextColor(ContextCompat.getColor(ctx, R.color.colorDark));
            chip.setGravity(Gravity.CENTER);
            chip.setBackgroundResource(mine ? R.drawable.wkflag_reaction_chip_mine_bg : R.drawable.wkflag_reaction_chip_bg);
            chip.setPadding(AndroidUtilities.dp(8), AndroidUtilities.dp(2), AndroidUtilities.dp(8), AndroidUtilities.dp(2));

            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, AndroidUtilities.dp(26));
            lp.setMarginEnd(AndroidUtilities.dp(4));
            chip.setLayoutParams(lp);

            // The first reaction in the group gives the message ID and channel for the toggle
            // call.
            final WKMsgReaction first = g.get(0);
            chip.setOnClickListener(v -> {
                // reaction 未带 channelID 时从本地消息里取
                String cid = first.channelID;
                byte ct = first.channelType;
                if (TextUtils.isEmpty(cid)) {
                    WKMsg m = WKIM.getInstance().getMsgManager().getWithMessageID(first.messageID);
                    // If the message is not in the local store, the tap does nothing.
                    if (m == null) return;
                    cid = m.channelID;
                    ct = m.channelType;
                }
                toggle(first.messageID, cid, ct, emoji);
            });
            row.addView(chip);
        }

        parent.addView(row, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // 按消息方向调整 parent 的 gravity 与边距:收到的靠左下,发出的靠右下
        ViewGroup.LayoutParams lpParent = parent.getLayoutParams();
        // Placement is only set when the container sits in a LinearLayout; any other parent keeps
        // its own layout.
        if (lpParent instanceof LinearLayout.LayoutParams) {
            LinearLayout.LayoutParams llp = (LinearLayout.LayoutParams) lpParent;
            llp.gravity = (menu.getFrom() == WKChatIteMsgFromType.RECEIVED) ? Gravity.START | Gravity.BOTTOM : Gravity.END | Gravity.BOTTOM;
            llp.topMargin = AndroidUtilities.dp(4);
            // Received messages get 8dp at the start and none at the end; sent messages get none
            // at the start and 4dp at the end.
            int side = AndroidUtilities.dp(menu.getFrom() == WKChatIteMsgFromType.RECEIVED ? 8 : 4);
            llp.setMarginStart(menu.getFrom() == WKChatIteMsgFromType.RECEIVED ? side : 0);
            llp.setMarginEnd(menu.getFrom() == WKChatIteMsgFromType.RECEIVED ? 0 : side);
            parent.setLayoutParams(llp);
        }
        parent.setVisibility(View.VISIBLE);
    }
}

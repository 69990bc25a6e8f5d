package com.chat.sticker.provider;

import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.chat.base.msg.model.WKGifContent;
import com.chat.base.msgitem.WKChatBaseProvider;
import com.chat.base.msgitem.WKChatIteMsgFromType;
import com.chat.base.msgitem.WKUIChatMsgItemEntity;
import com.chat.base.utils.AndroidUtilities;
import com.chat.sticker.R;
import com.chat.sticker.StickerManager;
import com.chat.sticker.databinding.WkstickerChatItemStickerBinding;
import com.chat.sticker.ui.StickerGridAdapter;

/**
 * Chat cells of sticker messages: the picture without a bubble, at most 140dp on its longer side
 * and in its own proportions. A sticker whose format is not a picture (a vector animation) shows
 * its title as text instead. A long press offers the message menu.
 */
public abstract class WKStickerProvider extends WKChatBaseProvider {
    private final int type;

    WKStickerProvider(int type) {
        this.type = type;
    }

    @Override
    public int getItemViewType() {
        return type;
    }

    @Override
    protected View getChatViewItem(ViewGroup parentView, WKChatIteMsgFromType from) {
        return LayoutInflater.from(getContext()).inflate(R.layout.wksticker_chat_item_sticker, parentView, false);
    }

    @Override
    protected void setData(int position, View itemView, WKUIChatMsgItemEntity item, WKChatIteMsgFromType from) {
        if (!(item.wkMsg.baseContentMsgModel instanceof WKGifContent)) return;
        WKGifContent content = (WKGifContent) item.wkMsg.baseContentMsgModel;
        WkstickerChatItemStickerBinding binding = WkstickerChatItemStickerBinding.bind(itemView.findViewById(R.id.wkstickerContentLayout));
        binding.wkstickerContentLayout.setGravity(from == WKChatIteMsgFromType.RECEIVED ? Gravity.START : Gravity.END);
        boolean picture = !TextUtils.isEmpty(content.url) && StickerManager.isRasterFormat(content.format);
        binding.wkstickerImageLayout.setVisibility(picture ? View.VISIBLE : View.GONE);
        binding.wkstickerHintTv.setVisibility(picture ? View.GONE : View.VISIBLE);
        if (!picture) {
            binding.wkstickerHintTv.setText(TextUtils.isEmpty(content.title)
                    ? getContext().getString(R.string.wksticker_sticker) : content.title);
            return;
        }
        int max = AndroidUtilities.dp(140);
        int width = max;
        int height = max;
        if (content.width > 0 && content.height > 0) {
            if (content.width >= content.height) height = max * content.height / content.width;
            else width = max * content.width / content.height;
        }
        ViewGroup.LayoutParams params = binding.wkstickerImageView.getLayoutParams();
        params.width = width;
        params.height = height;
        binding.wkstickerImageView.setLayoutParams(params);
        StickerGridAdapter.loadSticker(getContext(), content.placeholder, content.url, binding.wkstickerImageView);
    }

    @Override
    public void resetCellListener(int position, View itemView, WKUIChatMsgItemEntity item, WKChatIteMsgFromType from) {
        super.resetCellListener(position, itemView, item, from);
        View contentLayout = itemView.findViewById(R.id.wkstickerContentLayout);
        if (contentLayout != null) addLongClick(contentLayout, item);
    }

    /** GIF and picture stickers (type 3). */
    public static class Gif extends WKStickerProvider {
        public Gif() {
            super(3);
        }
    }

    /** Vector stickers (type 12). */
    public static class VectorSticker extends WKStickerProvider {
        public VectorSticker() {
            super(12);
        }
    }

    /** Emoji stickers (type 13). */
    public static class EmojiSticker extends WKStickerProvider {
        public EmojiSticker() {
            super(13);
        }
    }
}

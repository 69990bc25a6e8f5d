package com.chat.sticker.ui;

import android.text.TextUtils;

import androidx.appcompat.app.AppCompatActivity;

import com.chat.base.glide.ChooseMimeType;
import com.chat.base.glide.ChooseResult;
import com.chat.base.glide.GlideUtils;
import com.chat.base.utils.WKToastUtils;
import com.chat.sticker.R;
import com.chat.sticker.StickerManager;

import java.util.List;

/**
 * Adds a picture from the album to the user's custom stickers.
 */
public class StickerAlbumHelper {
    private StickerAlbumHelper() {
    }

    /** Picks one image, then uploads and adds it; the outcome is a toast. A null activity does nothing. */
    public static void chooseAndAdd(AppCompatActivity activity) {
        if (activity == null) return;
        GlideUtils.getInstance().chooseIMG(activity, 1, false, ChooseMimeType.img, false, false, new GlideUtils.ISelectBack() {
            @Override
            public void onBack(List<ChooseResult> paths) {
                if (paths == null || paths.isEmpty()) return;
                StickerManager.getInstance().addCustomByLocalFile(paths.get(0).path, (success, msg) ->
                        WKToastUtils.getInstance().showToastNormal(success ? activity.getString(R.string.wksticker_add_success)
                                : TextUtils.isEmpty(msg) ? activity.getString(R.string.wksticker_add_failed) : msg));
            }

            @Override
            public void onCancel() {
            }
        });
    }
}

package com.chat.base.ui.components;

import android.content.Context;
import android.graphics.Outline;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;

import androidx.appcompat.widget.AppCompatImageView;

import com.chat.base.glide.GlideUtils;
import com.chat.base.utils.AndroidUtilities;
import com.xinbida.wukongim.WKIM;
import com.xinbida.wukongim.entity.WKChannel;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * A round avatar of a channel (a person or a group), loaded from the API server and cached per
 * channel and avatar key.
 */
public class AvatarView extends AppCompatImageView {
    /**
     * Keyed as "type/id", for example "1/abc". A ConcurrentHashMap lets the static methods be
     * called from any thread without locking.
     */
    private static final Map<String, String> cacheVersions = new ConcurrentHashMap<>();

    public AvatarView(Context context) {
        this(context, null);
    }

    public AvatarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.CENTER_CROP);
        // The image is clipped to an oval read from the view's width and height, which makes it a
        // circle when the view is square.
        setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                outline.setOval(0, 0, view.getWidth(), view.getHeight());
            }
        });
        setClipToOutline(true);
    }

    /** Width and height, in dp. */
    public void setSize(float sizeDp) {
        // dp rounds up, so 41 dp at density 1.5 gives 61.5, which becomes 62 px.
        int px = AndroidUtilities.dp(sizeDp);
        ViewGroup.LayoutParams params = getLayoutParams();
        // A view not yet in a parent has no params, so plain ViewGroup params are made; existing
        // params keep their type and margins.
        if (params == null) params = new ViewGroup.LayoutParams(px, px);
        params.width = px;
        params.height = px;
        setLayoutParams(params);
    }

    /** Shows the channel's avatar with the avatar key of the cached channel. */
    public void showAvatar(String channelID, byte channelType) {
        WKChannel channel = WKIM.getInstance().getChannelManager().getChannel(channelID, channelType);
        // An unknown channel passes an empty key rather than null.
        showAvatar(channelID, channelType, channel == null ? "" : channel.avatarCacheKey);
    }

    public void showAvatar(String channelID, byte channelType, String avatarCacheKey) {
        GlideUtils.getInstance().showAvatarImg(getContext(), channelID, channelType, avatarCacheKey, this);
    }

    /** Drops the cached image of the channel, so its next load fetches the avatar again. */
    public static void clearCache(String channelID, byte channelType) {
        // Any earlier version for the channel is replaced with a fresh random one, so every call
        // yields a new value.
        cacheVersions.put(channelType + "/" + channelID, UUID.randomUUID().toString());
    }

    /** Changes whenever clearCache runs for the channel. */
    public static String cacheVersion(String channelID, byte channelType) {
        String version = cacheVersions.get(channelType + "/" + channelID);
        return version == null ? "" : version;
    }
}

package com.chat.flagship.receipt;

import android.content.Context;

import com.xinbida.wukongim.WKIM;
import com.xinbida.wukongim.entity.WKChannel;

/**
 * The flagship settings of a chat as the chat API server reports them with the channel.
 */
public class ReceiptManager {
    /**
     * The holder makes the instance once, on the first getInstance, through class initialisation.
     */
    private static class Binder {
        static final ReceiptManager manager = new ReceiptManager();
    }

    private ReceiptManager() {
    }

    public static ReceiptManager getInstance() {
        return Binder.manager;
    }

    /** Nothing to set up yet: the settings come with each channel refresh. */
    public void init(Context context) {
    }

    /**
     * Whether screenshots in the chat are announced: the channel's "screenshot" setting from its last
     * refresh; a channel that was never fetched counts as off.
     */
    public static boolean isScreenshotOn(String channelID, byte channelType) {
        WKChannel channel = WKIM.getInstance().getChannelManager().getChannel(channelID, channelType);
        // Only the value 1 counts as on.
        return channel != null && channel.screenshot == 1;
    }
}

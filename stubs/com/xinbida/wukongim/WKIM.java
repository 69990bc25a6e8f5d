// Stand-in for the IM client SDK's entry point (com.xinbida.wukongim, not served by any registry):
// keeps channels and messages in this process's memory, with only the members this tree calls.
package com.xinbida.wukongim;

import com.xinbida.wukongim.manager.ChannelManager;

public class WKIM {
    private static final WKIM instance = new WKIM();
    private final ChannelManager channelManager = new ChannelManager();

    private WKIM() {
    }

    public static WKIM getInstance() {
        return instance;
    }

    public ChannelManager getChannelManager() {
        return channelManager;
    }
}

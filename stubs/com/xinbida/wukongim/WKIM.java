// Stand-in for the IM client SDK's entry point (com.xinbida.wukongim, not served by any registry):
// keeps channels and messages in this process's memory, with only the members this tree calls.
package com.xinbida.wukongim;

import com.xinbida.wukongim.manager.CMDManager;
import com.xinbida.wukongim.manager.ChannelManager;
import com.xinbida.wukongim.manager.MsgManager;
import com.xinbida.wukongim.manager.ChannelMembersManager;

public class WKIM {
    private static final WKIM instance = new WKIM();
    private final ChannelManager channelManager = new ChannelManager();
    private final MsgManager msgManager = new MsgManager();
    private final CMDManager cmdManager = new CMDManager();
    private String loginUid = "";
    private final ChannelMembersManager channelMembersManager = new ChannelMembersManager();

    private WKIM() {
    }

    public static WKIM getInstance() {
        return instance;
    }

    public ChannelManager getChannelManager() {
        return channelManager;
    }

    public MsgManager getMsgManager() {
        return msgManager;
    }

    public CMDManager getCMDManager() {
        return cmdManager;
    }

    /** The signed-in user the app connects as: messages sent from here come from this uid. */
    public void setLoginUid(String uid) {
        loginUid = uid == null ? "" : uid;
    }

    public String getLoginUid() {
        return loginUid;
    }

    public ChannelMembersManager getChannelMembersManager() {
        return channelMembersManager;
    }
}

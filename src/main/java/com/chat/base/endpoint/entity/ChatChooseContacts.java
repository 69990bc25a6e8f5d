package com.chat.base.endpoint.entity;

import com.xinbida.wukongim.entity.WKChannel;

import java.util.List;

/**
 * What the chat picker calls with the chosen channels (null or empty when cancelled).
 */
public class ChatChooseContacts {
    public IChooseBack iChooseBack;

    public ChatChooseContacts(IChooseBack iChooseBack) {
        this.iChooseBack = iChooseBack;
    }

    /**
     * Called with the choice. Treat null and empty alike, as nothing picked.
     */
    public interface IChooseBack {
        void onBack(List<WKChannel> channels);
    }
}

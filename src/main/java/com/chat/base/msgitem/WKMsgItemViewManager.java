/*
 * Shared registry of chat row providers by message type; both methods are synchronized.
 */
package com.chat.base.msgitem;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The chat row providers by message type; registering a type again replaces its provider.
 */
public class WKMsgItemViewManager {
    private static final WKMsgItemViewManager instance = new WKMsgItemViewManager();
    /**
     * LinkedHashMap keeps first-registration order, which is the order ChatAdapter adds providers;
     * replacing a type keeps its old position.
     */
    private final Map<Integer, WKChatBaseProvider> providers = new LinkedHashMap<>();

    private WKMsgItemViewManager() {
    }

    public static WKMsgItemViewManager getInstance() {
        return instance;
    }

    public synchronized void addChatItemViewProvider(int type, WKChatBaseProvider provider) {
        providers.put(type, provider);
    }

    public synchronized Collection<WKChatBaseProvider> getChatItemProviders() {
        return new ArrayList<>(providers.values());
    }
}

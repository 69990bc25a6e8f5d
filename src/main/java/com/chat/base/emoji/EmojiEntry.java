package com.chat.base.emoji;

/**
 * One emoji of the table: its key ("group_index") and the text it types.
 */
public class EmojiEntry {
    private final String key;
    private final String text;

    /**
     * key is "group_index", such as "1_3".
     */
    public EmojiEntry(String key, String text) {
        this.key = key;
        this.text = text;
    }

    public String getKey() {
        return key;
    }

    public String getText() {
        return text;
    }
}

package com.chat.base.emoji;

import java.util.ArrayList;
import java.util.List;

/**
 * The emoji table, in groups: "0_" faces, "1_" people and gestures, "2_" nature, food and things.
 * An entry's key is its group prefix and its place in the group.
 */
public class EmojiManager {
    /**
     * Keys come from position, so inserting an emoji renumbers every later one in its group.
     * Append instead.
     */
    private static final String[][] GROUPS = {
            {"😀", "😃", "😄", "😁", "😆", "😅", "😂", "🤣", "😊", "😇", "🙂", "🙃", "😉", "😌", "😍", "🥰",
                    "😘", "😋", "😛", "😜", "🤪", "🤔", "🤨", "😐", "😑", "😶", "😏", "😒", "🙄", "😬", "😔", "😪",
                    "😴", "😷", "🤒", "🤢", "😎", "🤓", "😕", "😟", "😮", "😲", "😳", "😢", "😭", "😱", "😡", "😠"},
            {"👍", "👎", "👌", "✌️", "🤞", "🤝", "👏", "🙌", "👋", "🙏", "💪", "👀", "🙈", "🙉", "🙊", "💋",
                    "❤️", "💔", "💯", "🔥", "✨", "🎉", "🎁", "💤"},
            {"🌹", "🌸", "🍀", "🌙", "⭐", "☀️", "🌈", "☕", "🍺", "🍰", "🍉", "🍎", "🐶", "🐱", "🐷", "🐼",
                    "⚽", "🎵", "💰", "📷", "⏰", "📌", "🚗", "✈️"},
    };
    /**
     * Declared after GROUPS on purpose: static fields start in order, and the constructor reads
     * GROUPS.
     */
    private static final EmojiManager instance = new EmojiManager();
    private final List<EmojiEntry> entries = new ArrayList<>();

    private EmojiManager() {
        for (int group = 0; group < GROUPS.length; group++) {
            for (int i = 0; i < GROUPS[group].length; i++) {
                // The fourth emoji of group 1 gets key "1_3".
                entries.add(new EmojiEntry(group + "_" + i, GROUPS[group][i]));
            }
        }
    }

    public static EmojiManager getInstance() {
        return instance;
    }

    /** The emoji whose key starts with the prefix, in table order. */
    public List<EmojiEntry> getEmojiWithType(String prefix) {
        List<EmojiEntry> list = new ArrayList<>();
        for (EmojiEntry entry : entries) {
            // Pass the prefix with its "_": "1" would also match a group "10". An empty prefix
            // returns every emoji.
            if (entry.getKey().startsWith(prefix)) list.add(entry);
        }
        return list;
    }
}

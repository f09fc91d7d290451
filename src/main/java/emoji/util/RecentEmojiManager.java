/*
 * Keeps up to seven recently used emojis, newest first, and stores their codes in shared
 * preferences joined by newlines. The constructor restores the saved codes by matching them
 * against EmojiSpanner's emoji list. recordEmojiUse only changes the in-memory list, so
 * saveRecentEmojis must be called for a change to persist.
 */
package emoji.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import app.common.util.ResUtil;
import app.emoji.span.EmojiSpanner;
import live.emoji.EmojiItem;

import java.util.ArrayList;
import java.util.List;

public class RecentEmojiManager {
    private static final String PREFS_NAME = "emoji_recent";
    private static final String KEY_RECENT = "recent_codes";
    private static final int MAX_RECENT = 7;

    private final List<EmojiItem> allEmojis;
    private final List<EmojiItem> recentEmojis = new ArrayList<>();

    public RecentEmojiManager() {
        List<EmojiItem> emojis = EmojiSpanner.getInstance().getEmojiList();
        allEmojis = emojis != null ? emojis : new ArrayList<>();
        String saved = prefs().getString(KEY_RECENT, "");
        if (!TextUtils.isEmpty(saved)) {
            // A saved code with no match in allEmojis is skipped, and the cap is checked for each
            // item, so nine saved codes that all match load only the first seven.
            for (String code : saved.split("\n")) {
                EmojiItem item = findByCode(code);
                if (item != null && recentEmojis.size() < MAX_RECENT) {
                    recentEmojis.add(item);
                }
            }
        }
    }

    public List<EmojiItem> getAllEmojis() {
        return allEmojis;
    }

    public List<EmojiItem> getRecentEmojis() {
        return recentEmojis;
    }

    public void recordEmojiUse(EmojiItem emoji) {
        if (emoji == null || TextUtils.isEmpty(emoji.emojiCode)) {
            return;
        }
        // Walks backward so that removing index i does not shift entries still waiting to be
        // checked; every entry with the same code is removed, not just the first.
        for (int i = recentEmojis.size() - 1; i >= 0; i--) {
            if (emoji.emojiCode.equals(recentEmojis.get(i).emojiCode)) {
                recentEmojis.remove(i);
            }
        }
        recentEmojis.add(0, emoji);
        // Adding a new code can bring the list to eight; this loop drops the oldest entry, the
        // last one, to return to seven.
        while (recentEmojis.size() > MAX_RECENT) {
            recentEmojis.remove(recentEmojis.size() - 1);
        }
    }

    public void saveRecentEmojis() {
        List<String> codes = new ArrayList<>();
        for (EmojiItem item : recentEmojis) {
            codes.add(item.emojiCode);
        }
        prefs().edit().putString(KEY_RECENT, TextUtils.join("\n", codes)).apply();
    }

    private EmojiItem findByCode(String code) {
        for (EmojiItem item : allEmojis) {
            if (code.equals(item.emojiCode)) {
                return item;
            }
        }
        return null;
    }

    private static SharedPreferences prefs() {
        return ResUtil.getContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }
}

/*
 * Emoji entry with kind, index, code and enabled state; new items start as SmallEmoji and
 * disabled.
 */
package live.emoji;

import com.meituan.robust.ChangeQuickRedirect;

public class EmojiItem {

    public EmojiType type = EmojiType.SmallEmoji;
    public int index;
    public String emojiCode;
    public boolean enabled = false;

    public enum EmojiType {
        DummyEmoji,
        SmallEmoji,
        DeleteEmoji;

        public static ChangeQuickRedirect changeQuickRedirect;
    }

}

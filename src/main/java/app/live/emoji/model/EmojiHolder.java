/*
 * Base emoji type with a kind tag that defaults to NormalEmoji, so subclasses only override it
 * when needed.
 */
package app.live.emoji.model;

import com.meituan.robust.ChangeQuickRedirect;

public class EmojiHolder {

    public enum EmojiType {
        DummyEmoji,
        NormalEmoji;

        public static ChangeQuickRedirect changeQuickRedirect;
    }

    /**
     * Transient, so the kind tag is left out of serialization and set only by constructors.
     */
    public transient EmojiType emojiType = EmojiType.NormalEmoji;
}

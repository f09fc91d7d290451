/*
 * Placeholder emoji whose constructor tags it as EmojiType.DummyEmoji.
 */
package app.live.emoji.model;

public class DummyEmoji extends EmojiHolder {

    public DummyEmoji() {
        emojiType = EmojiType.DummyEmoji;
    }
}

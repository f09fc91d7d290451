package app.ui.util;

/**
 * Character test used by InputChecker: an emoji outside the basic plane is written as a UTF-16
 * surrogate pair, so each of its two chars is an emoji char.
 */
public final class EmojiCharUtils {
    private EmojiCharUtils() {
    }

    public static boolean isEmojiChar(char c) {
        return Character.isSurrogate(c);
    }
}

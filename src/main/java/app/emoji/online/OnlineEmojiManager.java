package app.emoji.online;

import com.meituan.robust.ChangeQuickRedirect;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The online emoji source: the image URL of each bracketed emoji name ("[name]"). EmojiHelper uses
 * it instead of the bundled drawables while it holds URLs; EmojiLoadTask fetches each image from
 * here on a background thread.
 */
public class OnlineEmojiManager {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static volatile OnlineEmojiManager instance;

    /** Emoji name, brackets included, to its image URL; read from the loader's thread. */
    public final Map<String, String> urlMap = new ConcurrentHashMap<>();

    public static OnlineEmojiManager getInstance() {
        if (instance == null) {
            synchronized (OnlineEmojiManager.class) {
                if (instance == null) {
                    instance = new OnlineEmojiManager();
                }
            }
        }
        return instance;
    }

    /** Whether online emoji are used: only once some emoji URL is known. */
    public boolean isEnabled() {
        return !urlMap.isEmpty();
    }
}

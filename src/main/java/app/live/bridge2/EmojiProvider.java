/*
 * Keeps a list of emoji items for the live SDK and maps an emoji code to its drawable. The
 * constructor registers this instance under EmojiService, then fills the list once from
 * EmojiManager.
 */
package app.live.bridge2;

import android.app.Application;
import android.graphics.drawable.Drawable;

import com.ss.android.ugc.aweme.app.AwemeApplication;

import org.jetbrains.annotations.NotNull;

import app.core.ServiceLocator;
import app.emoji.EmojiManager;
import live.emoji.EmojiItem;

import app.live.sdk.plugin.hostapi.EmojiService;

import java.util.ArrayList;
import java.util.List;

public class EmojiProvider implements EmojiService {
    public List<EmojiItem> emojis = new ArrayList<>();

    public EmojiProvider() {
        ServiceLocator.register(EmojiService.class, this);
        init();
    }

    void init() {
        EmojiManager em = EmojiManager.getInstance(AwemeApplication.getApplication());
        List<EmojiItem> subList = em.getEmojis(0, 142);
        emojis.addAll(subList);
    }

    @Override
    public Drawable loadDrawable(@NotNull String emoji) {
        Application app = AwemeApplication.getApplication();
        // The cached items carry each emoji's code and its drawable's id.
        for (EmojiItem item : emojis) {
            // The first match wins, and items with index 0 are skipped, so a code that is unknown
            // or has no drawable id returns null.
            if (emoji.equals(item.emojiCode) && item.index != 0) {
                return androidx.core.content.ContextCompat.getDrawable(app, item.index);
            }
        }
        return null;
    }

    @NotNull
    @Override
    public List<EmojiItem> getEmojis() {
        // This returns a copy, so callers cannot change the cached list.
        return new ArrayList<>(emojis);
    }

}

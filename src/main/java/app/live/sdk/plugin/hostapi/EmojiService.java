package app.live.sdk.plugin.hostapi;

import android.graphics.drawable.Drawable;

import java.util.List;

import app.live.Marker;
import live.emoji.EmojiItem;

/**
 * The host's emoji set as the live SDK reads it: the drawable of one emoji and the emojis offered.
 */
public interface EmojiService extends Marker {
    Drawable loadDrawable(String emoji);

    List<EmojiItem> getEmojis();
}

/*
 * Wraps one FeedStickerTagView reference in a plain holder object that adds no behavior.
 */
package app.feed.sticker.view;

import com.meituan.robust.ChangeQuickRedirect;
import com.ss.android.ugc.aweme.carplay.sticker.widget.FeedStickerTagView;

public class StickerTagHolder {

    public static ChangeQuickRedirect changeQuickRedirect;

    public FeedStickerTagView view;

    public StickerTagHolder(FeedStickerTagView view) {
        this.view = view;
    }
}

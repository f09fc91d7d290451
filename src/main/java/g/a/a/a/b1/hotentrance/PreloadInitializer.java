/*
 * Constructing it forces creation of the shared EntrancePreloader and its FeedLoader.
 */
package g.a.a.a.b1.hotentrance;

import com.meituan.robust.ChangeQuickRedirect;

public class PreloadInitializer {
    public static ChangeQuickRedirect changeQuickRedirect;

    public PreloadInitializer() {
        FeedLoader feedLoader = EntrancePreloader.getInstance().feedLoader;
    }
}

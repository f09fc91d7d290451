package shared.app.module.feature.main.slide;

import com.meituan.robust.ChangeQuickRedirect;
import com.ss.android.ugc.aweme.feed.model.Aweme;

/**
 * The detail page's slide state: the event type the page was opened with (or slid in from), its
 * page name, the shown aweme and its author, and whether the last slide jumped to the next item.
 */
public class SlideState {
    public static ChangeQuickRedirect changeQuickRedirect;

    public String eventType;
    public String pageName;
    public String uid;
    public Aweme aweme;
    public boolean isJumpNext;
}

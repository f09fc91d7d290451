package app.feed.model2;

import com.meituan.robust.ChangeQuickRedirect;
import com.ss.android.ugc.aweme.feed.model.Aweme;

import java.util.List;

/**
 * Plain data holder; count and timestamp are not computed from awemes here.
 */
public class FeedModel {
    public static ChangeQuickRedirect changeQuickRedirect;
    public List<Aweme> awemes;
    public int count;
    public long timestamp;
    /** The cursor of the next page and whether there is one (1), for the list the detail page goes on with. */
    public long cursor;
    public int hasMore;
}

package app.live.sdk.main.feed.room;

import app.live.base.model.ContentItem;
import app.user.model2.UserInfo;

/**
 * The content of a headlines row (see app.feed.viewholder.HeadlinesHolder), which carries the
 * FeedItem of a live-rank entry. Like a banner, a headline has no author.
 */
public class HeadlinesItem implements ContentItem {
    public long id;
    public String title;

    @Override
    public long getId() {
        return id;
    }

    @Override
    public String getMixId() {
        return String.valueOf(id);
    }

    @Override
    public UserInfo author() {
        return null;
    }

    @Override
    public String title() {
        return title;
    }
}

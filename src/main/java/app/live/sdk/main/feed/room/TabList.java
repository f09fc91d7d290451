package app.live.sdk.main.feed.room;

import app.live.base.model.ContentItem;
import app.live.sdk.core.feed.room.DrawerItem;
import app.user.model2.UserInfo;

import java.util.List;

/**
 * The content of a tab row (see app.feed.viewholder.TabIndicatorHolder): the row that shows the
 * drawer's sub tabs. Like a headline, it has no author.
 */
public class TabList implements ContentItem {
    public long id;
    public String title;
    /** The sub tabs the row shows, in order. */
    public List<DrawerItem> tabs;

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

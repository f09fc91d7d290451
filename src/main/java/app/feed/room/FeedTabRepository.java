package app.feed.room;

import java.util.List;

import app.live.sdk.core.feed.room.DrawerItem;
import io.reactivex.Observable;

/**
 * Gives the feed of a live feed tab by the tab's id: the feed's id (the url the tab loads) and its
 * style. A tab view model falls back to these when its own values are not set.
 */
public interface FeedTabRepository {

    /** The feed of one tab. */
    class TabInfo {
        public String feedId;
        public String feedStyle;

        public TabInfo(String feedId, String feedStyle) {
            this.feedId = feedId;
            this.feedStyle = feedStyle;
        }
    }

    /** The feed of the tab with this id, or null when no such tab is known. */
    TabInfo getTabInfo(long tabId);

    /** Fetches the tabs from the server (falling back to the stored ones). */
    Observable<List<DrawerItem>> requestTabs();

    /** The stored tabs, then every list that a later fetch stores. */
    Observable<List<DrawerItem>> observeTabs();

    /** The stored tabs (empty when none are stored). */
    List<DrawerItem> getLocalTabs();

    /** The stored tab with this id (a FeedDataKey's tabKey), or null. */
    default DrawerItem findItem(long tabKey) {
        List<DrawerItem> tabs = getLocalTabs();
        if (tabs != null) {
            for (DrawerItem tab : tabs) {
                if (tab != null && tab.id == tabKey) {
                    return tab;
                }
            }
        }
        return null;
    }
}

package app.feed.room;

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
}

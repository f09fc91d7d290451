package app.search.hotspot;

/**
 * The tabs of the search result pager, by position: the fragment that each position gets
 * (TAB_*) and the title that it shows (the *Tab names, same positions).
 */
public final class PageConfig {
    public static final int TAB_HOT = 0;
    public static final int TAB_USER = 1;
    public static final int TAB_MUSIC = 2;
    public static final int TAB_RECOMMEND = 3;

    public static final int videoTab = TAB_HOT;
    public static final int userTab = TAB_USER;
    public static final int musicTab = TAB_MUSIC;
    public static final int challengeTab = TAB_RECOMMEND;

    private static final int TAB_COUNT = 4;

    private PageConfig() {
    }

    public static int getTabCount() {
        return TAB_COUNT;
    }

    /** The position a page change asks for; no change, or one out of range, gives the first tab. */
    public static int pageIndex(PageChange pageChange) {
        if (pageChange == null || pageChange.index < 0 || pageChange.index >= TAB_COUNT) {
            return TAB_HOT;
        }
        return pageChange.index;
    }
}

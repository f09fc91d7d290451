package app.search.hotspot;

/** A request to show another tab of the search result pager (a PageConfig position). */
public class PageChange {
    public final int index;

    public PageChange(int index) {
        this.index = index;
    }
}

package app.feed.room;

/**
 * The starting values of one feed view model: the feed's id (its request path) and style, its
 * page size and page number, and the time stamp that keys its list.
 */
public class FeedDataParams {
    public String feedId;
    public String feedStyle;
    public int pageSize;
    public int pageNumber;
    public long feedTimestamp;

    public FeedDataParams(String feedId, String feedStyle, int pageSize, int pageNumber, long feedTimestamp) {
        this.feedId = feedId;
        this.feedStyle = feedStyle;
        this.pageSize = pageSize;
        this.pageNumber = pageNumber;
        this.feedTimestamp = feedTimestamp;
    }

    public String getFeedId() {
        return feedId;
    }

    public String getFeedStyle() {
        return feedStyle;
    }

    public int getPageSize() {
        return pageSize;
    }

    public int getPageNumber() {
        return pageNumber;
    }

    public long getFeedTimestamp() {
        return feedTimestamp;
    }
}

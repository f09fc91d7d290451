package com.ss.android.ugc.aweme.follow.presenter;

import com.google.gson.annotations.SerializedName;
import com.ss.android.ugc.aweme.feed.model.LogPbBean;

import java.util.ArrayList;
import java.util.List;

/**
 * A page of the follow feed as the server sends it: the items, whether more follow, the cursors
 * and level to ask the next page with, and the log_pb whose impr_id is the page's request id.
 * clone() copies the item list, so a copy can be changed without touching the original's.
 */
public class FollowFeedList implements Cloneable {
    @SerializedName("data")
    private List<FollowFeed> items;

    @SerializedName("has_more")
    private int hasMore;

    @SerializedName("max_cursor")
    private long maxCursor;

    @SerializedName("min_cursor")
    private long minCursor;

    @SerializedName("cursor")
    private long cursor;

    @SerializedName("level")
    private int level;

    @SerializedName("log_pb")
    private LogPbBean logPbBean;

    public List<FollowFeed> getItems() {
        return items;
    }

    public void setItems(List<FollowFeed> items) {
        this.items = items;
    }

    public int getHasMore() {
        return hasMore;
    }

    public boolean isHasMore() {
        return hasMore == 1;
    }

    public void setHasMore(int hasMore) {
        this.hasMore = hasMore;
    }

    public long getMaxCursor() {
        return maxCursor;
    }

    public void setMaxCursor(long maxCursor) {
        this.maxCursor = maxCursor;
    }

    public long getMinCursor() {
        return minCursor;
    }

    public void setMinCursor(long minCursor) {
        this.minCursor = minCursor;
    }

    public long getCursor() {
        return cursor;
    }

    public void setCursor(long cursor) {
        this.cursor = cursor;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public LogPbBean getLogPbBean() {
        return logPbBean;
    }

    /** The request id of the page: its log_pb's impr_id, null when the page has none. */
    public String getRequestId() {
        return logPbBean == null ? null : logPbBean.getImprId();
    }

    @Override
    public FollowFeedList clone() {
        try {
            FollowFeedList copy = (FollowFeedList) super.clone();
            if (items != null) {
                copy.items = new ArrayList<>(items);
            }
            return copy;
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }
}

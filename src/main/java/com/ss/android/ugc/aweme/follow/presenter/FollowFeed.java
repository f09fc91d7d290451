package com.ss.android.ugc.aweme.follow.presenter;

import com.google.gson.annotations.SerializedName;
import com.ss.android.ugc.aweme.feed.model.Aweme;

import java.io.Serializable;

/**
 * One item of the follow feed: its type ({@link #TYPE_AWEME} for a video) and, for a video, the
 * aweme. Two items are equal when they are of one type and carry the same aweme id.
 */
public class FollowFeed implements Serializable {
    public static final int TYPE_AWEME = 1;

    @SerializedName("feed_type")
    private int feedType;

    @SerializedName("aweme")
    private Aweme aweme;

    public int getFeedType() {
        return feedType;
    }

    public void setFeedType(int feedType) {
        this.feedType = feedType;
    }

    public Aweme getAweme() {
        return aweme;
    }

    public void setAweme(Aweme aweme) {
        this.aweme = aweme;
    }

    private String aid() {
        return aweme == null ? null : aweme.getAid();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof FollowFeed)) {
            return false;
        }
        FollowFeed other = (FollowFeed) o;
        String aid = aid();
        return feedType == other.feedType && aid != null && aid.equals(other.aid());
    }

    @Override
    public int hashCode() {
        String aid = aid();
        return 31 * feedType + (aid == null ? 0 : aid.hashCode());
    }
}

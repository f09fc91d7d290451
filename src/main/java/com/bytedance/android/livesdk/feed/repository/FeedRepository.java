package com.bytedance.android.livesdk.feed.repository;

import app.feed.room.RefreshParams;

/** A live feed repository that takes the params of its next refresh from the feed's view model. */
public interface FeedRepository {

    void setRefreshParams(RefreshParams params);
}

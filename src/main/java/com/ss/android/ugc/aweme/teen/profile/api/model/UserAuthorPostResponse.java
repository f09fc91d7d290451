package com.ss.android.ugc.aweme.teen.profile.api.model;

import com.google.gson.annotations.SerializedName;
import com.ss.android.ugc.aweme.base.api.BaseResponse;
import com.ss.android.ugc.aweme.feed.model.Aweme;
import com.ss.android.ugc.aweme.feed.model.LogPbBean;

import java.util.List;

/**
 * One page of a user's posted videos in teen mode, with the cursor of the next page.
 */
public class UserAuthorPostResponse extends BaseResponse {
    @SerializedName("aweme_list")
    public List<Aweme> items;
    @SerializedName("has_more")
    public int hasMore;
    @SerializedName("cursor")
    public long cursor;
    @SerializedName("log_pb")
    public LogPbBean logPb;

    /**
     * Tags every video of the page with the impression id of this response, so the events
     * logged for a video name the request that brought it.
     */
    public void setAwemeListRequestId() {
        if (items == null) {
            return;
        }
        String requestId = logPb != null ? logPb.getImprId() : null;
        for (Aweme aweme : items) {
            if (aweme != null) {
                aweme.setRequestId(requestId);
            }
        }
    }
}

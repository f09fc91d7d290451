package app.tabs.result;

import com.google.gson.annotations.SerializedName;
import com.ss.android.ugc.aweme.feed.model.LogPbBean;

import java.io.Serializable;

/**
 * What a search API answers besides its items: status, paging (has_more, cursor) and the ids that
 * the items and the next page carry (request id, search id) and the page's log info.
 */
public class SearchResult implements Serializable {
    @SerializedName("status_code")
    public int statusCode;

    @SerializedName("status_msg")
    public String statusMsg;

    @SerializedName("has_more")
    public boolean hasMore;

    @SerializedName("cursor")
    public int cursor;

    @SerializedName("request_id")
    public String requestId;

    @SerializedName("search_id")
    public String searchId;

    /** The log info of the page (its impression id). */
    @SerializedName("log_pb")
    public LogPbBean logPb;
}

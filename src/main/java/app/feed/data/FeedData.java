package app.feed.data;

import com.google.gson.annotations.SerializedName;
import com.ss.android.ugc.aweme.feed.model.Aweme;
import com.ss.android.ugc.aweme.feed.model.LogPbBean;

import java.util.List;

import app.feed.ready.BaseModel;

/**
 * One page of the home feed as the feed data provider keeps it: the awemes, whether more pages
 * follow, the cursors and the request's log_pb. The recommend page refreshes in place only when
 * the page it holds is valid, else it loads the feed anew.
 */
public class FeedData extends BaseModel {
    @SerializedName("aweme_list")
    public List<Aweme> items;

    /** 1 when the server has more pages. */
    @SerializedName("has_more")
    public int hasMore;

    @SerializedName("min_cursor")
    public long minCursor;

    @SerializedName("max_cursor")
    public long maxCursor;

    @SerializedName("log_pb")
    public LogPbBean logPb;

    /** The id of the request that brought this page, recorded with each aweme. */
    public String requestId;

    public List<Aweme> getItems() {
        return items;
    }

    public void setItems(List<Aweme> items) {
        this.items = items;
    }

    public boolean isHasMore() {
        return hasMore == 1;
    }

    public String getRequestId() {
        return requestId;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    /** A page the server answered without error and that holds at least one aweme. */
    public boolean isValid() {
        return statusCode == 0 && items != null && !items.isEmpty();
    }
}

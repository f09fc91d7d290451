package app.feed.ready;

import com.google.gson.annotations.SerializedName;
import com.ss.android.ugc.aweme.feed.model.Aweme;

import java.util.List;

/** A page of awemes from a list endpoint (posts, likes, ...). */
public class AwemeListResponse {
    @SerializedName("aweme_list")
    public List<Aweme> awemeList;

    /** 1 when the server has more pages. */
    @SerializedName("has_more")
    public int hasMore;

    @SerializedName("max_cursor")
    public long maxCursor;

    @SerializedName("min_cursor")
    public long minCursor;

    /** The id of the request that brought this page, recorded with each aweme. */
    public String requestInfo;

    public String getRequestId() {
        return requestInfo;
    }

    public void setRequestId(String requestId) {
        this.requestInfo = requestId;
    }
}

/*
 * Response body mapped by Gson from JSON keys. hasMore is read as 1 for more pages, and rid is
 * overwritten by ChallengeAwemeApi with the request id.
 */
package app.challenge.response;

import com.google.gson.annotations.SerializedName;
import com.ss.android.ugc.aweme.base.api.BaseResponse;
import com.ss.android.ugc.aweme.feed.model.Aweme;

import java.util.List;

public class ChallengeAwemeResponse extends BaseResponse {
    @SerializedName("aweme_list")
    public List<Aweme> awemeList;
    @SerializedName("cursor")
    public long cursor;
    @SerializedName("has_more")
    public int hasMore;
    @SerializedName("rid")
    public String rid;
}

package app.config.list;

import com.google.gson.annotations.SerializedName;
import com.ss.android.ugc.aweme.base.api.BaseResponse;
import com.ss.android.ugc.aweme.feed.model.Aweme;

import java.util.List;

/**
 * One page of a music's aweme list as parsed by Gson.
 */
public class MusicAwemeResponse extends BaseResponse {
    @SerializedName("aweme_list")
    public List<Aweme> awemeList;
    @SerializedName("cursor")
    public long cursor;
    /** 1 when the server has more pages. */
    @SerializedName("has_more")
    public int hasMore;
}

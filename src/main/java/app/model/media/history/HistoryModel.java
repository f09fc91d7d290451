package app.model.media.history;

import com.google.gson.annotations.SerializedName;
import com.ss.android.ugc.aweme.feed.model.Aweme;

import java.util.List;

import app.feed.ready.BaseModel;

/**
 * One page of a long video's episodes ("aweme_list") and the most recent watch history entry
 * ("latest_history"), deserialized by Gson.
 */
public class HistoryModel extends BaseModel {

    /**
     * 最近一条历史记录
     */
    @SerializedName("latest_history")
    public WatchHistory latestHistory;

    /** The episodes of the page, in order. */
    @SerializedName("aweme_list")
    public List<Aweme> items;
}

package app.model.media.history;

import com.google.gson.annotations.SerializedName;

import app.feed.ready.BaseModel;

/**
 * Holds the most recent watch history entry, deserialized by Gson from "latest_history".
 */
public class HistoryModel extends BaseModel {

    /**
     * 最近一条历史记录
     */
    @SerializedName("latest_history")
    public WatchHistory latestHistory;
}

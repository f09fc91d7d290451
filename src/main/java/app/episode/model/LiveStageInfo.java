/*
 * Pairs a Room with an episode and an integer stage value, all read from one JSON object.
 */
package app.episode.model;

import com.bytedance.android.livesdkapi.depend.model.live.Room;
import com.bytedance.android.livesdkapi.depend.model.live.episode.Episode;
import com.google.gson.annotations.SerializedName;

/**
 * 直播信息
 */
public class LiveStageInfo {

    @SerializedName("room")
    public Room room;
    /**
     * Defaults to 0 when "episode_stage" is absent, so 0 also covers a missing value.
     */
    @SerializedName("episode_stage")
    public int episodeStage;
    @SerializedName("episode")
    public Episode episode;

}

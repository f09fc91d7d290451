/*
 * Combines an episode, a validity flag for its video and a MoreSpectacular block, each read from
 * its own JSON key.
 */
package app.episode.model;

import com.bytedance.android.livesdkapi.depend.model.live.episode.Episode;
import com.bytedance.android.livesdkapi.depend.model.live.episode.MoreSpectacular;
import com.google.gson.annotations.SerializedName;

/**
 * 直播间剧集信息
 */
public class EpisodeInfo {

    @SerializedName("episode")
    public Episode episode;

    // 视频是否有效
    @SerializedName("vid_is_valid")
    public boolean vidIsValid;

    /**
     * Null when the response has no "more" key.
     */
    @SerializedName("more")
    public MoreSpectacular more;
}

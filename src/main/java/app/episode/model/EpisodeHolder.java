/*
 * Wraps a single Episode under the "episode" key, so a response shaped {"episode": {...}} can be
 * parsed into it directly.
 */
package app.episode.model;

import com.bytedance.android.livesdkapi.depend.model.live.episode.Episode;
import com.google.gson.annotations.SerializedName;

/**
 * 剧集信息包裹类
 */
public class EpisodeHolder {
    @SerializedName("episode")
    public Episode episode;
}

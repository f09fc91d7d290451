/*
 * Declares two episode network calls that return RxJava Observables. preEnterEpisode looks up by
 * room id and returns an EpisodeHolder. enterEpisode looks up by episode id and returns
 * EpisodeInfo with PingExtra as extra data.
 */
package com.bytedance.android.livesdk.chatroom.vs.session.video;

import app.episode.model.EpisodeHolder;
import app.episode.model.EpisodeInfo;
import app.episode.model.PingExtra;
import app.net.annotation.ApiPath;
import com.bytedance.android.live.network.response.ExtraResponse;
import com.bytedance.android.live.network.response.ApiResponse;
import g.a.f0.c0.e;
import g.a.f0.c0.g_2;
import g.a.f0.c0.s_2;

import io.reactivex.Observable;

public interface VideoRetrofitApi {

    @g_2
    @s_2("/webcast/show/episode/preenter/")
    Observable<ApiResponse<EpisodeHolder>> preEnterEpisode(@e(value = "room_id") long roomId);

    /**
     * Unlike preEnterEpisode, this call also carries an ApiPath of room. Flags such as is_login
     * and is_preview are sent as long values, not booleans.
     */
    @ApiPath("room")
    @g_2
    @s_2("/webcast/show/episode/enter/")
    Observable<ExtraResponse<EpisodeInfo, PingExtra>> enterEpisode(@e(value = "episode_id") long episodeId, @e(value = "is_login") long isLogin, @e(value = "enter_source") String enterSource, @e(value = "enter_type") String enterType, @e(value = "live_reason") String liveReason, @e(value = "enter_source_extra") String enter_source_extra, @e(value = "is_preview") long isPreview, @e(value = "video_id") String videoId);

}

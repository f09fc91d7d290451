package com.bytedance.android.livesdk.castscreen.api

import app.cast.player.model.CastEpisodeInfo
import com.bytedance.android.live.network.response.ApiResponse
import g.a.f0.c0.h
import g.a.f0.c0.y_2
import io.reactivex.Observable

/**
 * The cast-screen info of a paid episode (CastScreenVideoConnectWidget.fetchCastScreenInfo): the
 * episode comes encrypted in the response's episode_info. isLogin is 1 for a logged-in viewer, else 0.
 */
interface CastScreenEpisodeApi {
    @h("/webcast/show/episode/paid/cast_screen_info/")
    fun getPaidCastScreenInfo(
        @y_2("episode_id") episodeId: Long,
        @y_2("is_login") isLogin: Long
    ): Observable<ApiResponse<CastEpisodeInfo>>
}

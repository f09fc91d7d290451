/*
 * Declares two backtrack queries, one keyed by room id and one by content id. Both send the same
 * play, delay and end-time values and answer with PlaybackInfo. It also declares queryM3U8, whose
 * annotation names no path and which takes a url argument instead.
 */
package com.bytedance.android.livesdk.audiencerecord.api

import battle.result.PlaybackInfo
import com.bytedance.android.live.network.response.ApiResponse
import g.a.f0.c0.e0
import g.a.f0.c0.h
import g.a.f0.c0.y_2
import io.reactivex.Observable

interface LiveAudienceBackRecordApi {
    @h("/webcast/room/audience_backtrack/")
    fun queryAudienceBacktrack(
        @y_2("room_id") roomId: Long,
        @y_2("play_seconds") playSeconds: Long,
        @y_2("delay_seconds") delaySeconds: Long,
        @y_2("end_time") endTime: Long,
    ): Observable<ApiResponse<PlaybackInfo>>

    @h("/webcast/room/video/audience_backtrack/")
    fun queryVideoAudienceBacktrack(
        @y_2("content_id") contentId: Long,
        @y_2("play_seconds") playSeconds: Long,
        @y_2("delay_seconds") delaySeconds: Long,
        @y_2("end_time") endTime: Long,
    ): Observable<ApiResponse<PlaybackInfo>>

    @h
    fun queryM3U8(@e0 url: String?): g.a.f0.b<String>
}

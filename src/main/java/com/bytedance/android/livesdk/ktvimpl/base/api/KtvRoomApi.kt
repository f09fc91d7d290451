/*
 * Declares the karaoke room network endpoints as one interface. It covers song lookup, the
 * ordered-song queue (add, pin, remove, list) and singer and playback state. It also covers
 * recommendation lists, group membership, room themes and atmosphere resources, singing hot
 * results and ranks, and the singing-challenge configuration and status. Methods marked @GET pass
 * their arguments as @Query parameters, while methods marked @ApiPath with @ApiParamsMarker pass
 * them as named @Field values. All but two methods return an RxJava Observable of ApiResponse:
 * getAudienceSettings returns a Single, and getKtvList uses the plain Response wrapper instead.
 */
package com.bytedance.android.livesdk.ktvimpl.base.api

import app.live.chatroom.proto.SwitchSettingsResponse
import app.live.model3.voice.VoiceLiveThemeList
import app.atmosphere.segments.KtvAtmosphereResources
import app.ktv.model.GetKtvSingingHotResultResponse
import app.ktv.model.GroupInfoListResponse
import app.ktv.model.InGroupInfoResponse
import app.ktv.model.KtvActivityLinkResponse
import app.ktv.model.KtvSingingChallengeOptionParamsResponse
import app.ktv.model.KtvUserSongContributorRankResponse
import app.ktv.model.KtvUserWeeklyHotRankResponse
import app.ktv.model.OrderedSongListResponse
import app.ktv.model.PromptsResult
import app.ktv.model.SingingChallengeStatus
import app.ktv.model.SongsResponse
import app.ktv.model.UserFollowResponse
import app.net.annotation.ApiCategory
import com.bytedance.android.live.network.response.ApiResponse
import app.network.http.ApiParamsMarker
import app.net.annotation.ApiPath
import app.network.http.Field
import app.network.http.GET
import app.network.http.Query
import io.reactivex.Observable
import io.reactivex.Single

interface KtvRoomApi {
    /**
     * The payload is typed Any, so callers get no typed model and must read the result themselves.
     */
    @GET("/webcast/sytato_audience/ktv/get_song_info/")
    fun getSongInfo(
        @Query("song_id") songId: Long,
        @Query("room_id") roomId: Long,
        @Query("song_type") type: Int
    ): Observable<ApiResponse<Any>>

    /**
     * song_ids is a whole List<Long>, so how it is written into the query string is left to the
     * network layer.
     */
    @GET("/webcast/sytato_audience/ktv/mget_songs_info/")
    fun getSongsInfo(
        @Query("song_ids") songIds: List<Long>,
        @Query("room_id") roomId: Long
    ): Observable<ApiResponse<Any>>

    /**
     * Only success or failure matters to callers here, because the body is untyped (Any).
     */
    @ApiParamsMarker
    @ApiPath("/webcast/sytato_audience/ktv/pin_song/")
    fun pinSong(
        @Field("room_id") roomId: Long,
        @Field("linker_id") linkerId: Long,
        @Field("song_id") songId: Long,
        @Field("to_user_id") toUserId: Long,
        @Field("song_type") songType: Int
    ): Observable<ApiResponse<Any>>

    /**
     * This returns a PromptsResult, the same model as addSong, so both calls can show server
     * prompts the same way.
     */
    @ApiParamsMarker
    @ApiPath("/webcast/sytato_audience/ktv/update_singer_state/")
    fun updateSingerState(
        @Field("room_id") roomId: Long,
        @Field("linker_id") linkerId: Long,
        @Field("song_id") songId: Long,
        @Field("action") action: Int
    ): Observable<ApiResponse<PromptsResult>>

    /**
     * The Kotlin parameter action is sent as action_type. Song id comes before room id here,
     * unlike most methods, so positional callers must keep this order.
     */
    @ApiParamsMarker
    @ApiPath("/webcast/sytato_audience/ktv/pause_play/")
    fun pausePlayMusic(
        @Field("song_id") songId: Long,
        @Field("action_type") action: Int,
        @Field("room_id") roomId: Long,
        @Field("song_type") songType: Int
    ): Observable<ApiResponse<Any>>

    /**
     * Paging uses Long offset and count, while getKtvList takes Int for the same pair. This is the
     * only endpoint tagged with the "other" ApiCategory.
     */
    @ApiCategory("other")
    @GET("/webcast/ktv/get_ktv_cold_starting_song_list/")
    fun getPreviewSongs(
        @Query("room_id") roomId: Long,
        @Query("offset") offset: Long,
        @Query("count") count: Long
    ): Observable<ApiResponse<SongsResponse>>

    /**
     * The friend KTV scene's guess list: the room's recommended songs (the recommend_list endpoint,
     * read with the plain response wrapper that the ktv-list consumers take).
     */
    @GET("/webcast/sytato_audience/ktv/recommend_list/")
    fun getKtvList(
        @Query("room_id") roomId: Long,
        @Query("tab_name") tabName: String,
        @Query("offset") offset: Int,
        @Query("count") count: Int
    ): Observable<com.bytedance.android.live.network.response.Response<app.ktv.model.RecommendResult>>

    /**
     * Returns the queue for one linker within the room.
     */
    @GET("/webcast/sytato_audience/ktv/get_ordered_song_list/")
    fun getOrderSongList(
        @Query("room_id") roomId: Long,
        @Query("linker_id") linkerId: Long
    ): Observable<ApiResponse<OrderedSongListResponse>>

    /**
     * Identifies the performer by singer_id rather than linker_id. extra is passed through as an
     * opaque string.
     */
    @ApiParamsMarker
    @ApiPath("/webcast/ktv/add_song_status_for_rebroadcast/")
    fun addSongStatusForRebroadcast(
        @Field("room_id") roomId: Long,
        @Field("singer_id") singerId: Long,
        @Field("song_id") songId: Long,
        @Field("extra") extra: String
    ): Observable<ApiResponse<Any>>

    /**
     * artist_ids is one String, so callers must join several ids themselves. The last two fields
     * have defaults, so existing callers can omit them: an empty cold-start source and a null song
     * id list.
     */
    @ApiParamsMarker
    @ApiPath("/webcast/sytato_audience/ktv/add_song/")
    fun addSong(
        @Field("room_id") roomId: Long,
        @Field("linker_id") linkerId: Long,
        @Field("song_id") songId: Long,
        @Field("song_type") songType: Int,
        @Field("add_song_source") addSource: String,
        @Field("artist_ids") authorIds: String ,
        @Field("cold_start_song_source") coldStartSource: String = "",
        @Field("song_id_list") songIdList: String? = null
    ): Observable<ApiResponse<PromptsResult>>

    /**
     * singCompleted is sent as a Boolean field, which lets the server tell a finished song apart
     * from one dropped from the queue.
     */
    @ApiParamsMarker
    @ApiPath("/webcast/sytato_audience/ktv/remove_song/")
    fun removeSong(
        @Field("room_id") roomId: Long,
        @Field("linker_id") linkerId: Long,
        @Field("song_id") songId: Long,
        @Field("to_user_id") toUserId: Long,
        @Field("sing_completed") singCompleted: Boolean,
        @Field("song_type") songType: Int
    ): Observable<ApiResponse<Any>>

    /**
     * Unlike removeSong, this needs only the room and song, with no linker, target user or song
     * type.
     */
    @ApiParamsMarker
    @ApiPath("/webcast/sytato_audience/ktv/remove_guide_song/")
    fun removeGuideSong(
        @Field("room_id") roomId: Long,
        @Field("song_id") songId: Long
    ): Observable<ApiResponse<Any>>

    /**
     * group_type selects which kind of group list the server returns for the room.
     */
    @GET("/webcast/sytato_audience/get_group_info/")
    fun getGroupInfo(
        @Query("room_id") roomId: Long,
        @Query("group_type") groupType: Int
    ): Observable<ApiResponse<GroupInfoListResponse>>

    /**
     * bg_type is the first argument, ahead of room_id.
     */
    @GET("/webcast/room/audio/bg/")
    fun fetchVoiceLiveThemeList(@Query("bg_type") type: Int, @Query("room_id") roomId: Long): Observable<ApiResponse<VoiceLiveThemeList>>

    /**
     * Resources are looked up per theme and per song within the room.
     */
    @GET("/webcast/sytato_audience/ktv/get_ktv_room_atmosphere_resource/")
    fun getAtmosphereResource(
        @Query("theme_id") themeId: Long,
        @Query("song_id") songId: Long,
        @Query("room_id") roomId: Long
    ): Observable<ApiResponse<KtvAtmosphereResources>>

    /**
     * activity_ids is one string, so several ids must be joined by the caller.
     */
    @GET("/webcast/sytato_audience/get_dynamic_activity_links/")
    fun getActivityLinks(@Query("room_id") roomId: Long, @Query("activity_ids") activityIds: String): Observable<ApiResponse<KtvActivityLinkResponse>>

    /**
     * This is the only call returning a Single, which emits one response or an error rather than a
     * stream.
     */
    @GET("/webcast/sytato_audience/get_audience_settings/")
    fun getAudienceSettings(@Query("keys") keys: String,@Query("room_id") roomId: Long): io.reactivex.Single<ApiResponse<SwitchSettingsResponse>>

    /**
     * The parameter named right is what gets sent as group_ids. This request carries no room_id.
     */
    @GET("/webcast/sytato_audience/ingroup_delegate/")
    fun getKtvGroupUser(@Query("group_ids") right: String, @Query("type") type: Int): Observable<ApiResponse<InGroupInfoResponse>>

    /**
     * singing_start_time is in milliseconds, as the Kotlin parameter name states, and must match
     * the start of the performance being scored.
     */
    @ApiParamsMarker
    @ApiPath("/webcast/ktv/get_ktv_singing_hot_result/")
    fun getKtvSingingHotResult(
        @Field("room_id") roomId: Long,
        @Field("singer_id") singerId: Long,
        @Field("singing_start_time") singingStartTimeInMillis: Long,
        @Field("song_id") songId: Long
    ): Observable<ApiResponse<GetKtvSingingHotResultResponse>>

    /**
     * Takes the same three fields as getKtvUserContributorHotRank, in the same order: song, room,
     * singer.
     */
    @ApiParamsMarker
    @ApiPath("/webcast/ktv/get_ktv_user_weekly_hot_rank_pos/")
    fun getKtvUserWeeklyHotRank(
        @Field("song_id") songId: Long,
        @Field("room_id") roomId: Long,
        @Field("singer_id") singerId: Long
    ): Observable<ApiResponse<KtvUserWeeklyHotRankResponse>>

    /**
     * Differs from the weekly rank call only in path and response model.
     */
    @ApiParamsMarker
    @ApiPath("/webcast/ktv/get_ktv_user_song_contributor_rank/")
    fun getKtvUserContributorHotRank(
        @Field("song_id") songId: Long,
        @Field("room_id") roomId: Long,
        @Field("singer_id") singerId: Long
    ): Observable<ApiResponse<KtvUserSongContributorRankResponse>>

    /**
     * The target user id is sent under the field name to_user, not to_user_id as elsewhere.
     */
    @ApiParamsMarker
    @ApiPath("/webcast/ktv/get_user_follow_relation/")
    fun getUserFollowRelation(
        @Field("room_id") roomId: Long,
        @Field("to_user") to: Long
    ): Observable<ApiResponse<UserFollowResponse>>

    /**
     * Takes only the room id, and the body is ignored.
     */
    @ApiParamsMarker
    @ApiPath("/webcast/ktv/start_singing_challenge_notice/")
    fun startSingingChallenge(@Field("room_id") roomId: Long): Observable<ApiResponse<Any>>

    /**
     * Returns the selectable challenge options for the room.
     */
    @GET("/webcast/ktv/get_singing_challenge_option/")
    fun getSingingChallengeOptionParams(@Query("room_id") roomId: Long): Observable<ApiResponse<KtvSingingChallengeOptionParamsResponse>>

    /**
     * Every setting is numeric, and switch_status is a Long rather than a Boolean. All four values
     * are sent on every call, whichever change type is reported.
     */
    @ApiParamsMarker
    @ApiPath("/webcast/ktv/singing_challenge_config_changed_notice/")
    fun singingChallengeConfigChangedNotice(
        @Field("room_id") roomId: Long,
        @Field("config_changed_type") changeType: Int,
        @Field("switch_status") switchStatus: Long,
        @Field("target_score") targetScore: Long,
        @Field("target_duration_second") targetSecond: Long
    ): Observable<ApiResponse<Any>>

    /**
     * Takes only the room id, and the response is untyped.
     */
    @ApiParamsMarker
    @ApiPath("/webcast/ktv/singing_challenge_rank_notice/")
    fun singingChallengeRankNotice(@Field("room_id") roomId: Long): Observable<ApiResponse<Any>>

    /**
     * Polls the current challenge state as a typed SingingChallengeStatus.
     */
    @GET("/webcast/ktv/get_singing_challenge_status/")
    fun getSingingChallengeStatus(@Query("room_id") roomId: Long): Observable<ApiResponse<SingingChallengeStatus>>

    /**
     * This is a GET even though it starts an action, so the room and song travel in the query
     * string.
     */
    @GET("/webcast/interact/ktv/create_shortvideo_from_ktv/")
    fun createShortVideoFromKtv(@Query("room_id") roomId: Long, @Query("song_id") songId: Long): Observable<ApiResponse<Any>>

    /**
     * The switch state is sent as a Boolean together with an integer scene.
     */
    @ApiParamsMarker
    @ApiPath("/webcast/sytato_audience/ktv/guide_song_switch_notice/")
    fun noticeGuideSongSwitch(
        @Field("scene") scene: Int,
        @Field("is_on") isOn: Boolean,
        @Field("room_id") roomId: Long
    ): Observable<ApiResponse<Any>>

    /**
     * 连麦观众，主动邀请观众进入k歌麦序
     */
    @ApiParamsMarker
    @ApiPath("/webcast/sytato_audience/group_invite/")
    fun inviteGuestToKtvGroup(
            @Field("room_id") roomId: Long,
            @Field("to_user_id") toUserId: Long,
            @Field("group_id") groupId: Long
    ): Observable<ApiResponse<Any>>

}

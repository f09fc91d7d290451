package com.bytedance.android.livesdk.gift.platform.core.api

import app.gift.exhibition.model.AnchorGiftWall
import app.gift.info.GiftListData
import app.gift.message2.GiftActionResult
import app.gift.message2.GroupShowWrapper
import app.gift.message2.SendActionText
import app.network.http.ApiParamsMarker
import app.network.http.Field
import app.network.http.GET
import app.network.http.Query
import com.bytedance.retrofit2.http.POST
import com.bytedance.android.live.network.response.ApiResponse as ApiResponse3
import com.bytedance.android.livesdk.gift.model.GiftExtraList
import io.reactivex.Observable

/** The gift requests of the live room. */
interface GiftRetrofitApi {

    /** The gift list (pages, gifts and their shared info) of a room, for the given receiver room. */
    @GET("/webcast/gift/list/")
    fun syncGiftList(
        @Query("room_id") roomId: Long,
        @Query("to_room_id") toRoomId: Long,
        @Query("source_type") sourceType: Int,
        @Query("badge") badge: Int,
        @Query("is_anchor") isAnchor: Boolean,
        @Query("sec_anchor_id") secAnchorId: String?,
        @Query("sec_to_user_id") secToUserId: String?,
        @Query("episode_id") episodeId: Long,
    ): Observable<ApiResponse3<GiftListData>>

    /** Sends count of a gift to a receiver in a room; the result carries the sent gift messages. */
    @ApiParamsMarker
    @POST("/webcast/gift/send/")
    fun sendGift(
        @Field("gift_id") giftId: Long,
        @Field("room_id") roomId: Long,
        @Field("to_room_id") toRoomId: Long,
        @Field("to_user_id") toUserId: Long,
        @Field("count") count: Int,
        @Field("send_type") sendType: Int,
        @Field("extra") extra: String,
    ): Observable<ApiResponse3<GiftActionResult>>

    @GET("/webcast/gift/extra_info/")
    fun getGiftExtraInfo(
        @Query("gift_ids") giftIds: String,
        @Query("room_id") roomId: Long,
        @Query("anchor_id") ownerId: Long,
        @Query("real_anchor_id") realOwnerId: Long,
        @Query("real_room_id") realRoomId: Long,
    ): Observable<ApiResponse3<GiftExtraList>>

    @GET("/webcast/gift/group_show_users/")
    fun loadGroupLiveUserList(
        @Query("room_id") roomId: Long,
        @Query("tab_type") tabType: Int,
    ): Observable<ApiResponse3<GroupShowWrapper>>

    /** The gift exhibition (gift wall) of an anchor: lighted and unlighted gifts and the entrance url. */
    @GET("/webcast/gift/exhibition/home/")
    fun getGiftExhibitionHome(
        @Query("anchor_id") anchorId: Long,
        @Query("room_id") roomId: Long,
    ): Observable<ApiResponse3<AnchorGiftWall>>

    @GET("/webcast/gift/vs_guests/")
    fun getVSGuests(
        @Query("room_id") roomId: Long,
        @Query("episode_id") episodeId: Long,
        @Query("character_id") characterId: Int,
    ): Observable<ApiResponse3<SendActionText>>
}

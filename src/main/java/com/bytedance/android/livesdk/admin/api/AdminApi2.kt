/*
 * Declares the room admin endpoints: changing who is admin, listing admins, changing one admin's
 * privileges, and listing and sending prompts. Every call returns an RxJava Observable. POST calls
 * send their arguments as the named @Field values, and GET calls send them as @Query values.
 */
package com.bytedance.android.livesdk.admin.api

import com.bytedance.android.live.network.response.ApiResponse as ApiResponse3
import app.network.http.ApiParamsMarker
import app.network.http.Field
import app.network.http.GET
import app.network.http.Query
import app.live.admin.model.AdminUserInfo
import app.live.admin.model.AdminSendPrompt
import app.live.admin.model.PromptsListExtra
import com.bytedance.android.live.network.response.ExtraResponse
import com.bytedance.retrofit2.http.POST
import io.reactivex.Observable

interface AdminApi2 {
    /**
     * Sends both the numeric and the sec ids for the target user and for the anchor, and either
     * sec id may be null. updateType picks the kind of change, and its values are not defined
     * here.
     */
    @ApiParamsMarker
    @POST("/webcast/user/admin/update/")
    fun updateAdmin(
        @Field("update_type") updateType: Int,
        @Field("to_user_id") userId: Long,
        @Field("sec_to_user_id") secUserId: String?,
        @Field("anchor_id") anchorId: Long,
        @Field("sec_anchor_id") anchorSecId: String?,
        @Field("current_room_id") roomId: Long
    ): Observable<ApiResponse3<Any>>

    /**
     * Takes only the room id; the answer's data is the admins as a list of AdminUserInfo.
     */
    @GET("/webcast/user/admin/list/")
    fun getAdminList(@Query("current_room_id") roomId: Long): Observable<ApiResponse3<List<AdminUserInfo>>>

    /**
     * Unlike updateAdmin, names the admin by sec id only, and that id is non-null here.
     * permissionCode goes out as admin_privilege.
     */
    @ApiParamsMarker
    @POST("/webcast/user/admin/privilege/update/")
    fun modifyAdminPrivilege(
        @Field("current_room_id") roomId: Long,
        @Field("sec_to_user_id") secUserId: String,
        @Field("admin_privilege") permissionCode: Int,
        @Field("update_type") updateType: Int
    ): Observable<ApiResponse3<Any>>

    /** The prompts sent in the room, with the prompt duration and text limit in the extra. */
    @GET("/webcast/room/prompts/list/")
    fun fetchPrompts(@Query("room_id") roomId: Long): Observable<ExtraResponse<MutableList<AdminSendPrompt>, PromptsListExtra>>

    /** Sends one prompt to the anchor of the room. */
    @ApiParamsMarker
    @POST("/webcast/room/prompts/send/")
    fun postPrompt(
        @Field("room_id") roomId: Long,
        @Field("content") content: String
    ): Observable<ApiResponse3<AdminSendPrompt>>
}

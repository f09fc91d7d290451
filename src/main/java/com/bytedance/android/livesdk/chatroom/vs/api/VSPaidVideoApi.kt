/*
 * Asks whether the user has the right to a paid episode. hasRight sends episode_id and a login
 * flag typed as Long, and returns a HasRightResponse wrapped in ApiResponse.
 */
package com.bytedance.android.livesdk.chatroom.vs.api

import com.bytedance.android.live.network.response.ApiResponse
import app.ui.api.ProtoMessage
import com.bytedance.android.livesdkapi.depend.model.live.episode.EpisodePaidInfo
import com.google.gson.annotations.SerializedName
import app.network.http.GET
import app.network.http.Query
import io.reactivex.Observable

interface VSPaidVideoApi {
    @GET("/webcast/show/episode/paid/has_right")
    fun hasRight(
        @Query("episode_id") episodeId: Long,
        @Query("is_login") isLogin: Long
    ): Observable<ApiResponse<HasRightResponse>>

    /**
     * Gson maps each field by its SerializedName key. When the response leaves a key out, paidInfo
     * stays null and the numeric fields keep 0, so an empty body looks like zero refresh time and
     * zero operation codes.
     */
    class HasRightResponse : ProtoMessage {
        @JvmField
        @SerializedName("paid_info")
        var paidInfo: EpisodePaidInfo? = null

        @JvmField
        @SerializedName("refresh_time")
        var refreshTime: Long = 0

        @JvmField
        @SerializedName("no_permission_op")
        var noPermissionOp: Int = 0

        @JvmField
        @SerializedName("has_permission_op")
        var hasPermissionOp: Int = 0
    }
}

/*
 * Declares HTTP GET endpoints for live-room posters, poster content, paid-live view rights,
 * share-ticket data, grabbing and returning tickets, and link shortening. Each call returns an
 * Observable of ApiResponse that wraps a response model. Every entry of a @QueryMap argument is
 * sent as one query parameter. The nested @Keep classes are filled from JSON, and each
 * @SerializedName gives the key a field reads, which can differ from the Kotlin name.
 */
package com.bytedance.android.livesdk.share

import androidx.annotation.Keep
import com.bytedance.android.live.network.response.ApiResponse as ApiResponse3
import app.network.http.GET
import app.network.http.Query
import app.network.http.QueryMap
import com.bytedance.retrofit2.http.Url
import com.bytedance.android.live.base.model.ImageModel
import com.bytedance.android.live.base.model.user.User
import com.google.gson.annotations.SerializedName
import io.reactivex.Observable

interface LivePosterApiService {
    /**
     * Unlike the other endpoints, both the query map and the wrapped PosterResponse are nullable
     * here, so subscribers must handle a null payload.
     */
    @GET("/webcast/room/poster/")
    fun queryLivePoster(@QueryMap posterQuery: HashMap<String?, String?>?): Observable<ApiResponse3<PosterResponse?>?>

    @GET("/webcast/room/poster_content/")
    fun queryLivePosterContent(@QueryMap posterQuery: HashMap<String?, String>): Observable<ApiResponse3<PosterContentResponse>>

    /**
     * No parameter has a default, so no no-arg constructor exists. Gson then builds instances
     * without running the constructor, and a key missing from the JSON leaves its non-null-typed
     * field null.
     */
    @Keep
    class PosterResponse(
            @field:SerializedName("image") val image: ImageModel, @field:SerializedName("share_order") val shareOrder: Long,
            @field:SerializedName("share_content") val shareContent: String,
            @field:SerializedName("poster_order") val posterOrder: Int,
            @field:SerializedName("poster_nums") val posterNumber: Int)

    /**
     * All five fields are non-null types without defaults, so a missing key such as date_image
     * follows the same rule as in PosterResponse.
     */
    @Keep
    class PosterContentResponse(
            @field:SerializedName("image") val image: ImageModel,
            @field:SerializedName("image_vertical") val imageVertical: ImageModel,
            @field:SerializedName("content") val content: String,
            @field:SerializedName("date_image") val dateImage: ImageModel,
            @field:SerializedName("date") val date: String)

    @GET("/webcast/room/paid_live_view_right/")
    fun queryPaidLiveViewRight(@QueryMap params: HashMap<String?, String?>): Observable<ApiResponse3<PaidLiveRightResponse>>

    /**
     * Every parameter has a default, so Kotlin also emits a no-arg constructor. Gson uses it, and
     * keys absent from the JSON keep their defaults; for example, a missing view_right reads 0 and
     * a missing from_user reads null.
     */
    @Keep
    class PaidLiveRightResponse(
            @field:SerializedName("view_right") val viewRight: Int = 0,
            @field:SerializedName("from_user") val fromUser: User? = null,
    )

    @GET("/webcast/room/paid_live_ticket_data/")
    fun queryShareTicketData(@QueryMap params: HashMap<String?, String?>): Observable<ApiResponse3<PaidLiveShareTicketDataResponse>>

    /**
     * The original_image key is read into avatar. The string fields default to empty strings but
     * are nullable, so an explicit JSON null still yields null.
     */
    @Keep
    class PaidLiveShareTicketDataResponse(
            @field:SerializedName("title") val title: String? = "",
            @field:SerializedName("release_time") val releaseTime: Long = 0,
            @field:SerializedName("full_price") val fullPrice: String? = "",
            @field:SerializedName("original_image") val avatar: ImageModel? = null,
            @field:SerializedName("grey_image") val greyImage: ImageModel? = null,
            @field:SerializedName("ticket_detail_url") val ticketDetailUrl: String? = "",
            @field:SerializedName("purchase_users") val purchaseUsers: List<User>? = null,
            @field:SerializedName("purchase_user_count") val purchaseUserCount: Int = 0
    )

    @GET("/webcast/room/paid_live_grab_ticket/")
    fun grabPaidLiveTicket(@QueryMap params: HashMap<String?, String?>): Observable<ApiResponse3<PaidLiveGrabTicketResponse>>

    /**
     * When the key is absent, ticket_type defaults to 4 rather than 0. The fail_reason key is read
     * into msg.
     */
    @Keep
    class PaidLiveGrabTicketResponse(
            @field:SerializedName("ret_type") val retType: Int = 0,
            @field:SerializedName("ticket_type") val ticketType: Int = 4,
            @field:SerializedName("ticket_id") val ticketId: Long = 0,
            @field:SerializedName("from_user") val fromUser: User? = null,
            @field:SerializedName("fail_reason") val msg: String? = ""
    )

    @GET("/webcast/room/paid_live_share_ticket_return/")
    fun returnPaidLiveTicket(@QueryMap params: HashMap<String?, String?>): Observable<ApiResponse3<ReturnPaidLiveTicketResponse>>

    /**
     * Uses the same ret_type, ticket_id and fail_reason keys as PaidLiveGrabTicketResponse, but
     * has no ticket type or user.
     */
    @Keep
    class ReturnPaidLiveTicketResponse(
            @field:SerializedName("ret_type") val retType: Int = 0,
            @field:SerializedName("ticket_id") val ticketId: Long = 0,
            @field:SerializedName("fail_reason") val msg: String? = ""
    )

    @GET
    fun shorten(
            @Url prefix: String?,
            @Query("target") target: String?,
            @Query("belong") belong: String?,
            @Query("persist") persist: String?
    ): Observable<ApiResponse3<String?>>
}

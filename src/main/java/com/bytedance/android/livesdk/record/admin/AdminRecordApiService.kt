/*
 * Declares the room-admin and fans-group network calls, each returning an Observable of
 * ApiResponse3. The admin record, fans-group listing and guide notification calls take
 * caller-built string maps. The draft preview takes a single draft_id query and decodes play_url
 * into PreviewDraftInfo.
 */
package com.bytedance.android.livesdk.record.admin

import androidx.annotation.Keep
import com.bytedance.android.live.network.response.ApiResponse as ApiResponse3
import app.network.http.ApiParamsMarker
import app.net.annotation.ApiPath
import com.bytedance.retrofit2.http.FieldMap
import app.network.http.GET
import app.network.http.Query
import app.network.http.QueryMap
import com.bytedance.android.livehostapi.business.depend.share.GetAllSortedFansGroupResponse
import com.google.gson.annotations.SerializedName
import io.reactivex.Observable

interface AdminRecordApiService {
    @ApiParamsMarker
    @ApiPath("/webcast/room/handle_admin_record/")
    fun notifyItemOperation(@FieldMap params: HashMap<String, String>): Observable<ApiResponse3<Any>>

    @GET("/webcast/thirdparty/preview_draft/")
    fun getSecretPlayAddress(@Query("draft_id") draftId: String): Observable<ApiResponse3<PreviewDraftInfo>>

    @Keep
    class PreviewDraftInfo(@SerializedName("play_url") val playUrl: String)

    @GET("/webcast/social/im/get_all_sorted_fans_group/")
    fun getAllSortedFansGroup(@QueryMap queryMap: HashMap<String, String>): Observable<ApiResponse3<GetAllSortedFansGroupResponse>>

    @GET("/webcast/social/im/notify_fans_group_guide/")
    fun notifyEffect(@QueryMap queryMap: HashMap<String, String>): Observable<ApiResponse3<Any>>
}

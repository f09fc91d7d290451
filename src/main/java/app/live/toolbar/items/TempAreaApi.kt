package app.live.toolbar.items

import app.live.chatroom.proto.AppListResponse
import app.live.chatroom.proto.ElemListInfo
import app.net.annotation.ApiPath
import app.network.http.Query
import com.bytedance.android.live.network.response.ApiResponse
import io.reactivex.Observable

/**
 * The two lists that the more panel's temporary area (TempAreaLoader) fetches: the room's
 * interaction elements (ResourceListMapper reads an ApiResponse of ElemListInfo) and the games the
 * user collected (CollectItemMapper reads the items of an AppListResponse).
 */
interface TempAreaApi {
    @ApiPath("/webcast/room/temp_state_area/")
    fun fetchTempArea(@Query("room_id") roomId: Long): Observable<ApiResponse<ElemListInfo>>

    @ApiPath("/webcast/openapi/game/collect_list/")
    fun fetchCollectList(@Query("room_id") roomId: Long): Observable<AppListResponse>
}

package com.bytedance.android.livesdk.skin

import app.live.model3.RoomSkinList
import app.net.annotation.ApiPath
import app.network.http.Query
import com.bytedance.android.live.network.response.ApiResponse
import io.reactivex.Observable

/**
 * The live room skins that SkinPreloader fetches to warm the image cache.
 */
interface SkinApi {
    @ApiPath("/webcast/room/skin/")
    fun fetchSkinList(@Query("skin_ids") skinIds: String): Observable<ApiResponse<RoomSkinList>>
}

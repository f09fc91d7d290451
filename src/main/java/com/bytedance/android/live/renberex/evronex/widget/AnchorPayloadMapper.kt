/*
 * An Rx function that turns each ApiResponse carrying LinkGuestData into a follow-up Single by
 * handing it to RoomDataSyncHelper.joinChannel. Because its return type is a Single of the same
 * response type, it fits a flatMap step that continues the stream after the join.
 */
package com.bytedance.android.live.renberex.evronex.widget

import app.live.chatroom.proto.LinkGuestData
import app.sytato.subscribe.RoomDataSyncHelper
import com.bytedance.android.live.network.response.ApiResponse
import io.reactivex.Single
import io.reactivex.functions.Function

object AnchorPayloadMapper : Function<ApiResponse<LinkGuestData>, Single<ApiResponse<LinkGuestData>>> {
    override fun apply(t: ApiResponse<LinkGuestData>): Single<ApiResponse<LinkGuestData>> {
        return RoomDataSyncHelper.joinChannel(t);
    }
}

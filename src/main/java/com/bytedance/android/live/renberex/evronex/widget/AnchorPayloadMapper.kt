package com.bytedance.android.live.renberex.evronex.widget

import app.sytato.subscribe.RoomDataSyncHelper
import com.bytedance.android.live.network.response.ApiResponse
import io.reactivex.Single
import io.reactivex.functions.Function

/**
 * Maps each ApiResponse to the Single returned by joinChannel, so a flatMap chain continues into
 * the channel join.
 */
object AnchorPayloadMapper : Function<ApiResponse, Single<Any>> {
    override fun apply(t: ApiResponse): Single<Any> {
        return RoomDataSyncHelper.joinChannel(t);
    }
}

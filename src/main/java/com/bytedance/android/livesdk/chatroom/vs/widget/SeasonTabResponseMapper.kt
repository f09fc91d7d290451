/*
 * Casts the payload of a generic API response to the season tab type for use as an Rx map step; a
 * null payload or one of any other type makes apply throw.
 */
package com.bytedance.android.livesdk.chatroom.vs.widget

import com.bytedance.android.live.network.response.ApiResponse as ApiResponse3
import com.bytedance.android.livesdk.chatroom.vs.api.VSTabApi
import io.reactivex.functions.Function

// Unwraps the season tab from the API response.
object SeasonTabResponseMapper : Function<ApiResponse3<*>, VSTabApi.SeasonTabResponse>{
    override fun apply(response: ApiResponse3<*>): VSTabApi.SeasonTabResponse{
       return response.data as VSTabApi.SeasonTabResponse
    }
}

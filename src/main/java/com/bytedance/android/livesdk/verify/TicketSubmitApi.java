/*
 * Submits a ticket string for a numeric scene as query parameters, and leaves the reply's data
 * untyped as Object.
 */
package com.bytedance.android.livesdk.verify;

import com.bytedance.android.live.network.response.ApiResponse;
import app.net.annotation.ApiPath;
import app.network.http.Query;

import io.reactivex.Observable;

public interface TicketSubmitApi {
    @ApiPath("/webcast/passport/ticket/submit/")
    Observable<ApiResponse<Object>> submitTicket(@Query("scene") long scene, @Query("ticket") String ticket);
}

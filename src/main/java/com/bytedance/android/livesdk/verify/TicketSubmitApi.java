package com.bytedance.android.livesdk.verify;

import app.core.live.base.network.response.ApiResponse3;
import app.core.net.http.ApiPath;
import app.core.net.http.Query;

import io.reactivex.Observable;

public interface TicketSubmitApi {
    /**
     * Scene and ticket go in the query string, not in a form body.
     */
    @ApiPath("/webcast/passport/ticket/submit/")
    Observable<ApiResponse3<Object>> submitTicket(@Query("scene") long scene, @Query("ticket") String ticket);
}

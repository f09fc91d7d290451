/*
 * Declares the reactive network calls for the red-packet flow: two lookups on the same delay-time
 * path, each taking a room id and an activity id, and a task-count lookup whose full address the
 * caller passes in.
 */
package com.bytedance.android.livesdk.official.sendpacket;

import com.bytedance.android.live.network.response.ApiResponse;
import official.rpopentime.RpOpenTimeData;
import official.rpopentime.TaskCountData;
import g.a.f0.c0.e0;
import g.a.f0.c0.s_2;
import g.a.f0.c0.y_2;

import io.reactivex.Observable;

public interface DouyinSendPacketService {

    @s_2("/webcast/activity_api/query_rp_delay_time/")
    Observable<ApiResponse<RpOpenTimeData>> queryRedPacket(@y_2("room_id") long roomId, @y_2("activity_id") String activityId);

    @s_2("/webcast/activity_api/query_rp_delay_time/")
    Observable<ApiResponse<RpOpenTimeData>> queryWelfareRedPacket(@y_2("room_id") long roomId, @y_2("activity_id") String activityId);

    @s_2
    Observable<ApiResponse<TaskCountData>> queryTaskStatus(@e0 String url, @y_2("room_id") long roomId);
}

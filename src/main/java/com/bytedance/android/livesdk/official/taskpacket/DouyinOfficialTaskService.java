/*
 * Declares one reactive call for official task info: the caller supplies the full endpoint, an
 * only_task flag and the anchor id, and gets back a DouyinOfficialTaskMessage wrapped in
 * ApiResponse.
 */
package com.bytedance.android.livesdk.official.taskpacket;

import com.bytedance.android.live.network.response.ApiResponse;
import app.live.message.DouyinOfficialTaskMessage;
import g.a.f0.c0.e0;
import g.a.f0.c0.s_2;
import g.a.f0.c0.y_2;

import io.reactivex.Observable;

public interface DouyinOfficialTaskService {
    @s_2
    Observable<ApiResponse<DouyinOfficialTaskMessage>> queryTaskStatus(@e0 String url,
                                                                       @y_2("only_task") boolean onlyTask,
                                                                       @y_2("anchor_id") long anchorId);
}

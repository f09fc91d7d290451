/*
 * Declares two room identity calls. One asks for a VerifyCodeInfo for an anchor and a room, and
 * the other reports a status for an id and a message id and expects no data back.
 */
package com.bytedance.android.livesdk.verify;

import app.agreement.VerifyCodeInfo;
import com.bytedance.android.live.network.response.ApiResponse;
import app.network.http.Field;
import app.network.http.ApiParamsMarker;
import app.net.annotation.ApiPath;

import io.reactivex.Observable;

public interface VerificationCodeApi {
    @ApiParamsMarker
    @ApiPath("/webcast/room/identify_status/")
    Observable<ApiResponse<Void>> reportVerificationResult(@Field("id") long id, @Field("msg_id") long msgId, @Field("status") int status);

    @ApiParamsMarker
    @ApiPath("/webcast/room/identify_code/")
    Observable<ApiResponse<VerifyCodeInfo>> requestVerificationCode(@Field("anchor_id") long anchorId, @Field("sec_anchor_id") String secAnchorId, @Field("room_id") long roomId);
}

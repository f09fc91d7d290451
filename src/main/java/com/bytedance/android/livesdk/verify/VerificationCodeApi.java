package com.bytedance.android.livesdk.verify;

import app.agreement.VerifyCodeInfo;
import app.core.live.base.network.response.ApiResponse3;
import app.core.net.http.Field2;
import app.core.net.http.ApiParamsMarker;
import app.core.net.http.ApiPath;

import io.reactivex.Observable;

public interface VerificationCodeApi {
    /**
     * Reports the outcome of a verification, keyed by id and msg_id, with status as an integer
     * code.
     */
    @ApiParamsMarker
    @ApiPath("/webcast/room/identify_status/")
    Observable<ApiResponse3<Void>> reportVerificationResult(@Field2("id") long id, @Field2("msg_id") long msgId, @Field2("status") int status);

    /**
     * Sends both the numeric anchor id and the sec anchor id together with the room.
     */
    @ApiParamsMarker
    @ApiPath("/webcast/room/identify_code/")
    Observable<ApiResponse3<VerifyCodeInfo>> requestVerificationCode(@Field2("anchor_id") long anchorId, @Field2("sec_anchor_id") String secAnchorId, @Field2("room_id") long roomId);
}

/*
 * Declares two remote calls that each return an RxJava Single wrapping an ApiResponse. The first
 * sends an update-link-type apply request for a room and a target user, with a link type and a
 * chorus flag. The second sends a reply code for the same room and user.
 */
package com.bytedance.android.live.renberex.plantform.api;

import com.bytedance.android.livesdk.chatroom.model.interact.UpdateLinkTypeApplyResponse;
import com.bytedance.android.livesdk.chatroom.model.interact.UpdateLinkTypeReplyResponse;

import com.bytedance.android.live.network.response.ApiResponse;
import g.a.f0.c0.h;
import g.a.f0.c0.y_2;

import io.reactivex.Single;

public interface LinkCameraApi {
    @h("/webcast/sytato_audience/update_link_type/apply/")
    Single<ApiResponse<UpdateLinkTypeApplyResponse>> updateLinkTypeApply(@y_2("room_id") long roomId, @y_2("to_user_id") long toUserId, @y_2("link_type") int linkType, @y_2("is_chorus") boolean isChorus);

    @h("/webcast/sytato_audience/update_link_type/reply/")
    Single<ApiResponse<UpdateLinkTypeReplyResponse>> updateLinkTypeReply(@y_2("room_id") long roomId, @y_2("to_user_id") long toUserId, @y_2("reply_type") int replyType);
}

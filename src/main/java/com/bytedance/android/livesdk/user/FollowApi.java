package com.bytedance.android.livesdk.user;

import app.user.model.FollowResponse;
import app.core.live.base.network.response.ApiResponse3;
import app.core.net.http.Field2;
import app.core.net.http.FieldMap;
import app.core.net.http.ApiParamsMarker;
import app.core.net.http.ApiPath;

import io.reactivex.Observable;

import java.util.HashMap;

public interface FollowApi {
    /**
     * Follow and unfollow post to the same path; the follow_type field tells them apart on the
     * server.
     */
    @ApiPath("/webcast/user/relation/update/")
    @ApiParamsMarker
    Observable<ApiResponse3<FollowResponse>> follow(@Field2("follow_type") int followType, @Field2("to_user_id") long toUserId, @Field2("current_room_id") long currentRoomId, @Field2("sec_user_id") String secUserId, @Field2("sec_to_user_id") String secToUserId, @Field2("from_user_type") int fromUserType, @Field2("to_user_type") int toUserType, @FieldMap HashMap<String, String> extraFields);

    /**
     * Field order differs from follow, but fields are sent by name, so the order of arguments here
     * does not matter.
     */
    @ApiPath("/webcast/user/relation/update/")
    @ApiParamsMarker
    Observable<ApiResponse3<FollowResponse>> unfollow(@Field2("follow_type") int followType, @Field2("sec_user_id") String secUserId, @Field2("to_user_id") long toUserId, @Field2("sec_to_user_id") String secToUserId, @Field2("current_room_id") long currentRoomId);
}

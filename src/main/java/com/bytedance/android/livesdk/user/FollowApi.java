/*
 * Declares two calls to the same user relation update path. follow and unfollow differ only in the
 * named fields they send, and each returns a FollowResponse wrapped in ApiResponse.
 */
package com.bytedance.android.livesdk.user;

import app.user.model.FollowResponse;
import com.bytedance.android.live.network.response.ApiResponse;
import app.network.http.Field;
import com.bytedance.retrofit2.http.FieldMap;
import app.network.http.ApiParamsMarker;
import app.net.annotation.ApiPath;

import io.reactivex.Observable;

import java.util.HashMap;

public interface FollowApi {
    /**
     * Besides the target ids, this sends the from and to user types, and every entry of
     * extraFields goes out as an additional field.
     */
    @ApiPath("/webcast/user/relation/update/")
    @ApiParamsMarker
    Observable<ApiResponse<FollowResponse>> follow(@Field("follow_type") int followType, @Field("to_user_id") long toUserId, @Field("current_room_id") long currentRoomId, @Field("sec_user_id") String secUserId, @Field("sec_to_user_id") String secToUserId, @Field("from_user_type") int fromUserType, @Field("to_user_type") int toUserType, @FieldMap HashMap<String, String> extraFields);

    /**
     * Sends only the follow type, both secure ids, the target id and the current room id, with no
     * user types or extra fields.
     */
    @ApiPath("/webcast/user/relation/update/")
    @ApiParamsMarker
    Observable<ApiResponse<FollowResponse>> unfollow(@Field("follow_type") int followType, @Field("sec_user_id") String secUserId, @Field("to_user_id") long toUserId, @Field("sec_to_user_id") String secToUserId, @Field("current_room_id") long currentRoomId);
}

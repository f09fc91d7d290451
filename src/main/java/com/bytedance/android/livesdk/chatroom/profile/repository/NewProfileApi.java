/*
 * Declares a GET request to the user profile endpoint. Each parameter becomes a query parameter
 * under its @Query name, and the reply comes back as an RxJava Single of ApiResponse carrying
 * UserProfileDataResp and its UserProfileExtra.
 */
package com.bytedance.android.livesdk.chatroom.profile.repository;

import com.bytedance.android.live.base.model.user.UserProfileDataResp;

import app.live.sdk.base.network.api.ApiResponse;
import app.network.http.GET;
import app.network.http.Query;

import io.reactivex.Single;

public interface NewProfileApi {
   /**
    * Target and anchor are each sent twice, as a numeric id and as a sec_ string id. The current
    * room id, display role and message id go alongside.
    */
   @GET(
         "/webcast/user/profile/"
   )
   Single<ApiResponse<UserProfileDataResp,UserProfileDataResp.UserProfileExtra>> queryProfile(
         @Query(
               "target_uid"
         ) long targetUserId,
         @Query(
               "sec_target_uid"
         ) String secTargetUserId,
         @Query(
               "anchor_id"
         ) long anchorId,
         @Query(
               "sec_anchor_id"
         ) String secAnchorId,
         @Query(
               "current_room_id"
         ) long currentRoomId,
         @Query(
               "target_display_role"
         ) int targetDisplayRole,
         @Query(
               "msg_id"
         ) long msgId
   );
}

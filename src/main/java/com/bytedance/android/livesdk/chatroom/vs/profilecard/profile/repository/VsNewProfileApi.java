/*
 * Declares a reactive call that fetches a user's profile data for a live room, returning a Single
 * whose response carries both the profile and its extra profile fields.
 */
package com.bytedance.android.livesdk.chatroom.vs.profilecard.profile.repository;

import com.bytedance.android.live.base.model.user.UserProfileDataResp;

import com.bytedance.android.live.network.response.ExtraResponse;
import g.a.f0.c0.h;
import g.a.f0.c0.y_2;

import io.reactivex.Single;

public interface VsNewProfileApi {
    /**
     * A numeric id and a sec string are passed for the target user and again for the anchor,
     * together with the current room id, each under the name in its y_2 annotation.
     */
    @h("/webcast/user/profile/")
    Single<ExtraResponse<UserProfileDataResp, UserProfileDataResp.UserProfileExtra>> queryProfile(
        @y_2(value = "target_uid")
        long targetUid,
        @y_2(value = "sec_target_uid")
        String secTargetUid,
        @y_2(value = "anchor_id")
        long anchorUid,
        @y_2(value = "sec_anchor_id")
        String secAnchorUid,
        @y_2(value = "current_room_id")
        long roomId
    );

}

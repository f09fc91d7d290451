package com.bytedance.android.livesdk.microom.api;

import com.bytedance.android.live.network.response.ApiResponse;

import app.network.http.GET;
import app.network.http.Query;
import io.reactivex.Observable;
import mic.room.control.schema.api.OfficialRoomInfo;

/**
 * Requests of the official channel (mic room). getCurrentOfficialRoomInfo answers which room the
 * official channel of the given user is live in now; OfficialChannelRoomActionHandler enters it.
 * getNextRoomData answers where the channel goes next.
 */
public interface MicRoomApi {
    @GET("/webcast/room/official/current_room/")
    Observable<ApiResponse<OfficialRoomInfo>> getCurrentOfficialRoomInfo(@Query("user_id") long userId);

    /**
     * Which room of the official channel follows the current anchor's; MicRoomAudienceTimeControlWidget
     * jumps there when the channel's time slot ends.
     */
    @GET("/webcast/room/official/next_room/")
    Observable<ApiResponse<MicRoomNextRoomInfo>> getNextRoomData(@Query("channel_uid") long channelUid, @Query("anchor_id") long anchorId);
}

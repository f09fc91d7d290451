package com.bytedance.android.livesdkapi.ping;

import com.google.gson.annotations.SerializedName;

/**
 * The data of the audience's playing ping (RoomRetrofitApi.sendPlayingPing): the room's status
 * (Room.STATUS_LIVING 2, Room.STATUS_FINISHED 4; 0 when the server sent none), which the ping
 * session (app.audio.focus.CacheDataContext) checks for the end of the live.
 */
public class PingResult {
    @SerializedName("room_status")
    public int roomStatus;
}

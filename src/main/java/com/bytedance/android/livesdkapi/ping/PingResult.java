package com.bytedance.android.livesdkapi.ping;

/**
 * The data of the audience's playing ping (RoomRetrofitApi.sendPlayingPing). No caller reads a
 * field of it yet.
 */
public class PingResult {
}

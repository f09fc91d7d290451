package com.bytedance.android.livesdk.chatroom.api;

import java.util.Map;

import app.sdk.live.proto.io.binary.Binaries;

/**
 * The message fetch of a room's replay (SeekMessageClient): the protobuf body comes back unread, for
 * the caller to decode.
 */
public interface MessageApi {
    /** The room's message polling, with the fetch's query parameters and request signature. */
    @g.a.f0.c0.h("/webcast/room/{room_id}/_fetch_message_polling/")
    @g.a.f0.c0.d0
    g.a.f0.b<Binaries.BinaryPayloadType> fetchMessagePbByteArraySource(@g.a.f0.c0.w_2("room_id") long roomId,
            @g.a.f0.c0.q_2("fetch_rule") int fetchRule, @g.a.f0.c0.z Map<String, String> params,
            @g.a.f0.c0.Header("x-tt-request-sign") String requestSign);

    /** The same fetch at a full URL. */
    @g.a.f0.c0.h("")
    @g.a.f0.c0.d0
    g.a.f0.b<Binaries.BinaryPayloadType> fetchMessagePbByteArraySource(@g.a.f0.c0.e0 String url,
            @g.a.f0.c0.z Map<String, String> params, @g.a.f0.c0.Header("x-tt-request-sign") String requestSign);
}

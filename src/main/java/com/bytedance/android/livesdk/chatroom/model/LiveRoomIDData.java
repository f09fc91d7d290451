package com.bytedance.android.livesdk.chatroom.model;

import java.util.Map;

/**
 * The live rooms of a set of users: owner id to room id, and the same as strings (filled by
 * LiveRoomIdDataDecoder).
 */
public class LiveRoomIDData {
    public Map<Long, Long> roomIds;
    public Map<String, String> roomIdStr;
}

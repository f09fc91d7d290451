/*
 * Room message holding a list of stamps, which its constructor tags with the STAMP_MESSAGE type.
 */
package com.bytedance.android.livesdk.message.model;

import java.util.List;

import app.live.message.BaseMessage;
import message.type.MessageType;

/** The stamps shown in the room. */
public class StampMessage extends BaseMessage {
    public List<StampMessageInfo> stamps;

    public StampMessage() {
        this.type = MessageType.STAMP_MESSAGE;
    }
}

package com.bytedance.android.livesdk.message.model;

import app.live.message.BaseMessage;
import message.type.MessageType;

/** Tells the room that a corner element is reached: which kind of element, and for how long. */
public class CornerReachMessage extends BaseMessage {
    public long duration;

    public long elemType;

    public CornerReachMessage() {
        this.type = MessageType.CORNER_REACH_MESSAGE;
    }
}

package com.bytedance.android.livesdk.message.model;

import app.live.message.BaseMessage;
import message.type.MessageType;

/** Asks viewers to change the pulled stream: the pushed stream's level and how long to wait. */
public class PullStreamUpdateMessage extends BaseMessage {
    public int pushStreamLevel;

    public int recommendSeconds;

    public PullStreamUpdateMessage() {
        this.type = MessageType.PULL_STREAM_UPDATE;
    }
}

package com.bytedance.android.livesdk.message.model;

import app.live.message.BaseMessage;
import message.type.MessageType;

/** The fans club's name and its number of fans. */
public class FansclubStatisticMessage extends BaseMessage {
    public String name;

    public long fansCount;

    public FansclubStatisticMessage() {
        this.type = MessageType.FANS_CLUB_STATISTICS;
    }
}

package com.bytedance.android.livesdk.message.model;

import app.live.message.BaseMessage;
import message.type.MessageType;

import java.util.List;

/**
 * The room's hot-chat message: a title and content, the combo numbers to step through with how long
 * each shows (index-aligned), the sequence that orders batches, and the hot phrases to gather.
 */
public class HotGatherMessage extends BaseMessage {
    public String title;

    public String content;

    public List<Long> num;

    public long duration;

    public List<Long> showDuration;

    public long sequenceId;

    public List<String> hotList;

    public HotGatherMessage() {
        this.type = MessageType.HOT_MSG_GATHER_MESSAGE;
    }
}
